/*
 * Runs timed scare events for one player. Every timer and counter is kept as a string in
 * per-player story variables through HikayeVeri. tick is the driver: it first advances scares
 * already under way through devamEdenler, then checks whether the radio item is carried. Once the
 * aktif flag gate passes and the korku_t time is reached, it reschedules korku_t and hands a
 * weighted random scare type to calistir. Multi-step scares (footsteps, torch removal, door
 * knocking, the fake-friend lure, nightmares) start by writing variables that devamEdenler,
 * kapiDevam and arkadasDevam consume on later calls. yatti and kapiyaDokundu are outside hooks
 * that read and write the same variables.
 */
package net.jalnetia.sinyal.korku;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2508;
import net.minecraft.class_2561;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5778;
import net.minecraft.class_5819;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_8242;
import net.jalnetia.sinyal.Basarimlar;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.hikaye.Bozulma;
import net.jalnetia.sinyal.hikaye.HikayeMotoru;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.hikaye.Istekler;
import net.jalnetia.sinyal.hikaye.Telsiz;
import net.jalnetia.sinyal.hikaye.Yayinci;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;

/**
 * Tüm korku mekanikleri. Yayımcı modunda daha sık.
 */
public final class Korkular {
	/**
	 * Holds only static members; the private constructor keeps it from being instantiated.
	 */
	private Korkular() {}

	/** Tanınan korku türlerinin adları. */
	public static final List<String> TURLER = List.of("mesale", "kapi", "adim", "golge", "giris", "taklit", "tabela", "arkanda", "kabus", "kapi_cal", "arkadas", "ani", "basarim", "tavan");

	/** Taklit edilen sesler ve ardından gelen yorumun anahtarı. */
	private static final List<Object[]> TAKLITLER = List.of(new Object[]{class_3417.field_15057, "creeper"},
			new Object[]{class_3417.field_15115, "acin"}, new Object[]{class_3417.field_15175, "koylu"},
			new Object[]{class_3417.field_14982, "sandik"}, new Object[]{class_3417.field_14726, "nefes"},
			new Object[]{class_3417.field_15197, "esya"});

	/**
	 * New scares are allowed only when not:m_gun4 is present and none of the four son_ flags is; a
	 * missing not:m_gun4 gives false whatever the others are.
	 */
	private static boolean aktif(class_3222 o) {
		List<String> b = HikayeVeri.bayraklar(o);
		if (!b.contains("not:m_gun4")) return false;
		return !b.contains("son_yanki") && !b.contains("son_sessizlik") && !b.contains("son_gizli") && !b.contains("son_huzur");
	}

	/**
	 * Parses a stored long and treats an absent (null) variable as 0, so a missing deadline counts
	 * as already passed for any time of 0 or more; non-numeric text throws NumberFormatException.
	 */
	private static long uzun(String s) { return s == null ? 0 : Long.parseLong(s); }

	/**
	 * Accepts values from 13000 up to 22999 after reduction modulo 24000; e.g. 37500 reduces to
	 * 13500 and counts, while 47000 reduces to 23000 and does not.
	 */
	private static boolean gece(class_1937 dunya) {
		long saat = dunya.method_8532() % 24000;
		return saat >= 13000 && saat < 23000;
	}

	/** Radyo eşyasının taşınıp taşınmadığını izler; bırakıldığında uyarır ve sonraki korkuyu öne çeker. */
	private static void radyosuzKontrol(class_3222 o) {
		// Nothing is tracked until HikayeVeri.gecmis has entries, so the warning cannot fire
		// before that.
		if (HikayeVeri.gecmis(o).isEmpty()) return;
		// The radyosuz variable remembers the state seen last time; when it equals the current
		// state the method returns, so the warning and rescheduling run only on a change, not on
		// every call.
		boolean yok = !RadyoEsyasi.tasiyor(o);
		boolean onceki = HikayeVeri.degisken(o, "radyosuz") != null;
		if (yok == onceki) return;
		// Writing null removes the marker once the radio is carried again, so a later drop warns
		// once more.
		HikayeVeri.degiskenAyarla(o, "radyosuz", yok ? "1" : null);
		if (yok) {
			o.method_7353(class_2561.method_43471("mesaj.sinyal.radyosuz").method_27695(class_124.field_1063, class_124.field_1056), true);
			o.method_51469().method_43128(null, o.method_23317(), o.method_23318(), o.method_23321(), SinyalSesleri.FISILTI, class_3419.field_15248, 0.5f, 0.8f);
			// sonraki korku en geç 900 tick sonra
			String sonraki = HikayeVeri.degisken(o, "korku_t");
			long simdi = o.method_51469().method_75260();
			// This only pulls the next scare earlier. With simdi 10000 and korku_t 12000, the
			// limit 10900 is smaller and replaces it, while a korku_t of 10500 is kept; a missing
			// korku_t is also set to simdi + 900.
			if (sonraki == null || uzun(sonraki) > simdi + 900) {
				HikayeVeri.degiskenAyarla(o, "korku_t", String.valueOf(simdi + 900));
			}
		}
	}

