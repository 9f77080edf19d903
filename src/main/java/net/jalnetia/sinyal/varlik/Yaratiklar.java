package net.jalnetia.sinyal.varlik;

import java.util.List;

import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.hikaye.Yayinci;
import net.jalnetia.sinyal.korku.BolgeKorkulari;

/**
 * Kasaba yaratık dağıtıcısı.
 *
 * - [m_gun4] notundan sonra, oyuncunun yakınında acayip yaratıklar belirir. Son bayraklarından
 *   biri alındıysa yaratık yoktur.
 * - (izleme) hâlinde ayrıca Taklitçi (oyuncuyu taklit eden gölge) görünür.
 * - Yeraltında Sızıntı, derinde Sesbaş dağılır.
 * - Bunlardan bağımsız olarak her gece yüzeyde gece olayları doğar; gündüz bunlar dağıtılır.
 */
public final class Yaratiklar {
	/** Gece doğan yaratığa konan etiket. Gündüz yalnızca bu etiketliler dağıtılır. */
	public static final String GECE_ETIKET = "sinyal_gece";

	private Yaratiklar() {}

	/** m_gun4 notu alındı mı ve henüz bir son bayrağı yok mu */
	private static boolean aktif(class_3222 o) {
		List<String> b = HikayeVeri.bayraklar(o);
		if (!b.contains("not:m_gun4")) return false;
		// bir son alındıysa yaratıklar dindi
		if (b.contains("son_yanki") || b.contains("son_sessizlik")
				|| b.contains("son_gizli") || b.contains("son_huzur")) return false;
		// yalnızca Kasaba (overworld), izleyici modunda değil
		return o.method_51469().method_27983() == class_1937.field_25179 && !o.method_7325();
	}

	/** dünyada bu tür varlık bu noktanın yakınında kaç tane var (dağınıklığı önler) */
	private static <T extends class_1308> int say(class_3218 dunya,
			Class<T> sinif, class_2338 nokta, int yaricap) {
		return dunya.method_8390(sinif, new class_238(nokta).method_1014(yaricap),
				e -> e.method_5805()).size();
	}

	/** Aktifse oyuncunun çevresine yaratık dağıtır. */
	public static void tick(class_3222 o) {
		// This runs before the aktif check, so night events and daytime cleanup happen even for
		// players without the m_gun4 note.
		geceTick(o); // gece yaratıkları — hikâyeden BAĞIMSIZ, her oyuncuya
		if (!aktif(o)) return;
		if (!(o.method_51469() instanceof class_3218 dunya)) return;
		// beden bayrağı varsa yaratık çağrılmaz
		if (HikayeVeri.bayraklar(o).contains("beden")) return;
		class_5819 r = o.method_59922();
		// Each roll below passes when nextInt(n) < carpan, so Yayıncı being open doubles the odds.
		// For example, 1/45 becomes 2/45 per tick.
		int carpan = Yayinci.acik(o) ? 2 : 1; // yayındayken iki kat sık
		class_2338 p = o.method_24515();
		int isik = dunya.method_22339(p.method_10084());
		// If this light level is below 4 one block above the feet, the position counts as
		// underground.
		boolean yeralti = dunya.method_8314(class_1944.field_9284, p.method_10084()) < 4;
		boolean izleme = HikayeVeri.bayraklar(o).contains("izleme");
		// World time is reduced modulo the 24000-tick day. For example, 37500 % 24000 = 13500,
		// which falls inside the night window 13000–22999.
		long saat = dunya.method_8532() % 24000;
		boolean gece = saat >= 13000 && saat < 23000;
		// Sızıntı: karanlık yeraltında küçük kümeler hâlinde belirir
		if (yeralti && isik <= 6 && r.method_43048(45) < carpan
				&& say(dunya, SizintiVarligi.class, p, 32) < 6) {
			class_2338 s = yer(dunya, o, 12, 22, false);
			// Creatures spawned from tick are not tagged, so gunDogumu never removes them.
			if (s != null) sizintiCagir(dunya, s, 2 + r.method_43048(3));
		}
		// Sesbaş: izleme hâlinde derin ve karanlık yeraltında seyrek belirir
		if (izleme && yeralti && o.method_23318() < 30 && isik <= 5
				&& r.method_43048(130) < carpan && say(dunya, SesbasVarligi.class, p, 48) < 1) {
			class_2338 s = yer(dunya, o, 14, 22, false);
			if (s != null) cikar(dunya, SinyalVarliklar.SESBAS, s.method_10086(2));
		}
		// Taklitçi: yalnız izleme hâlinde, gece yüzeyde — oyuncuyu taklit eder
		if (izleme && gece && !yeralti && r.method_43048(240) < carpan
				&& say(dunya, TaklitciVarligi.class, p, 64) < 1) {
			class_2338 s = yer(dunya, o, 24, 34, true);
			if (s != null) {
				TaklitciVarligi t = cikar(dunya, SinyalVarliklar.TAKLITCI, s);
				if (t != null) t.taklitEt(o);
			}
		}
	}

