package net.jalnetia.sinyal.hikaye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.ag.CevapPayload;
import net.jalnetia.sinyal.ag.FrekansPayload;
import net.jalnetia.sinyal.blok.KasetEsyasi;
import net.jalnetia.sinyal.blok.NotEsyasi;
import net.jalnetia.sinyal.blok.RadyoBlok;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.varlik.DenizBedeni;
import net.jalnetia.sinyal.varlik.YankiVarligi;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2595;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.main.StandInGame;

/** Hikâye motoru: düğümleri koşullarına göre teslim eder, eylemlerini dünyada yürütür. */
class HikayeMotoruTest {
	private static StandInGame o;
	private static class_3222 p;
	private static class_3218 w;

	/** Temiz oyun; oyuncu öteki testlerden uzak bir yerde. */
	private static void basla(int x) {
		o = Oyun.sifirla();
		p = o.player;
		w = o.server.method_30002();
		p.method_5808(x + 0.5, 64, 0.5, 0, 0);
	}

	@Test
	void kosullaTeslimEdilir() {
		basla(10000);
		// hemen + gecikme: 30 sn dolmadan gelmez
		kosul("b1_05", () -> {}, () -> geriAl(30));
		// gece: 12500..22999
		kosul("b3_03", () -> saat(1000), () -> saat(23500), () -> saat(13000));
		// sabah: ertesi gün 7000'den önce; iki gün sonra her an; giriş günü yalnız 5000'den önce girildiyse
		saat(20000);
		kosul("b1_04", () -> {}, () -> saat(24000 + 8000), () -> saat(24000 + 6000));
		saat(20000);
		kosul("b1_04", () -> saat(48000 + 20000));
		saat(1000);
		kosul("b1_04", () -> {});
		// not: yalnız koşuldaki not
		kosul("b1_03", () -> oku("s1_not"), () -> oku("m_gun4"));
		// kaz: yalnız listedeki blok; yedek süre dolunca kazmadan da
		kosul("b2_05", () -> kir(class_2246.field_10340), () -> kir(class_2246.field_29029));
		kosul("b2_05", () -> geriAl(1800));
		// nether_donus: Nether'de işaretlenir ama teslim dönünce
		kosul("b3_07", () -> p.changeWorld(o.server.method_3847(class_1937.field_25180)), () -> p.changeWorld(w));
		// portal: 8 blok içinde
		kosul("b3_06", () -> koy(9, 64, class_2246.field_10316), () -> koy(8, 64, class_2246.field_10316));
		// derin: sıfırın altında ve kaynağa yatayda 96 blok içinde; kaynak: 9 blok içinde
		for (String k : new String[] {"kaynak_x=10000", "kaynak_y=-54", "kaynak_z=0"})
			HikayeVeri.degiskenAyarla(p, k.split("=")[0], k.split("=")[1]);
		kosul("b4_02", () -> yer(10100, -20), () -> yer(10040, 10), () -> yer(10040, -20));
		kosul("b4_04", () -> yer(10010, -53), () -> yer(10005, -53));

		// dallar: ad söylenmediyse b1_05, söylendiyse b2_01
		gir("b1_05r");
		Oyun.tik(20);
		assertEquals("b1_05", HikayeVeri.dugum(p));
		HikayeVeri.bayrakEkle(p, "ad_soyledi");
		gir("b1_05r");
		Oyun.tik(20);
		assertEquals("b2_01", HikayeVeri.dugum(p));

		// gerek: kayıt üç kez dinlenmeden "c" cevabı yok sayılır
		kosul("b2_03", () -> geriAl(10));
		ClientPlayNetworking.send(new CevapPayload("b2_03", "c"));
		assertEquals("b2_03", HikayeVeri.dugum(p));
		HikayeVeri.bayrakEkle(p, "kadran");
		for (int i = 0; i < 3; i++)
			ClientPlayNetworking.send(new FrekansPayload(1));
		ClientPlayNetworking.send(new CevapPayload("b2_03", "c"));
		assertEquals("b2_04", HikayeVeri.dugum(p));
	}