	/**
	 * Per-call driver for one player. Running sequences and the radio check come before the aktif
	 * gate, so a scare already started keeps going, and the radio warning still fires, even when
	 * no new scare may begin.
	 */
	public static void tick(class_3222 o) {
		// Everything is skipped unless the world is a class_3218 whose key is
		// class_1937.field_25179. Sequences do not advance elsewhere; because their deadlines are
		// absolute times, they fire on return once passed.
		if (!(o.method_51469() instanceof class_3218 dunya) || dunya.method_27983() != class_1937.field_25179) return;
		long simdi = dunya.method_75260();
		devamEdenler(o, dunya, simdi);
		radyosuzKontrol(o);
		if (!aktif(o)) return;

		String sonraki = HikayeVeri.degisken(o, "korku_t");
		// On the first pass no scare fires; the first one is scheduled 1800 ticks (90 s at the
		// 20-per-second rate used below) ahead.
		if (sonraki == null) { HikayeVeri.degiskenAyarla(o, "korku_t", String.valueOf(simdi + 1800)); return; }
		if (simdi < uzun(sonraki)) return;

		class_5819 r = o.method_59922();
		boolean sik = HikayeVeri.bayraklar(o).contains("izleme");
		boolean yayinci = Yayinci.acik(o);
		// sonraki korku (saniye): yayımcı 60-119, izlemede 150-329, diğer 240-479
		int bekle = yayinci ? 60 + r.method_43048(60) : sik ? 150 + r.method_43048(180) : 240 + r.method_43048(240);
		// Integer halving: 340 becomes 170, and 61 becomes 30.
		if (!RadyoEsyasi.tasiyor(o)) bekle /= 2; // radyo taşımıyorsa iki kat sık
		// akıl sağlığına göre ölçeklenir, en az 30 sn
		bekle = Math.max(30, Math.round(bekle * AkilSagligi.korkuCarpani(o)));
		// 20L keeps the product in long arithmetic; 85 s becomes simdi + 1700.
		HikayeVeri.degiskenAyarla(o, "korku_t", String.valueOf(simdi + 20L * bekle));

		// Weighted pool. The pick below is uniform over entries, so duplicates raise a type's
		// chance; in the base six entries, golge and taklit each start at 2 in 6.
		List<String> secenekler = new ArrayList<>(List.of("adim", "kapi", "golge", "golge", "taklit", "taklit"));
		// At night, torches and door knocking join the pool, and golge gains a third entry.
		if (gece(dunya)) { secenekler.add("mesale"); secenekler.add("mesale"); secenekler.add("golge"); secenekler.add("kapi_cal"); secenekler.add("kapi_cal"); }
		if (sik) { secenekler.add("arkanda"); secenekler.add("taklit"); }
		if (yayinci) { secenekler.add("golge"); secenekler.add("arkanda"); secenekler.add("kapi_cal"); secenekler.add("ani"); }
		// bozulma yüksekken ani korku da seçilebilir
		if (sik && Bozulma.deger(o) > 40) secenekler.add("ani");
		if (sik || yayinci) secenekler.add("basarim");
		// Counts every entry in the server player list, the player included, so a size above 1
		// means someone else is online.
		boolean baskasiVar = o.method_51469().method_8503().method_3760().method_14571().size() > 1;
		if (baskasiVar) { secenekler.add("arkadas"); secenekler.add("arkadas"); }
		else if (sik && r.method_43048(3) == 0) secenekler.add("arkadas"); // yalnızken ara sıra
		// giris and tabela become eligible only while their counters are below 3, and then only on
		// a 1-in-3 draw. Because the counters are raised in calistir, the scheduler offers each at
		// most three times.
		int giris = HikayeVeri.degisken(o, "giris_sayi") == null ? 0 : Integer.parseInt(HikayeVeri.degisken(o, "giris_sayi"));
		if (giris < 3 && r.method_43048(3) == 0) secenekler.add("giris");
		int tabela = HikayeVeri.degisken(o, "tabela_sayi") == null ? 0 : Integer.parseInt(HikayeVeri.degisken(o, "tabela_sayi"));
		if (tabela < 3 && r.method_43048(3) == 0) secenekler.add("tabela");
		// The timer was already pushed forward above (korku_t), so when all four picks fail no scare
		// happens and none is retried until the next slot. Picks are drawn with replacement, so
		// the same failing type can be tried more than once.
		for (int deneme = 0; deneme < 4; deneme++) { // uygulanamayan seçenek yerine başkası denenir
			// calistir returns false when a type cannot be applied, which triggers another uniform
			// draw from the same pool.
			if (calistir(o, secenekler.get(r.method_43048(secenekler.size())))) break;
		}
	}

	/**
	 * Belirli bir korku türünü uygular; uygulanıp uygulanmadığını döndürür.
	 */
	public static boolean calistir(class_3222 o, String tur) {
		// Unlike tick, only the world type is checked here, not the dimension key.
		if (!(o.method_51469() instanceof class_3218 dunya)) return false;
		long simdi = dunya.method_75260();
		switch (tur) {
			case "mesale" -> {
				// Only confirms that a torch exists. devamEdenler removes the torches later, one
				// per step 60 ticks apart, starting at its next call because mesale_t is set to
				// now.
				if (mesaleBul(o, dunya) == null) return false;
				// 1-3 mesale sırayla söner
				HikayeVeri.degiskenAyarla(o, "mesale_kalan", String.valueOf(1 + o.method_59922().method_43048(3)));
				HikayeVeri.degiskenAyarla(o, "mesale_t", String.valueOf(simdi));
			}
			case "kapi" -> { return kapiOynat(o, dunya); }
			// Footsteps need no check and fall through to return true; devamEdenler plays one step
			// per call until the count of 3-5 runs out.
			case "adim" -> HikayeVeri.degiskenAyarla(o, "adim_kalan", String.valueOf(3 + o.method_59922().method_43048(3)));
			case "golge" -> { return golgeCikar(o, dunya); }
			case "giris" -> {
				// The count rises before the message, so every fake join counts.
				int sayi = HikayeVeri.degisken(o, "giris_sayi") == null ? 0 : Integer.parseInt(HikayeVeri.degisken(o, "giris_sayi"));
				HikayeVeri.degiskenAyarla(o, "giris_sayi", String.valueOf(sayi + 1));
				o.method_7353(class_2561.method_43469("multiplayer.player.joined", "M.").method_27692(class_124.field_1054), false);
				// The matching leave message is scheduled 20 * (6 + 0..5) ticks later, i.e. 6-11
				// seconds; devamEdenler shows it once ayrildi_t passes.
				HikayeVeri.degiskenAyarla(o, "ayrildi_t", String.valueOf(simdi + 20L * (6 + o.method_59922().method_43048(6))));
			}
			// taklitSes has no failure path, so this type always reports success.
			case "taklit" -> { taklitSes(o, dunya); }
			case "tabela" -> {
				// The counter rises only when a sign was actually placed.
				if (!tabelaKoy(o, dunya)) return false;
				int sayi = HikayeVeri.degisken(o, "tabela_sayi") == null ? 0 : Integer.parseInt(HikayeVeri.degisken(o, "tabela_sayi"));
				HikayeVeri.degiskenAyarla(o, "tabela_sayi", String.valueOf(sayi + 1));
			}
			// An angle of 180 places the shadow directly behind the player at 1.7 blocks.
			case "arkanda" -> { return yakinGolge(o, dunya, 1.7, 180); }
			case "kapi_cal" -> { return kapiCal(o, dunya, simdi); }
			case "arkadas" -> { return arkadasTaklit(o, dunya, simdi); }
			case "ani" -> { // dört çeşitten biri
				// Picks uniformly among the four kinds; goster's result decides success.
				String[] turler = {"m", "statik", "ayna", "yanki"};
				return AniKorku.goster(o, turler[o.method_59922().method_43048(turler.length)]);
			}
			case "basarim" -> { // yarı olasılıkla ardından arkada bir gölge
				if (!AniKorku.goster(o, "basarim")) return false;
				// Half the time a follow-up shadow is queued 30 ticks ahead; devamEdenler spawns
				// it behind the player with yakinGolge.
				if (o.method_59922().method_43056()) HikayeVeri.degiskenAyarla(o, "basarim_golge_t", String.valueOf(simdi + 30));
				return true;
			}
			case "tavan" -> {
				return AniKorku.zorla(o, "tavan");
			}
			case "kabus" -> {
				// Sends three packets straight to the player's connection: a class_5905 with fixed
				// arguments, a class_5903 with empty text and a class_5904 with the
				// korku.sinyal.uyuma text.
				o.field_13987.method_14364(new class_5905(5, 40, 20));
				o.field_13987.method_14364(new class_5903(class_2561.method_43473()));
				o.field_13987.method_14364(new class_5904(class_2561.method_43471("korku.sinyal.uyuma").method_27692(class_124.field_1079)));
				AniKorku.belki(o, "m", 0.6f);
				// The angle is 90 + (0 or 1) * 180, i.e. 90 or 270, so the shadow appears 2 blocks
				// to one side or the other; success depends only on that spawn.
				return yakinGolge(o, dunya, 2.0, 90 + o.method_59922().method_43048(2) * 180);
			}
			// Any other name returns false, which makes tick's loop draw again.
			default -> { return false; }
		}
		// Reached only by the cases that do not return on their own: mesale, adim, giris, taklit
		// and tabela.
		return true;
	}