	/** ☾ GECE OLAYLARI — hikâyeden BAĞIMSIZ, her oyuncu için, yalnız overworld'de.
	 *  Gece (13000≤dünya<23000) yüzeyde olaylardan biri doğar; Yayıncı açıksa şans iki kat.
	 *  Gruplar (say<eşik) kalabalığı önler; gündüz gece etiketliler dağıtılır. */
	private static void geceTick(class_3222 o) {
		if (o.method_7325() || !(o.method_51469().method_27983() == class_1937.field_25179)) return;
		if (!(o.method_51469() instanceof class_3218 dunya)) return;
		// ZORLUK: Barış'ta hiçbir şey yapılmaz
		if (dunya.method_8407() == class_1267.field_5801) return;
		class_2338 merkez = o.method_24515();
		// gündüzse gece etiketli yaratıkları dağıt
		if (!gece(dunya)) { gunDogumu(dunya, merkez); return; }
		// The beden flag stops new night events only. Cleanup above still runs for these players.
		if (HikayeVeri.bayraklar(o).contains("beden")) return;
		boolean yeralti = dunya.method_8314(class_1944.field_9284, merkez.method_10084()) < 4;
		if (yeralti) return; // gece olayları yalnız yüzeyde
		class_5819 r = o.method_59922();
		int carpan = Yayinci.acik(o) ? 2 : 1;
		// OLAY 1 — Sızıntı sürüsü
		if (r.method_43048(120) < carpan && say(dunya, SizintiVarligi.class, merkez, 40) < 6) geceDogur(dunya, o, 0);
		// OLAY 2 — Taklitçi
		else if (r.method_43048(360) < carpan && say(dunya, TaklitciVarligi.class, merkez, 64) < 1) geceDogur(dunya, o, 1);
		// OLAY 3 — Sesbaş
		else if (r.method_43048(480) < carpan && say(dunya, SesbasVarligi.class, merkez, 48) < 1) geceDogur(dunya, o, 2);
		// OLAY 4 — Koşan (yakında EN FAZLA 1)
		else if (r.method_43048(720) < carpan && say(dunya, KosanVarligi.class, merkez, 48) < 1) geceDogur(dunya, o, 3);
	}

	/** gece olayı dünya saati: 13000≤dünya<23000. Dışı = gündüz temizliği. */
	public static boolean gece(class_3218 dunya) {
		long saat = dunya.method_8532() % 24000;
		return saat >= 13000 && saat < 23000;
	}

	/** Bir GECE olayını oyuncunun ÇEVRESİNE doğurur.
	 *  Tür: 0=Sızıntı, 1=Taklitçi, 2=Sesbaş, 3=Koşan. Başarılıysa true. */
	public static boolean geceDogur(class_3218 dunya, class_3222 o, int tur) {
		// Koşan kendi yerleştirmesini kullanır
		if (tur == 3) return BolgeKorkulari.kosanCikar(dunya, o, o.method_59922());
		class_5819 r = o.method_59922();
		class_2338 s = karanlikYuzey(dunya, o, tur == 1 ? 24 : 16, tur == 1 ? 34 : 28);
		if (s == null) return false;
		switch (tur) {
			case 0 -> { // Sızıntı sürüsü; yeni doğanlar etiketlenir
				// The night swarm has 2–3 members, while tick's underground swarm has 2–4.
				sizintiCagir(dunya, s, 2 + r.method_43048(2));
				// The radius of 6 covers sizintiCagir's offsets of ±3 horizontal and ±2 vertical.
				// The field_6012 < 5 filter limits tagging to entities matching that check.
				etiketle(dunya, SizintiVarligi.class, s, 6);
			}
			case 1 -> { // TAKLİTÇİ: oyuncunun yansımasıyla gelir
				TaklitciVarligi t = cikar(dunya, SinyalVarliklar.TAKLITCI, s);
				if (t == null) return false;
				t.taklitEt(o);
				t.method_5780(GECE_ETIKET);
			}
			default -> { // SESBAŞ: iki blok yukarıda belirir
				SesbasVarligi ses = cikar(dunya, SinyalVarliklar.SESBAS, s.method_10086(2));
				if (ses == null) return false;
				ses.method_5780(GECE_ETIKET);
			}
		}
		return true;
	}

	/** Yeni doğmuş (5 tikten genç) varlıklara gece etiketi koyar (gündüz dağıtmak için imza). */
	private static <T extends class_1308> void etiketle(class_3218 dunya,
			Class<T> sinif, class_2338 merkez, int yaricap) {
		for (T e : dunya.method_8390(sinif, new class_238(merkez).method_1014(yaricap), e -> e.method_5805() && e.field_6012 < 5))
			e.method_5780(GECE_ETIKET);
	}

