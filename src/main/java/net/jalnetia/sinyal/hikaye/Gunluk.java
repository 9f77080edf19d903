package net.jalnetia.sinyal.hikaye;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.jalnetia.sinyal.Sinyal;
import net.jalnetia.sinyal.ag.GunlukPayload;
import net.jalnetia.sinyal.blok.SinyalBloklari;

/**
 * Deniz Günlüğü — oyuncunun hikâye kayıtları "gün|tür|kimlik" biçiminde tutulur. Kayıtlar
 * kalıcıdır ve ölümde korunur; istemciye tek metin olarak gönderilir.
 */
public final class Gunluk {
	private Gunluk() {}

	/**
	 * The list is persistent and copied on death. It starts as an immutable List.of(), so yaz
	 * always edits a copy and stores it back.
	 */
	public static final AttachmentType<List<String>> GIRDILER = AttachmentRegistry.create(
			Sinyal.id("gunluk"),
			b -> b.persistent(Codec.STRING.listOf()).copyOnDeath().initializer(List::of));

	/**
	 * Once the cap is exceeded, the oldest entries are dropped first.
	 */
	private static final int EN_FAZLA = 160;
	/** Günlüğe yazılabilecek yabancı kayıt çeşidi sayısı. */
	public static final int YABANCI_SAYISI = 10;

	public static void kaydet() {}

	public static List<String> girdiler(class_3222 oyuncu) {
		return oyuncu.getAttachedOrCreate(GIRDILER);
	}

	/** Günlüğe bir not yazar: "gün|tür|anahtar". Aynı not tek kez yazılır (olaylar hariç). */
	public static void yaz(class_3222 oyuncu, String tur, String kimlik) {
		// Days are 1-based here: values 0–23999 give day 1.
		long gun = oyuncu.method_51469().method_8503().method_30002().method_8532() / 24000 + 1;
		List<String> l = new ArrayList<>(girdiler(oyuncu));
		String girdi = gun + "|" + tur + "|" + kimlik;
		for (String g : l) {
			// Duplicates are matched on type and id, ignoring the day. "olay" entries are always
			// appended.
			if (g.endsWith("|" + tur + "|" + kimlik) && !tur.equals("olay")) {
				return;
			}
		}
		l.add(girdi);
		// Removing from the front keeps the newest 160 entries.
		while (l.size() > EN_FAZLA) {
			l.remove(0);
		}
		oyuncu.setAttached(GIRDILER, l);
	}

	/** Günlüğü verir — yalnız bir kez; başlangıç olayı ve geçmiş düğümler eklenir. */
	public static void ver(class_3222 oyuncu) {
		if (HikayeVeri.bayraklar(oyuncu).contains("gunluk_verildi")) {
			return;
		}
		// The flag is set before anything else, so a repeated call cannot hand out a second
		// journal.
		HikayeVeri.bayrakEkle(oyuncu, "gunluk_verildi");
		class_1799 g = new class_1799(SinyalBloklari.GUNLUK);
		if (!oyuncu.method_31548().method_7394(g)) {
			oyuncu.method_7328(g, false); // envanter doluysa yere bırakılır
		}
		yaz(oyuncu, "olay", "gunluk.sinyal.olay.basladi");
		for (String kayit : HikayeVeri.gecmis(oyuncu)) {
			// The node id is the text before the first "|" of each history record. Empty ids are
			// skipped.
			String id = kayit.split("\\|", 2)[0];
			if (!id.isEmpty()) {
				yaz(oyuncu, "dugum", id);
			}
		}
	}

	/** Defteri oyuncunun ekranına açtırır. */
	public static void ac(class_3222 oyuncu) {
		if (ServerPlayNetworking.canSend(oyuncu, GunlukPayload.ID)) {
			ServerPlayNetworking.send(oyuncu,
					new GunlukPayload(String.join("\n", girdiler(oyuncu))));
		}
	}

	/** Ara ara yabancı bir kayıt düşer: geçmiş varken, günde en fazla bir, bozulma en az 10 iken. */
	public static void tick(class_3222 oyuncu) {
		if (HikayeVeri.gecmis(oyuncu).isEmpty() || !HikayeVeri.bayraklar(oyuncu).contains("gunluk_verildi")) {
			return;
		}
		// This day count is 0-based. It is only compared with its own stored value, never with the
		// day written in entries.
		long gun = oyuncu.method_51469().method_8503().method_30002().method_8532() / 24000;
		String son = HikayeVeri.degisken(oyuncu, "gunluk_yabanci_gun");
		// At most one stranger entry per day.
		if (son != null && Long.parseLong(son) >= gun) {
			return;
		}
		// This needs bozulma of 10 or more, and method_43048(400) must return 0.
		if (Bozulma.deger(oyuncu) < 10 || oyuncu.method_59922().method_43048(400) != 0) {
			return;
		}
		// The day is recorded before writing, so it counts even when yaz skips a duplicate id.
		HikayeVeri.degiskenAyarla(oyuncu, "gunluk_yabanci_gun", String.valueOf(gun));
		yabanciYaz(oyuncu);
	}

	/** Günlüğe rastgele bir yabancı kayıt yazar. */
	public static void yabanciYaz(class_3222 oyuncu) {
		// Stranger entries are deduplicated by id, so a repeated id adds nothing, but the sound
		// still plays.
		yaz(oyuncu, "yabanci", String.valueOf(oyuncu.method_59922().method_43048(YABANCI_SAYISI)));
		oyuncu.method_51469().method_43128(null, oyuncu.method_23317(), oyuncu.method_23318(), oyuncu.method_23321(),
				class_3417.field_17481, class_3419.field_15248, 0.5f, 0.6f);
	}
}