	/** Oyuncu yattığında çağrılır: günde en fazla bir kez, belli bir olasılıkla kabus kurar. */
	public static void yatti(class_3222 o) {
		if (!aktif(o) || !(o.method_51469() instanceof class_3218 dunya)) return;
		// Day index from integer division by 24000; comparing its string with kabus_gun limits
		// nightmares to one per index.
		long gun = dunya.method_8532() / 24000;
		if (String.valueOf(gun).equals(HikayeVeri.degisken(o, "kabus_gun"))) return;
		// The chance is 1 in 2 with izleme and 1 in 4 otherwise. kabus_gun is stored only after a
		// winning roll, so a losing roll lets a later bed attempt on the same day try again.
		int sans = HikayeVeri.bayraklar(o).contains("izleme") ? 2 : 4;
		if (o.method_59922().method_43048(sans) != 0) return;
		HikayeVeri.degiskenAyarla(o, "kabus_gun", String.valueOf(gun));
		// devamEdenler acts on kabus_t only if the player is still sleeping at that time.
		HikayeVeri.degiskenAyarla(o, "kabus_t", String.valueOf(dunya.method_75260() + 50)); // kabus ~2.5 sn sonra
	}

	/**
	 * Taklit: yarı olasılıkla oyuncudan öğrendiği seslerden birini, yoksa sabit listeden bir sesi
	 * arkada çalar. İzlemede ardından bir yorum gelebilir.
	 */
	private static void taklitSes(class_3222 o, class_3218 dunya) {
		List<String> ogrenilen = Istekler.ogrenilen(o);
		// When learned sounds exist, a coin flip chooses between them and the fixed TAKLITLER
		// list; with none learned, the list is always used.
		if (!ogrenilen.isEmpty() && o.method_59922().method_43056()) {
			ogrenilenTaklit(o, dunya, ogrenilen.get(o.method_59922().method_43048(ogrenilen.size())));
			return;
		}
		// Each TAKLITLER entry pairs a sound with a comment key; both are cast back below.
		Object[] secim = TAKLITLER.get(o.method_59922().method_43048(TAKLITLER.size()));
		// arkada (bakış vektörünün tersinde), 3-5 blok
		class_243 bakis = o.method_5828(1);
		// Negating the horizontal view components and normalizing gives a unit vector pointing
		// behind the player, which is then scaled by 3-5. Example: a view of (1, 0, 0) gives an
		// offset of (-3..-5, 0, 0).
		class_243 arka = new class_243(-bakis.field_1352, 0, -bakis.field_1350).method_1029().method_1021(3 + o.method_59922().method_43048(3));
		dunya.method_43128(null, o.method_23317() + arka.field_1352, o.method_23318(), o.method_23321() + arka.field_1350, (class_3414) secim[0], class_3419.field_15251, 1.0f, 1.0f);
		// In izleme, half the time the paired key is queued 80 ticks ahead; devamEdenler prints it
		// under deniz.sinyal.taklit.
		if (HikayeVeri.bayraklar(o).contains("izleme") && o.method_59922().method_43048(2) == 0) {
			HikayeVeri.degiskenAyarla(o, "taklit_yorum", (String) secim[1]);
			HikayeVeri.degiskenAyarla(o, "taklit_t", String.valueOf(dunya.method_75260() + 80));
		}
	}

	/** Öğrendiği sesi arkada çalar; çoğu zaman ardından bir yorum gelir. */
	private static void ogrenilenTaklit(class_3222 o, class_3218 dunya, String ses) {
		// Uses the same behind-the-player offset as taklitSes.
		class_243 bakis = o.method_5828(1);
		class_243 arka = new class_243(-bakis.field_1352, 0, -bakis.field_1350).method_1029().method_1021(3 + o.method_59922().method_43048(3));
		double x = o.method_23317() + arka.field_1352, z = o.method_23321() + arka.field_1350;
		// An unrecognized key plays nothing but can still queue a comment below.
		switch (ses) {
			case "koyun" -> dunya.method_43128(null, x, o.method_23318(), z, class_3417.field_14603, class_3419.field_15251, 1.0f, 0.75f);
			case "kapi" -> dunya.method_43128(null, x, o.method_23318(), z, class_3417.field_14664, class_3419.field_15251, 1.0f, 0.9f);
			// This sound is placed two blocks above the player's feet.
			case "can" -> dunya.method_43128(null, x, o.method_23318() + 2, z, class_3417.field_17265, class_3419.field_15251, 1.0f, 0.7f);
			case "yagmur" -> { // yalnız orada yağmur yağmıyorken
				// Unlike the other sounds, this one plays at the player's own x and z, 3 blocks
				// up, and only when method_8520 is false for the block above the player's
				// position.
				if (!dunya.method_8520(o.method_24515().method_10084())) dunya.method_43128(null, o.method_23317(), o.method_23318() + 3, o.method_23321(), class_3417.field_15020, class_3419.field_15252, 0.6f, 0.6f);
			}
			case "soz" -> { // oyuncunun kendi sözü, kendi adıyla
				// Prints the stored phrase as a chat line under the player's own name and grants
				// kendi_sesin; with no stored soz, nothing happens.
				String soz = HikayeVeri.degisken(o, "soz");
				if (soz != null) {
					o.method_7353(class_2561.method_43470("<" + o.method_5477().getString() + "> " + soz), false);
					Basarimlar.ver(o, "kendi_sesin", "olay");
				}
			}
		}
		// Two times in three (any draw but 0), a ses_<key> comment is queued 80 ticks ahead,
		// whether or not a sound played.
		if (o.method_59922().method_43048(3) != 0) {
			HikayeVeri.degiskenAyarla(o, "taklit_yorum", "ses_" + ses);
			HikayeVeri.degiskenAyarla(o, "taklit_t", String.valueOf(dunya.method_75260() + 80));
		}
	}