	/** GÜNDÜZ: yakındaki gece etiketli yaratıkların her birini üçte bir olasılıkla
	 *  duman ve sesle dünyadan kaldırır. */
	private static void gunDogumu(class_3218 dunya, class_2338 merkez) {
		List<class_1308> hepsi = dunya.method_8390(class_1308.class, new class_238(merkez).method_1014(96.0),
				e -> e.method_5805() && e.method_5752().contains(GECE_ETIKET));
		for (class_1308 e : hepsi) {
			if (dunya.method_8409().method_43048(3) != 0) continue;
			dunya.method_65096(class_2398.field_11237, e.method_23317(), e.method_23318() + e.method_17682() / 2.0F,
					e.method_23321(), 20, 0.3, 0.5, 0.3, 0.02);
			dunya.method_8396(null, e.method_24515(), class_3417.field_28082, class_3419.field_15251, 0.8F, 0.6F);
			e.method_31472();
		}
	}

	// ═════════ Yardımcılar ═════════

	/** Oyuncu hizasına yakın, karanlık ve iki blok boşluklu bir yüzey noktası arar. */
	private static class_2338 karanlikYuzey(class_3218 dunya, class_3222 o, int yakinMin, int yakinMax) {
		for (int deneme = 0; deneme < 6; deneme++) {
			class_2338 s = yer(dunya, o, yakinMin, yakinMax, true);
			// A null from yer already means 16 failed attempts, so retrying is pointless.
			if (s == null) return null;
			// This rejects heightmap points more than 16 blocks above or below the player, such as
			// clifftops.
			if (Math.abs(s.method_10264() - o.method_31478()) <= 16
					&& dunya.method_8314(class_1944.field_9282, s) <= 7
					&& dunya.method_8320(s).method_26215()
					&& dunya.method_8320(s.method_10084()).method_26215()) {
				return s;
			}
		}
		return null;
	}

	/** Varlığı çıkarır; başarılıysa döndürür. */
	public static <T extends class_1308> T cikar(class_3218 dunya, class_1299<T> tur, class_2338 s) {
		T e = tur.method_5883(dunya, class_3730.field_16467);
		// A failed create returns null, and callers treat that as a failed spawn.
		if (e == null) return null;
		// The entity is centred on the block with a random yaw and zero pitch.
		e.method_5808(s.method_10263() + 0.5, s.method_10264(), s.method_10260() + 0.5,
				dunya.method_8409().method_43057() * 360.0F, 0.0F);
		dunya.method_8649(e);
		return e;
	}

	/** SIZINTI: merkezin çevresine adet kadar Sızıntı çağırır. */
	public static void sizintiCagir(class_3218 dunya, class_2338 merkez, int adet) {
		class_5819 r = dunya.method_8409();
		for (int i = 0; i < adet; i++) {
			// boş bir hücre: taban dolu + gövde boşluğu gerekiyor
			for (int deneme = 0; deneme < 6; deneme++) {
				// The offsets range from −3..3 on x and z and −2..2 on y. If all 6 tries fail,
				// that creature is skipped, so fewer than adet may appear.
				class_2338 s = merkez.method_10069(r.method_43048(7) - 3, r.method_43048(5) - 2, r.method_43048(7) - 3);
				if (dunya.method_8320(s).method_26215()
						&& dunya.method_8320(s.method_10074()).method_26212(dunya, s.method_10074())) {
					cikar(dunya, SinyalVarliklar.SIZINTI, s);
					break;
				}
			}
		}
	}

	/** Oyuncunun etrafında bir nokta: [yakınMin, yakınMax] blok uzakta, yüklü chunk'ta.
	 *  yuzey: heightmap yüzeyi, altı sıvı olmayan.
	 *  değilse: oyuncu hizasında, iki blok boş, tabanı dolu ve karanlık hücre. */
	private static class_2338 yer(class_3218 dunya, class_3222 o, int yakinMin, int yakinMax, boolean yuzey) {
		class_5819 r = o.method_59922();
		for (int deneme = 0; deneme < 16; deneme++) {
			double aci = r.method_43058() * Math.PI * 2;
			// The distance is inclusive. For example, 12..22 uses 12 + nextInt(11).
			int u = yakinMin + r.method_43048(yakinMax - yakinMin + 1);
			int x = (int) Math.floor(o.method_23317() + Math.cos(aci) * u);
			int z = (int) Math.floor(o.method_23321() + Math.sin(aci) * u);
			// `>> 4` gives the chunk coordinate and floors negatives (−1 → −1). Positions in
			// unloaded chunks are skipped.
			if (!dunya.method_8393(x >> 4, z >> 4)) continue;
			if (yuzey) {
				// yüzey: altındaki blok sıvı değil
				int y = dunya.method_8624(class_2902.class_2903.field_13203, x, z);
				class_2338 s = new class_2338(x, y, z);
				// The heightmap Y is the free block above the top. The block below must hold no
				// fluid.
				if (dunya.method_8320(s.method_10074()).method_26227().method_15769()) return s;
			} else {
				// The scan goes from 6 above to 8 below, so the highest matching cell wins.
				for (int dy = 6; dy >= -8; dy--) {
					class_2338 s = new class_2338(x, o.method_31478() + dy, z);
					if (dunya.method_8320(s).method_26215()
							&& dunya.method_8320(s.method_10084()).method_26215()
							&& dunya.method_8320(s.method_10074()).method_26212(dunya, s.method_10074())
							&& dunya.method_22339(s) <= 4) {
						return s;
					}
				}
			}
		}
		return null;
	}
}
