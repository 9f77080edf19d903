/*
 * Keeps a per-player score from 0 to 100, stored as two-decimal text in the HikayeVeri variable
 * "bozulma". tick recomputes the score on each call. It zeroes the score when the player has no
 * node, lowers it under the final flags, and moves it with the light level in the field_25179
 * world. Crossing 25, 50 or 75 sets a one-time flag and may show a message. Reaching 100 triggers
 * effects, sounds and the "ayna" scare, then drops the score to 70. The rounded score goes to the
 * client only when it changes, and karanlikGece tracks a whole-night condition for an achievement.
 */
package net.jalnetia.sinyal.hikaye;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.jalnetia.sinyal.Basarimlar;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.ag.BozulmaPayload;
import net.jalnetia.sinyal.korku.AniKorku;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.YankiVarligi;

/**
 * Karanlık ve sessizlik oyuncuyu bozar. 0–100; eşiklerde (25/50/75) mesaj, 100'de sarsıntı +
 * ayna anlık korkusu.
 *
 * <p>Işıksız yerde artar, aydınlıkta ve uykuda düşer. Son sessizlik/huzur bayrakları hızla
 * sakinleştirir.
 */
public final class Bozulma {
	private Bozulma() {}

	/**
	 * Last rounded score sent to each player, so a packet goes out only when the whole number
	 * changes; weak keys let entries drop once a player object is no longer referenced.
	 */
	private static final Map<class_3222, Integer> GONDERILEN = new WeakHashMap<>();

	/**
	 * A missing variable reads as 0. The text is always written by ayarla, so parseFloat sees a
	 * dot decimal.
	 */
	public static float deger(class_3222 oyuncu) {
		String v = HikayeVeri.degisken(oyuncu, "bozulma");
		return v == null ? 0f : Float.parseFloat(v);
	}

	private static void ayarla(class_3222 oyuncu, float v) {
		v = Math.max(0f, Math.min(100f, v));
		// Locale.ROOT forces a '.' separator so deger can parse the text back. For example, 37.456
		// is stored as "37.46".
		HikayeVeri.degiskenAyarla(oyuncu, "bozulma", String.format(Locale.ROOT, "%.2f", v));
	}

	public static void ekle(class_3222 oyuncu, float miktar) {
		// Without a node this is a no-op, matching tick, which forces the score to 0 in that case.
		if (HikayeVeri.dugum(oyuncu).isEmpty()) {
			return;
		}
		ayarla(oyuncu, deger(oyuncu) + miktar);
	}

	/** Karanlık gece başarımını izler: gece boyunca uyumadan ve ışıksız kalınırsa sabah verilir. */
	private static void karanlikGece(class_3222 oyuncu, class_3218 dunya) {
		// Only runs for players with a node who are in the field_25179 world.
		if (HikayeVeri.dugum(oyuncu).isEmpty() || dunya.method_27983() != class_1937.field_25179) {
			return;
		}
		// Time splits into a tick within the day and a day index. For example, 37000 gives gun 1
		// and saat 13000.
		long saat = dunya.method_8532() % 24000L;
		long gun = dunya.method_8532() / 24000L;
		String baslangicGun = HikayeVeri.degisken(oyuncu, "karanlik_gun");
		// The night starts in a 600-tick window, not on one exact tick, and only when no start day
		// is recorded; any earlier broken mark is cleared.
		if (saat >= 13000 && saat < 13600 && baslangicGun == null) {
			HikayeVeri.degiskenAyarla(oyuncu, "karanlik_gun", String.valueOf(gun));
			HikayeVeri.degiskenAyarla(oyuncu, "karanlik_bozuldu", null);
		} else if (baslangicGun != null) {
			if (saat >= 13000 && saat < 23000) {
				// Between 13000 and 22999, one tick with method_6113 true or a level of 7 or more
				// marks the night as broken for good.
				if (oyuncu.method_6113() || dunya.method_22339(oyuncu.method_24515().method_10084()) >= 7) {
					HikayeVeri.degiskenAyarla(oyuncu, "karanlik_bozuldu", "1");
				}
			} else if (saat >= 23000 || saat < 13000) {
				// The award needs the same day index as the start and a tick of 23000 or more. If
				// checks resume only after the day rolls over, the record is cleared with no
				// award. For example, a start on gun 5 at 13200 and a check on gun 5 at 23010 with
				// nothing broken gives the achievement.
				if (String.valueOf(gun).equals(baslangicGun) && saat >= 23000 && HikayeVeri.degisken(oyuncu, "karanlik_bozuldu") == null) {
					Basarimlar.ver(oyuncu, "karanlik_gece", "olay");
				}
				HikayeVeri.degiskenAyarla(oyuncu, "karanlik_gun", null);
				HikayeVeri.degiskenAyarla(oyuncu, "karanlik_bozuldu", null);
			}
		}
	}