	@Test
	void eylemlerDunyadaYapilir() {
		basla(20000);
		// kamp: uzakta çadır, sandıkta dördüncü gün notu
		o.type("/sinyal git b1_02");
		assertEquals("1", HikayeVeri.degisken(p, "kamp_kuruldu"));
		class_2338 kamp = konum("kamp");
		double uzak = Math.hypot(kamp.method_10263() - 20000.5, kamp.method_10260() - 0.5);
		assertTrue(uzak > 130 && uzak < 230, "kamp " + uzak);
		assertEquals("m_gun4", NotEsyasi.notId(sandik(kamp.method_10069(0, 0, 4), 4)));
		assertTrue(w.method_8320(kamp).method_27852(class_2246.field_17350));
		// elmas odası: duvarda elmas, köşede sandık
		o.type("/sinyal git b2_04");
		class_2338 elmas = konum("elmas");
		assertTrue(w.method_8320(elmas.method_10069(-2, 0, 0)).method_27852(class_2246.field_29029));
		assertEquals("k_yil3", NotEsyasi.notId(sandik(elmas.method_10069(-1, -1, -1), 13)));
		// sahte mesaj: oyuncunun adıyla sohbete düşer
		o.type("/sinyal git b3_05");
		Oyun.tik(180);
		assertTrue(p.shown.contains("[chat] <Deneme> i'm right behind you"), p.shown.toString());
		// çığlık: birkaç saniye sonra karanlık
		o.type("/sinyal git b3_07");
		Oyun.tik(120);
		assertTrue(p.statusEffects().containsKey(class_1294.field_38092));
		// son kamp: sandıkta kırkıncı gün notu, gömülü sandıkta gerçek Deniz'in notu
		o.type("/sinyal git b3_08");
		class_2338 sonKamp = konum("son_kamp");
		assertEquals("m_gun40", NotEsyasi.notId(sandik(sonKamp.method_10069(-1, 0, 2), 13)));
		assertEquals("gercek_deniz", NotEsyasi.notId(sandik(sonKamp.method_10069(0, -2, 0), 13)));
		// kaynak: yer altında hapishane, merkeze bakan radyolar, kaset sandığı, kaynağa pusula
		o.type("/sinyal git b4_01");
		class_2338 k = konum("kaynak");
		assertEquals(-54, k.method_10264());
		assertEquals(3, w.method_8320(k.method_10069(4, 0, 0)).method_11654(RadyoBlok.PARCA));
		assertEquals("d3", KasetEsyasi.kasetId(sandik(k.method_10069(-5, 0, 5), 14)));
		assertTrue(w.method_8320(k.method_10069(6, 1, 0)).method_27852(class_2246.field_10576));
		assertTrue(w.method_8320(k.method_10069(0, 1, 20)).method_26215());
		assertTrue(p.method_31548().method_67533().stream().anyMatch(y -> y.method_31574(net.minecraft.class_1802.field_8251)));
		// yankılar: biri geçer, biri sağa çekilir
		p.method_5808(k.method_10263() + 3.5, k.method_10264(), k.method_10260() + 0.5, 0, 0);
		o.type("/sinyal git b4_02");
		o.type("/sinyal git b4_03");
		assertEquals(2, w.entities().stream().filter(e -> e instanceof YankiVarligi).count());
		// beden kaynağın üstünde çıkar; savaş başlayınca can çubuğu görünür
		o.type("/sinyal git b4_04");
		DenizBedeni beden = DenizBedeni.bul(p, 16);
		assertNotNull(beden);
		assertTrue(w.method_8320(k).method_27852(class_2246.field_37570));
		o.type("/sinyal git b4_05");
		Oyun.tik(20);
		assertEquals(DenizBedeni.SAVAS, beden.durum());
		assertTrue(p.shown.stream().anyMatch(s -> s.startsWith("[bossbar]")), p.shown.toString());
		// 48-64 blok ötede dolaşan beden savaşı bitirmez
		beden.method_5808(p.method_23317() + 56, beden.method_23318(), p.method_23321(), 0, 0);
		for (int i = 0; i < 20; i++) o.server.tick();
		assertFalse(HikayeVeri.bayraklar(p).contains("savas_bitti"));
		assertEquals(DenizBedeni.SAVAS, beden.durum());
		// Beden kaybolursa kaynağa yakın oyuncuya yeniden çıkar, bitmemiş savaş sürer.
		beden.method_5650(net.minecraft.class_1297.class_5529.field_26999);
		Oyun.tik(20);
		beden = DenizBedeni.bul(p, 16);
		assertNotNull(beden);
		assertEquals(DenizBedeni.SAVAS, beden.durum());
		beden.method_5650(net.minecraft.class_1297.class_5529.field_26999);

		// sonlar: yankı sculk yayar, huzur sculk'u yosuna çevirir, sessizlik radyoları susturur
		int sculk = say(k, class_2246.field_37568);
		o.type("/sinyal git b4_son_yanki");
		assertTrue(say(k, class_2246.field_37568) > sculk);
		o.type("/sinyal git b4_son_huzur");
		assertTrue(say(k, class_2246.field_28681) > 0);
		class_1799 radyo = new class_1799(SinyalBloklari.RADYO_ESYA);
		RadyoEsyasi.parcaAyarla(radyo, 3);
		p.method_31548().method_5447(0, radyo);
		o.type("/sinyal git b4_son_sessizlik");
		assertEquals(0, say(k, SinyalBloklari.RADYO));
		assertEquals(0, RadyoEsyasi.parca(radyo));
		RadyoEsyasi.parcaAyarla(radyo, 3);
		o.type("/sinyal git b4_son_gizli");
		assertEquals(0, RadyoEsyasi.parca(radyo));
		// Sondan sonra beden artık çıkmaz.
		Oyun.tik(20);
		assertEquals(null, DenizBedeni.bul(p, 64));
	}