	/**
	 * Oyuncunun arkasına, bakmadığı bir yere ona dönük bir tabela koyar; yazıda oyuncunun adı geçebilir.
	 */
	private static boolean tabelaKoy(class_3222 o, class_3218 dunya) {
		class_243 bakis = o.method_5828(1);
		class_5819 r = o.method_59922();
		// Up to eight random positions are tried; the first that passes places the sign and ends
		// the method.
		for (int deneme = 0; deneme < 8; deneme++) {
			// arkada, ±60° içinde
			double aci = Math.toRadians(o.method_36454() + 90 + 180 + (r.method_43058() - 0.5) * 120);
			// Distance of 4-7 blocks.
			int uzaklik = 4 + r.method_43048(4);
			class_2338 p = class_2338.method_49637(o.method_23317() + Math.cos(aci) * uzaklik, o.method_23318(), o.method_23321() + Math.sin(aci) * uzaklik);
			// zemin için -2..+2 arasını tara
			for (int dy = 2; dy >= -2; dy--) {
				class_2338 yer = p.method_10086(dy);
				if (dunya.method_8320(yer).method_26215() && dunya.method_8320(yer.method_10074()).method_26216()) {
					class_243 yon = class_243.method_24953(yer).method_1020(o.method_33571()).method_1029();
					// A dot product above 0.3 means the spot lies within about 72.5 degrees (acos
					// 0.3) of the view line; such heights are skipped and the scan continues
					// downward.
					if (bakis.method_1026(yon) > 0.3) continue; // görüş alanına konmasın
					double dx = o.method_23317() - (yer.method_10263() + 0.5), dz = o.method_23321() - (yer.method_10260() + 0.5);
					// oyuncuya dönük, 16 yönden biri
					int donus = Math.floorMod(Math.round((float) (Math.toDegrees(Math.atan2(-dx, dz)) / 22.5)), 16);
					dunya.method_8501(yer, class_2246.field_10330.method_9564()
							.method_11657(class_2508.field_11559, donus));
					// Text is filled only when the placed block carries a class_2625 entity; the
					// method returns true either way.
					if (dunya.method_8321(yer) instanceof class_2625 tabela) {
						// null satırlar boş kalır
						String[] satirlar = tabelaYazisi(o);
						class_8242 yazi = new class_8242();
						for (int i = 0; i < 4; i++)
							yazi = yazi.method_49857(i, satirlar[i] == null ? class_2561.method_43473() : class_2561.method_43469(satirlar[i], o.method_5477().getString()));
						tabela.method_49840(yazi, true);
						tabela.method_49849(true);
					}
					return true;
				}
			}
		}
		// False after eight failed positions lets tick try another type.
		return false;
	}

	/** Tabelanın dört satırı için çeviri anahtarları; boş satırlar null. */
	private static String[] tabelaYazisi(class_3222 o) {
		// Three equally likely layouts; only layout 1 depends on ad_soyledi, and the last line is
		// null in every layout.
		int secim = o.method_59922().method_43048(3);
		// oyuncu adını söylediyse tabela adı anar
		boolean adBiliniyor = HikayeVeri.bayraklar(o).contains("ad_soyledi");
		return switch (secim) {
			case 0 -> new String[]{null, "korku.sinyal.tabela.seni", "korku.sinyal.tabela.duyuyorum", null};
			case 1 -> adBiliniyor
					? new String[]{"korku.sinyal.tabela.ad", "korku.sinyal.tabela.neden", "korku.sinyal.tabela.susuyorsun", null}
					: new String[]{null, "korku.sinyal.tabela.adini", "korku.sinyal.tabela.soyle", null};
			default -> new String[]{null, "korku.sinyal.tabela.arkana", "korku.sinyal.tabela.bakma", null};
		};
	}

	/**
	 * Oyuncunun yanına/arkasına ona bakan bir gölge koyar; dünyada zaten bir gölge varsa koymaz.
	 * @param bakisaGoreAci göreli açı (180 = tam arka; 90 = yanda)
	 */
	private static boolean yakinGolge(class_3222 o, class_3218 dunya, double uzaklik, double bakisaGoreAci) {
		// Any GOLGE entity already in this world blocks a new one, so these spawns never stack.
		if (!dunya.method_18198(SinyalVarliklar.GOLGE, v -> true).isEmpty()) return false;
		// bakisaGoreAci is added to the facing angle: 180 is straight behind, and 90 or 270 are
		// the sides.
		double aci = Math.toRadians(o.method_36454() + 90 + bakisaGoreAci);
		double x = o.method_23317() + Math.cos(aci) * uzaklik, z = o.method_23321() + Math.sin(aci) * uzaklik;
		class_2338 ayak = class_2338.method_49637(x, o.method_23318(), z);
		// Both the foot block and the block above it must be empty, or nothing spawns.
		if (!dunya.method_8320(ayak).method_26215() || !dunya.method_8320(ayak.method_10084()).method_26215()) return false;
		GolgeVarligi g = new GolgeVarligi(SinyalVarliklar.GOLGE, dunya);
		// atan2(-(px - x), pz - z) turns the offset toward the player into a yaw; kapiyaDokundu
		// uses the same formula.
		float yuz = (float) Math.toDegrees(Math.atan2(-(o.method_23317() - x), o.method_23321() - z)); // oyuncuya doğru baksın
		g.method_5808(x, o.method_23318(), z, yuz, 0);
		g.method_5847(yuz); // baş da oyuncuya dönük
		g.hedefAyarla(o.method_5667());
		g.yakinModu();
		dunya.method_8649(g);
		return true;
	}