	public static void tick(class_3222 oyuncu) {
		if (!(oyuncu.method_51469() instanceof class_3218 dunya)) {
			return;
		}
		List<String> bayraklar = HikayeVeri.bayraklar(oyuncu);
		float v = deger(oyuncu);

		// Branch order matters: no node resets to 0, the final flags override light, and other
		// worlds decay by 0.2 per tick.
		if (HikayeVeri.dugum(oyuncu).isEmpty()) {
			v = 0f;
		} else if (bayraklar.contains("son_sessizlik") || bayraklar.contains("son_huzur")) {
			v -= 2f;
		} else if (dunya.method_27983() == class_1937.field_25179) {
			int isik = dunya.method_22339(oyuncu.method_24515().method_10084());
			if (oyuncu.method_6113()) {
				v -= 4f;
			} else if (isik <= 3) {
				// Dark gain is 0.4 below y 0, otherwise 0.25, and is scaled by 1.5 when
				// Yayinci.acik. For example, y -10 with acik adds 0.6 per tick.
				v += (oyuncu.method_23318() < 0 ? 0.4f : 0.25f) * (Yayinci.acik(oyuncu) ? 1.5f : 1f);
			} else if (isik >= 11) {
				v -= 0.45f;
			} else {
				v -= 0.05f;
			}
			// Varlık yakınlığı dar alanda (16 blok) bozar; uzaktaki yankı rahatsız etmez.
			class_238 alan = oyuncu.method_5829().method_1014(16.0);
			if (!dunya.method_8390(GolgeVarligi.class, alan, e -> true).isEmpty()
					|| !dunya.method_8390(YankiVarligi.class, alan, e -> true).isEmpty()) {
				// A flat +0.8 however many entities are found.
				v += 0.8f;
			}
			if (bayraklar.contains("son_yanki")) {
				// Holds a floor of 35 while son_yanki is set.
				v = Math.max(v, 35f);
			}
		} else {
			v -= 0.2f;
		}

		// Clamped before the threshold checks so they see a value in 0–100.
		v = Math.max(0f, Math.min(100f, v));
		karanlikGece(oyuncu, dunya);

		// A jump from 20 to 80 sets all three flags in one tick. The flags are never removed here,
		// so each message appears at most once, even if the score falls back.
		for (int e : new int[]{25, 50, 75}) {
			if (v >= e && !bayraklar.contains("bozulma_" + e)) {
				HikayeVeri.bayrakEkle(oyuncu, "bozulma_" + e);
				if (Yayinci.ipucu(oyuncu)) {
					oyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.bozulma." + e)
							.method_27695(class_124.field_1079, class_124.field_1056), true);
				}
			}
		}
		if (v >= 100f) {
			oyuncu.method_6092(new class_1293(class_1294.field_38092, 120));
			oyuncu.method_6092(new class_1293(class_1294.field_5916, 100));
			dunya.method_43128(null, oyuncu.method_23317(), oyuncu.method_23318(), oyuncu.method_23321(), class_3417.field_38068,
					class_3419.field_15251, 1.5f, 0.8f);
			dunya.method_43128(null, oyuncu.method_23317(), oyuncu.method_23318(), oyuncu.method_23321(), SinyalSesleri.FISILTI,
					class_3419.field_15251, 1.2f, 0.7f);
			oyuncu.method_7353(class_2561.method_43470(
					"..." + oyuncu.method_5477().getString() + "...")
					.method_27695(class_124.field_1062, class_124.field_1056), true);
			AniKorku.goster(oyuncu, "ayna");
			// Resetting to 70 stops the peak from repeating on the next tick; the 25, 50 and 75
			// flags stay set.
			v = 70f;
		}

		ayarla(oyuncu, v);
		int tam = Math.round(v);
		Integer onceki = GONDERILEN.get(oyuncu);
		if (onceki == null || onceki != tam) {
			// GONDERILEN is updated only when the send happens, so a player who can't receive yet
			// is retried on the next tick.
			if (ServerPlayNetworking.canSend(oyuncu, BozulmaPayload.ID)) {
				GONDERILEN.put(oyuncu, tam);
				ServerPlayNetworking.send(oyuncu, new BozulmaPayload(tam));
			}
		}
	}
}