	@Test
	void sunucuTickHerSistemiCalistirirHataYok() throws Exception {
		basla(40000);
		// Önceki testlerde günlüğe düşmüş hatalar da yeniden yazılsın.
		java.lang.reflect.Field hatali = HikayeMotoru.class.getDeclaredField("HATALI");
		hatali.setAccessible(true);
		((java.util.Set<?>) hatali.get(null)).clear();
		java.io.PrintStream eski = System.err;
		java.io.ByteArrayOutputStream gunluk = new java.io.ByteArrayOutputStream();
		System.setErr(new java.io.PrintStream(gunluk, true));
		try {
			o.type("/sinyal git b3_05");
			HikayeVeri.bayrakEkle(p, "not:m_gun4");
			// Bir saniyede her oyuncu sistemi kendi zamanlayıcısını kurar.
			Oyun.tik(20);
			for (String t : new String[] {"korku_t", "istek_t", "bozulma", "sahte_hayvan_t", "bolge_yuzey_t",
					"sohbet_t", "iz_t"})
				assertNotNull(HikayeVeri.degisken(p, t), t);
			// Üç dakika Overworld'de, iki dakika Nether'de.
			Oyun.tik(20 * 180);
			p.changeWorld(o.server.method_3847(class_1937.field_25180));
			Oyun.tik(20 * 120);
		} finally {
			p.changeWorld(w);
			System.setErr(eski);
		}
		assertFalse(gunluk.toString().contains("ERROR"), gunluk.toString());
	}

	/** Düğüme girer; son adımdan önce teslim yok, son adımdan sonra var (her adım bir saniye). */
	private static void kosul(String id, Runnable... adimlar) {
		gir(id);
		for (int i = 0; i < adimlar.length; i++) {
			adimlar[i].run();
			Oyun.tik(20);
			boolean teslim = !HikayeVeri.dugum(p).equals(id) || HikayeVeri.sayi(p, HikayeVeri.TESLIM) == 1;
			assertEquals(i == adimlar.length - 1, teslim, id + " adım " + i);
		}
	}

	/** Düğüme şimdi girilmiş gibi. */
	private static void gir(String id) {
		HikayeVeri.dugumAyarla(p, id);
		HikayeVeri.sayiAyarla(p, HikayeVeri.TESLIM, 0);
		HikayeVeri.zamanAyarla(p, w.method_75260(), w.method_8532() / 24000, 0);
		HikayeVeri.degiskenAyarla(p, "dugum_saat", String.valueOf(w.method_8532() % 24000));
	}

	private static void geriAl(int saniye) {
		HikayeVeri.zamanAyarla(p, HikayeVeri.zaman(p, 0) - 20L * saniye, HikayeVeri.zaman(p, 1), HikayeVeri.zaman(p, 2));
	}

	private static void saat(long t) {
		w.setTimeOfDay(t);
	}

	private static void oku(String not) {
		p.method_31548().method_5447(p.method_31548().selectedSlot(), NotEsyasi.olustur(not));
		p.useItem(class_1268.field_5808);
	}

	private static void kir(class_2248 blok) {
		class_2338 yan = p.method_24515().method_10069(2, 0, 0);
		w.method_8501(yan, blok.method_9564());
		p.breakBlock(yan);
	}

	private static void koy(int dx, int y, class_2248 blok) {
		w.method_8501(new class_2338(p.method_24515().method_10263() + dx, y, 0), blok.method_9564());
	}

	private static void yer(double x, double y) {
		p.method_5808(x + 0.5, y, 0.5, 0, 0);
	}

	private static class_2338 konum(String ad) {
		return new class_2338(Integer.parseInt(HikayeVeri.degisken(p, ad + "_x")),
				Integer.parseInt(HikayeVeri.degisken(p, ad + "_y")), Integer.parseInt(HikayeVeri.degisken(p, ad + "_z")));
	}

	private static class_1799 sandik(class_2338 yer, int yuva) {
		return ((class_2595) w.method_8321(yer)).method_5438(yuva);
	}

	/** Kaynağın 10 blok çevresindeki bu bloklar. */
	private static int say(class_2338 k, class_2248 blok) {
		int n = 0;
		for (class_2338 q : class_2338.method_10097(k.method_10069(-10, -2, -10), k.method_10069(10, 6, 10)))
			if (w.method_8320(q).method_27852(blok)) n++;
		return n;
	}
}