	/** Zamanlanmış korkuların devamını yürütür. */
	private static void devamEdenler(class_3222 o, class_3218 dunya, long simdi) {
		// kabus zamanı geldiyse ve oyuncu uyuyorsa: ya tavan korkusu ya da uyandırıp kabus
		String kabus = HikayeVeri.degisken(o, "kabus_t");
		// kabus_t is cleared before the sleep check, so a player who woke before the deadline
		// loses the nightmare instead of getting it later.
		if (kabus != null && simdi >= uzun(kabus)) {
			HikayeVeri.degiskenAyarla(o, "kabus_t", null);
			if (o.method_6113()) {
				// While the player sleeps, a coin flip tries the forced tavan scare, which tavan_t
				// ends 44 ticks later. If the flip fails or zorla returns false, the player is
				// woken with method_7358 and the kabus scare runs.
				if (o.method_59922().method_43056() && AniKorku.zorla(o, "tavan")) HikayeVeri.degiskenAyarla(o, "tavan_t", String.valueOf(simdi + 44));
				else { o.method_7358(true, true); calistir(o, "kabus"); }
			}
		}
		// tavan korkusunun sonu: uyandırır, uyarı verir, bozulma ekler
		String tavan = HikayeVeri.degisken(o, "tavan_t");
		// After tavan_t passes, korku.sinyal.tavan is shown and 6 is added to Bozulma even if the
		// player already woke; only the wake call depends on sleep.
		if (tavan != null && simdi >= uzun(tavan)) {
			HikayeVeri.degiskenAyarla(o, "tavan_t", null);
			if (o.method_6113()) o.method_7358(true, true);
			o.method_7353(class_2561.method_43471("korku.sinyal.tavan").method_27695(class_124.field_1079, class_124.field_1056), true);
			Bozulma.ekle(o, 6);
		}
		// başarım korkusunun ardından gelen gölge
		String basarimGolge = HikayeVeri.degisken(o, "basarim_golge_t");
		// The deadline is cleared before spawning, so a blocked spawn is not retried.
		if (basarimGolge != null && simdi >= uzun(basarimGolge)) { HikayeVeri.degiskenAyarla(o, "basarim_golge_t", null); yakinGolge(o, dunya, 2.2, 180); }
		// taklidin ardından gelen yorum
		String yorum = HikayeVeri.degisken(o, "taklit_yorum");
		// If taklit_t were absent, uzun would read it as 0 and the comment would show at once.
		if (yorum != null && simdi >= uzun(HikayeVeri.degisken(o, "taklit_t"))) {
			HikayeVeri.degiskenAyarla(o, "taklit_yorum", null);
			o.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.onek").method_27692(class_124.field_1063)
					.method_10852(class_2561.method_43471("deniz.sinyal.taklit." + yorum).method_27695(class_124.field_1062, class_124.field_1056)), false);
		}
		// kapı çalma dizisi
		kapiDevam(o, dunya, simdi);
		// arkadaş taklidinin hedefi
		arkadasDevam(o, dunya, simdi);
		String ayrildi = HikayeVeri.degisken(o, "ayrildi_t");
		// Pairs with the giris case: the fake leave message appears once ayrildi_t passes.
		if (ayrildi != null && simdi >= uzun(ayrildi)) {
			HikayeVeri.degiskenAyarla(o, "ayrildi_t", null);
			o.method_7353(class_2561.method_43469("multiplayer.player.left", "M.").method_27692(class_124.field_1054), false);
		}
		String adim = HikayeVeri.degisken(o, "adim_kalan");
		// Footsteps have no deadline. Each call plays one step and counts down, so a run of 3-5
		// plays on consecutive calls, and the variable is removed when it reaches 1.
		if (adim != null) {
			int kalan = Integer.parseInt(adim);
			ayakSesi(o, dunya);
			HikayeVeri.degiskenAyarla(o, "adim_kalan", kalan <= 1 ? null : String.valueOf(kalan - 1));
		}
		String mesale = HikayeVeri.degisken(o, "mesale_kalan");
		// Torch removal repeats every 60 ticks for as long as mesale_kalan lasts.
		if (mesale != null && simdi >= uzun(HikayeVeri.degisken(o, "mesale_t"))) {
			int kalan = Integer.parseInt(mesale);
			// The target is looked up again at each step, so every removal takes whichever torch
			// currently lies farthest behind the view.
			class_2338 p = mesaleBul(o, dunya);
			if (p != null) {
				// In izleme the torch is swapped for sculkIsigiYer's block; otherwise it is
				// replaced with class_2246.field_10124 and a class_1802.field_8810 item stack is
				// dropped there.
				if (HikayeVeri.bayraklar(o).contains("izleme")) {
					sculkIsigiYer(dunya, p);
				} else {
					dunya.method_8501(p, class_2246.field_10124.method_9564());
					class_2248.method_9577(dunya, p, new class_1799(class_1802.field_8810));
				}
				dunya.method_65096(class_2398.field_11251, p.method_10263() + 0.5, p.method_10264() + 0.6, p.method_10260() + 0.5, 8, 0.1, 0.1, 0.1, 0.01);
				dunya.method_8396(null, p, class_3417.field_15102, class_3419.field_15245, 0.5f, 1.4f);
			}
			// mesale bulunamazsa dizi biter
			if (p != null && kalan > 1) {
				// With kalan 3, two more steps follow at +60 and +120; a missing torch or a kalan
				// of 1 clears the variable.
				HikayeVeri.degiskenAyarla(o, "mesale_kalan", String.valueOf(kalan - 1));
				HikayeVeri.degiskenAyarla(o, "mesale_t", String.valueOf(simdi + 60));
			} else HikayeVeri.degiskenAyarla(o, "mesale_kalan", null);
		}
	}

	/** Yakındaki meşalelerden oyuncunun bakış yönünden en uzak olanı bulur. */
	private static class_2338 mesaleBul(class_3222 o, class_3218 dunya) {
		class_243 bakis = o.method_5828(1);
		class_2338 merkez = o.method_24515();
		class_2338 en = null;
		double enDusuk = Double.MAX_VALUE;
		// Scans a 29 x 12 x 29 box (offsets -14..14, -5..6, -14..14) around the player's block;
		// only class_2246.field_10336 and field_10099 are counted.
		for (class_2338 p : class_2338.method_10097(merkez.method_10069(-14, -5, -14), merkez.method_10069(14, 6, 14))) {
			class_2680 s = dunya.method_8320(p);
			if (!s.method_27852(class_2246.field_10336) && !s.method_27852(class_2246.field_10099)) continue;
			class_243 yon = class_243.method_24953(p).method_1020(o.method_33571()).method_1029();
			double d = bakis.method_1026(yon); // düşük değer: bakışın daha gerisinde
			// Strict < keeps the first of equal candidates; null is returned when no torch is in
			// range.
			if (d < enDusuk) { enDusuk = d; en = p.method_10062(); }
		}
		return en;
	}

	/** Yakındaki elle açılabilen kapılardan birini açar veya kapatır. */
	private static boolean kapiOynat(class_3222 o, class_3218 dunya) {
		List<class_2338> kapilar = new ArrayList<>();
		class_2338 merkez = o.method_24515();
		// Scans a 25 x 9 x 25 box around the player.
		for (class_2338 p : class_2338.method_10097(merkez.method_10069(-12, -4, -12), merkez.method_10069(12, 4, 12))) {
			class_2680 s = dunya.method_8320(p);
			// yalnız alt yarılar listelenir
			if (s.method_26204() instanceof class_2323 kapi && kapi.method_51169().comp_1471() && dunya.method_8320(p.method_10074()).method_26204() != s.method_26204()) {
				kapilar.add(p.method_10062());
			}
		}
		if (kapilar.isEmpty()) return false;
		class_2338 p = kapilar.get(o.method_59922().method_43048(kapilar.size()));
		class_2680 s = dunya.method_8320(p);
		class_2323 kapi = (class_2323) s.method_26204();
		// Toggles the door by passing the opposite of its current method_30841 value.
		kapi.method_10033(null, dunya, s, p, !kapi.method_30841(s));
		return true;
	}

	/** Adım sesi: arkada, zemin tipine göre. */
	private static void ayakSesi(class_3222 o, class_3218 dunya) {
		class_243 bakis = o.method_5828(1);
		// 2.5 blocks behind, using the same backward vector as the mimic sounds.
		class_243 arka = new class_243(-bakis.field_1352, 0, -bakis.field_1350).method_1029().method_1021(2.5);
		double x = o.method_23317() + arka.field_1352, z = o.method_23321() + arka.field_1350;
		class_2338 zemin = class_2338.method_49637(x, o.method_23318() - 0.5, z);
		class_2680 s = dunya.method_8320(zemin);
		// The block half a block below foot level is sampled; an empty block falls back to
		// class_2246.field_10340, so there is always a block to take a sound from.
		if (s.method_26215()) s = class_2246.field_10340.method_9564();
		dunya.method_43128(null, x, o.method_23318(), z, s.method_26231().method_10594(), class_3419.field_15251, 0.55f, 0.9f);
	}

	/** Yüzeyde, oyuncudan 16-26 blok uzağa bir gölge koyar. */
	private static boolean golgeCikar(class_3222 o, class_3218 dunya) {
		// mağarada veya yerin altındaysa dokunmuyoruz
		int yuzey = dunya.method_8624(class_2902.class_2903.field_13203, o.method_31477(), o.method_31479());
		// Compares with the height from method_8624 at the player's column; standing more than 4
		// below it (e.g. y 60 against 70) aborts.
		if (o.method_31478() < yuzey - 4) return false;
		if (!dunya.method_18198(SinyalVarliklar.GOLGE, v -> true).isEmpty()) return false; // dünyada şu an tek tane
		class_5819 r = o.method_59922();
		for (int deneme = 0; deneme < 6; deneme++) {
			// yan taraftan: göreli açı ±55..80°
			double sapma = (55 + r.method_43048(26)) * (r.method_43056() ? 1 : -1);
			double aci = Math.toRadians(o.method_36454() + 90 + sapma);
			// 16 + 0..10 gives 16-26 blocks.
			int uzaklik = 16 + r.method_43048(11);
			int x = (int) Math.floor(o.method_23317() + Math.cos(aci) * uzaklik);
			int z = (int) Math.floor(o.method_23321() + Math.sin(aci) * uzaklik);
			// x >> 4 and z >> 4 give chunk coordinates; spots whose chunk fails method_8393 are
			// skipped.
			if (!dunya.method_8393(x >> 4, z >> 4)) continue;
			int y = dunya.method_8624(class_2902.class_2903.field_13203, x, z);
			class_2680 zemin = dunya.method_8320(new class_2338(x, y - 1, z));
			if (!zemin.method_26227().method_15769()) continue;

			GolgeVarligi g = new GolgeVarligi(SinyalVarliklar.GOLGE, dunya);
			// Yaw is the player's yaw plus 180, the reverse of the player's view direction, not an
			// aim at the player's exact position.
			g.method_5808(x + 0.5, y, z + 0.5, o.method_36454() + 180, 0);
			g.hedefAyarla(o.method_5667());
			dunya.method_8649(g);
			return true;
		}
		return false;
	}

	/** Mesalenin yerine, dayandığı yüze yapışık bir sculk damarı koyar; dayanak yoksa mesaleyi kaldırır. */
	private static void sculkIsigiYer(class_3218 dunya, class_2338 p) {
		class_2680 s = dunya.method_8320(p);
		// Support defaults to the downward side; for class_2246.field_10099 the side comes from
		// the opposite of its field_12481 value.
		class_2350 yuz = class_2350.field_11033;
		if (s.method_27852(class_2246.field_10099)) yuz = s.method_11654(class_2741.field_12481).method_10153();
		class_2338 dayanak = p.method_10093(yuz);
		// method_26206 must hold for the support's face that points back at p; otherwise the torch
		// is simply removed.
		if (dunya.method_8320(dayanak).method_26206(dunya, dayanak, yuz.method_10153())) {
			// class_5778.method_33374(yuz) selects the side property, so the new block attaches to
			// the same surface the torch used.
			dunya.method_8501(p, class_2246.field_37569.method_9564()
					.method_11657(class_5778.method_33374(yuz), true));
		} else {
			dunya.method_8501(p, class_2246.field_10124.method_9564());
		}
		dunya.method_8396(null, p, class_3417.field_37357, class_3419.field_15245, 0.8f, 0.8f);
		dunya.method_65096(class_2398.field_38004, p.method_10263() + 0.5, p.method_10264() + 0.4, p.method_10260() + 0.5, 4, 0.2, 0.2, 0.2, 0);
	}

	/** Yakındaki kapalı, elle açılabilen kapılardan oyuncuya en yakın olanı bulur (kapi_cal bunu kullanıyor). */
	private static class_2338 kapiBul(class_3222 o, class_3218 dunya) {
		class_2338 merkez = o.method_24515();
		class_2338 en = null;
		double enYakin = Double.MAX_VALUE;
		// Scans a 21 x 7 x 21 box.
		for (class_2338 p : class_2338.method_10097(merkez.method_10069(-10, -3, -10), merkez.method_10069(10, 3, 10))) {
			class_2680 s = dunya.method_8320(p);
			if (!(s.method_26204() instanceof class_2323 kapi) || !kapi.method_51169().comp_1471()) continue;
			// Keeping only the field_12607 half gives one entry per door.
			if (s.method_11654(class_2323.field_10946) != class_2756.field_12607) continue; // yalnız alt yarı
			if (kapi.method_30841(s)) continue; // kapalıyken çalınır
			// oyuncunun hemen yanındaki kapılar sayılmaz
			double d = p.method_10262(merkez);
			if (d < enYakin && d > 4) { enYakin = d; en = p.method_10062(); }
		}
		return en;
	}

	/**
	 * Encodes a position as "x,y,z", the format konumOku parses back; e.g. (10, 64, -3) becomes
	 * 10,64,-3.
	 */
	private static String konum(class_2338 p) { return p.method_10263() + "," + p.method_10264() + "," + p.method_10260(); }
	/**
	 * Returns null for an absent variable, which callers read as no sequence running; fewer than
	 * three parts or non-numeric text throws.
	 */
	private static class_2338 konumOku(String s) {
		if (s == null) return null;
		String[] p = s.split(",");
		return new class_2338(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
	}

	/** Kapı çalma dizisini başlatır: en yakın kapalı kapıya üç vuruşa kadar. */
	private static boolean kapiCal(class_3222 o, class_3218 dunya, long simdi) {
		if (HikayeVeri.degisken(o, "kapi_cal_pos") != null) return false; // zaten bir kapı çalınıyor
		// yüzeyde veya yüzeye yakın olmalı
		int yuzey = dunya.method_8624(class_2902.class_2903.field_13203, o.method_31477(), o.method_31479());
		// Looser than golgeCikar: up to 6 below the surface height is allowed.
		if (o.method_31478() < yuzey - 6) return false;
		class_2338 kapi = kapiBul(o, dunya);
		if (kapi == null) return false;
		// Knock 1 plays now; kapiDevam drives the rest from these five variables, and kapiTemizle
		// removes all of them together.
		HikayeVeri.degiskenAyarla(o, "kapi_cal_pos", konum(kapi));
		HikayeVeri.degiskenAyarla(o, "kapi_cal_sayi", "1");
		HikayeVeri.degiskenAyarla(o, "kapi_cal_t", String.valueOf(simdi + 260)); // ~13 sn sonra sonraki vuruş
		HikayeVeri.degiskenAyarla(o, "kapi_cal_son", String.valueOf(simdi + 900)); // ~45 sn sonra dizi biter
		HikayeVeri.degiskenAyarla(o, "kapi_soz_t", String.valueOf(simdi + 50)); // radyodan "açma" uyarısı
		// The knock sounds at the block above the door's lower half.
		dunya.method_8396(null, kapi.method_10084(), SinyalSesleri.KAPI_VUR, class_3419.field_15251, 0.9f, 1.0f);
		return true;
	}

	/** Sürmekte olan kapı çalma dizisi. */
	private static void kapiDevam(class_3222 o, class_3218 dunya, long simdi) {
		// A missing kapi_cal_pos means no sequence, so nothing else is read.
		class_2338 kapi = konumOku(HikayeVeri.degisken(o, "kapi_cal_pos"));
		if (kapi == null) return;
		String soz = HikayeVeri.degisken(o, "kapi_soz_t");
		// The radio warning shows once, 50 ticks after the first knock, with key suffix 0, 1 or 2.
		if (soz != null && simdi >= uzun(soz)) {
			HikayeVeri.degiskenAyarla(o, "kapi_soz_t", null);
			o.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.onek").method_27692(class_124.field_1063)
					.method_10852(class_2561.method_43471("deniz.sinyal.kapi.acma." + o.method_59922().method_43048(3)).method_27695(class_124.field_1062, class_124.field_1056)), false);
		}
		int sayi = HikayeVeri.degisken(o, "kapi_cal_sayi") == null ? 0 : Integer.parseInt(HikayeVeri.degisken(o, "kapi_cal_sayi"));
		// At most three knocks: counts 1 and 2 each add one more 260 ticks apart, so knocks land
		// near +0, +260 and +520.
		if (sayi < 3 && simdi >= uzun(HikayeVeri.degisken(o, "kapi_cal_t"))) {
			HikayeVeri.degiskenAyarla(o, "kapi_cal_sayi", String.valueOf(sayi + 1));
			HikayeVeri.degiskenAyarla(o, "kapi_cal_t", String.valueOf(simdi + 260));
			// Each knock is louder and lower: count 1 gives 1.3 and 0.92, count 2 gives 1.7 and
			// 0.84.
			dunya.method_8396(null, kapi.method_10084(), SinyalSesleri.KAPI_VUR, class_3419.field_15251, 0.9f + sayi * 0.4f, 1.0f - sayi * 0.08f);
		}
		// süre doldu → çalan gitti
		if (simdi >= uzun(HikayeVeri.degisken(o, "kapi_cal_son"))) {
			// After 900 ticks the sequence is cleared and the "gone" line is shown; kapiyaDokundu
			// ends it earlier when the door is opened.
			kapiTemizle(o);
			o.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.onek").method_27692(class_124.field_1063)
					.method_10852(class_2561.method_43471("deniz.sinyal.kapi.gitti").method_27695(class_124.field_1062, class_124.field_1056)), false);
		}
	}

	/**
	 * Clearing all five variables makes konumOku return null, so a new knock can start.
	 */
	private static void kapiTemizle(class_3222 o) {
		for (String k : List.of("kapi_cal_pos", "kapi_cal_sayi", "kapi_cal_t", "kapi_cal_son", "kapi_soz_t")) HikayeVeri.degiskenAyarla(o, k, null);
	}

	/**
	 * Oyuncu bir kapıya dokunduğunda çağrılır: çalınan kapıyı açtıysa dizi biter,
	 * kapının dışında iz bırakılır ve bazen bir gölge belirir.
	 */
	public static void kapiyaDokundu(class_3222 o, class_2338 tiklanan) {
		// Returns unless a knock sequence is active.
		class_2338 kapi = konumOku(HikayeVeri.degisken(o, "kapi_cal_pos"));
		if (kapi == null || !(o.method_51469() instanceof class_3218 dunya)) return;
		class_2680 s = dunya.method_8320(tiklanan);
		if (!(s.method_26204() instanceof class_2323 blok)) return;
		// A click on the field_12609 half is moved one block down, so either half matches the
		// stored lower-half position.
		class_2338 alt = s.method_11654(class_2323.field_10946) == class_2756.field_12609 ? tiklanan.method_10074() : tiklanan;
		// Continues only for the knocked door and only when method_30841 is false for the state
		// read here, the same condition kapiBul used when choosing it.
		if (!alt.equals(kapi) || blok.method_30841(s)) return;
		// The sequence is cleared first, so kapiDevam finds no position afterwards.
		kapiTemizle(o);
		Basarimlar.ver(o, "acma_dedim", "olay");
		AniKorku.belki(o, "statik", 0.35f);
		class_2350 yon = s.method_11654(class_2323.field_10938);
		class_2338 a = alt.method_10093(yon), b = alt.method_10093(yon.method_10153());
		// The two neighbours along the door's field_10938 direction are compared by squared
		// distance to the player, and the farther one is treated as the outside.
		class_2338 dis = a.method_10262(o.method_24515()) > b.method_10262(o.method_24515()) ? a : b;
		// The block from sculkIsigiYer is placed with field_12546 set, but only on an empty spot
		// whose lower block passes method_26206 for its upward face.
		if (dunya.method_8320(dis).method_26215() && dunya.method_8320(dis.method_10074()).method_26206(dunya, dis.method_10074(), class_2350.field_11036))
			dunya.method_8501(dis, class_2246.field_37569.method_9564().method_11657(class_2741.field_12546, true));
		dunya.method_65096(class_2398.field_38002, dis.method_10263() + 0.5, dis.method_10264() + 0.5, dis.method_10260() + 0.5, 6, 0.3, 0.4, 0.3, 0.02);
		dunya.method_8396(null, dis, SinyalSesleri.FISILTI, class_3419.field_15251, 1.0f, 0.8f);
		// yarı olasılıkla kapının dışında oyuncuya bakan bir gölge
		if (o.method_59922().method_43056() && dunya.method_18198(SinyalVarliklar.GOLGE, v -> true).isEmpty() && dunya.method_8320(dis.method_10084()).method_26215()) {
			GolgeVarligi g = new GolgeVarligi(SinyalVarliklar.GOLGE, dunya);
			double x = dis.method_10263() + 0.5, z = dis.method_10260() + 0.5;
			float yuz = (float) Math.toDegrees(Math.atan2(-(o.method_23317() - x), o.method_23321() - z));
			g.method_5808(x, dis.method_10264(), z, yuz, 0);
			g.method_5847(yuz);
			g.hedefAyarla(o.method_5667());
			g.yakinModu();
			dunya.method_8649(g);
		}
		// güven düşükse farklı cevap
		boolean yalan = HikayeMotoru.tumBayraklar(o).contains("guven_dusuk");
		o.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.onek").method_27692(class_124.field_1063)
				.method_10852(class_2561.method_43471(yalan ? "deniz.sinyal.kapi.actin.1" : "deniz.sinyal.kapi.actin.0").method_27695(class_124.field_1062, class_124.field_1056)), false);
	}

	/**
	 * Başka bir oyuncunun (yoksa "M.") adıyla, 25-45 blok uzaktaki bir konuma çağıran bir mesaj gönderir.
	 */
	private static boolean arkadasTaklit(class_3222 o, class_3218 dunya, long simdi) {
		if (HikayeVeri.degisken(o, "arkadas_hedef") != null) return false; // zaten bir hedef var
		List<String> adlar = new ArrayList<>();
		// Names come from every other online player; with nobody else, the sender is "M.", the
		// same name the fake join uses.
		for (class_3222 p : dunya.method_8503().method_3760().method_14571()) {
			if (p != o) adlar.add(p.method_5477().getString());
		}
		String ad = adlar.isEmpty() ? "M." : adlar.get(o.method_59922().method_43048(adlar.size()));
		class_5819 r = o.method_59922();
		// rastgele yönde, 25-45 blok, en fazla 12 deneme
		class_2338 hedef = null;
		// Stops early once hedef is set; each try uses a uniform angle and 25-45 blocks.
		for (int deneme = 0; deneme < 12 && hedef == null; deneme++) {
			double aci = r.method_43058() * Math.PI * 2.0;
			int uzaklik = 25 + r.method_43048(21);
			int x = (int) Math.floor(o.method_23317() + Math.cos(aci) * uzaklik);
			int z = (int) Math.floor(o.method_23321() + Math.sin(aci) * uzaklik);
			// Positions whose chunk fails method_8393 are skipped.
			if (!dunya.method_8393(x >> 4, z >> 4)) continue;
			// üstünde iki blok boşluk olan sağlam zemin
			for (int dy = 6; dy >= -10; dy--) {
				// Scans from 6 above the player's feet down to 10 below and takes the highest
				// fitting spot.
				class_2338 p = new class_2338(x, o.method_31478() + dy, z);
				if (dunya.method_8320(p).method_26215() && dunya.method_8320(p.method_10084()).method_26215()
						&& dunya.method_8320(p.method_10074()).method_26212(dunya, p.method_10074())) {
					hedef = p;
					break;
				}
			}
		}
		if (hedef == null) return false;
		// Stored as "x,y,z" for arkadasDevam, which clears it on arrival or expiry.
		HikayeVeri.degiskenAyarla(o, "arkadas_hedef", konum(hedef));
		HikayeVeri.degiskenAyarla(o, "arkadas_son", String.valueOf(simdi + 3600)); // ~3 dk
		// Key suffix 0-3, with the target coordinates as arguments.
		class_2561 icerik = class_2561.method_43469("korku.sinyal.arkadas." + r.method_43048(4), hedef.method_10263(), hedef.method_10264(), hedef.method_10260());
		// With YankiAvi.radyoAcik the line goes through Telsiz.satir and a static sound plays;
		// otherwise it is a plain chat line starting with "<name> ".
		if (YankiAvi.radyoAcik(o)) {
			o.method_7353(Telsiz.satir(ad, icerik), false);
			dunya.method_43128(null, o.method_23317(), o.method_23318(), o.method_23321(), SinyalSesleri.PARAZIT, class_3419.field_15248, 0.3f, 1.2f);
		} else {
			o.method_7353(class_2561.method_43470("<" + ad + "> ").method_10852(icerik), false);
		}
		return true;
	}

	/** Oyuncu hedefe vardıysa arkasında bir gölge belirir; süre dolarsa hedef sessizce silinir. */
	private static void arkadasDevam(class_3222 o, class_3218 dunya, long simdi) {
		class_2338 hedef = konumOku(HikayeVeri.degisken(o, "arkadas_hedef"));
		if (hedef == null) return;
		// A squared distance below 25 means the player is within 5 blocks of the target.
		if (hedef.method_10262(o.method_24515()) < 25) { // hedefe vardı
			HikayeVeri.degiskenAyarla(o, "arkadas_hedef", null);
			HikayeVeri.degiskenAyarla(o, "arkadas_son", null);
			// yakinGolge may fail because of an existing shadow or a blocked spot; the whisper and
			// the message follow regardless.
			yakinGolge(o, dunya, 1.7, 180);
			dunya.method_43128(null, o.method_23317(), o.method_23318(), o.method_23321(), SinyalSesleri.FISILTI, class_3419.field_15251, 1.0f, 0.8f);
			o.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.onek").method_27692(class_124.field_1063)
					.method_10852(class_2561.method_43471("deniz.sinyal.arkadas.vardin").method_27695(class_124.field_1062, class_124.field_1056)), false);
		} else if (simdi >= uzun(HikayeVeri.degisken(o, "arkadas_son"))) { // süre doldu
			// On expiry both variables are cleared with no message.
			HikayeVeri.degiskenAyarla(o, "arkadas_hedef", null);
			HikayeVeri.degiskenAyarla(o, "arkadas_son", null);
		}
	}
}
