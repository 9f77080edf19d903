/*
 * Checks the structures the story builds around the player, using story variables as the meeting
 * point. The builder stores positions as "<id>_x", "<id>_y" and "<id>_z", which konum reads. git
 * stands the player at an offset from a stored position and runs a second. sandik reads one slot
 * of a chest, and kaset builds a house in a chosen biome and parses its position from chat. The
 * first test covers the tower, then the three shelters and the village picked by the channel 2
 * scan, then the house built after a stay in a plains-type biome. The second test covers
 * biome-specific house shapes, the unknown-biome message and the lying cassette. Both tests set
 * the biome back to plains, 0.8.
 */
package net.jalnetia.sinyal.dunya;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.Sinyal;
import net.jalnetia.sinyal.ag.FrekansPayload;
import net.jalnetia.sinyal.blok.KasetEsyasi;
import net.jalnetia.sinyal.blok.NotEsyasi;
import net.jalnetia.sinyal.blok.RadyoBlok;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.main.StandInGame;

/** Kule, sığınaklar, köy ve biyom kaset evleri oyuncunun yolunda kurulur. */
class DunyaYapilariTest {
	@Test
	void kuleSiginaklarKoyVeBiyomEvi() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		p.method_5808(30000.5, 64, 0.5, 0, 0);
		// Cherry grove is set first so the tower gets the cherry theme and later counts as plains
		// for the biome house.
		w.setBiome("cherry_grove", 0.5F);

		// Kule: hikâye başlamadan birkaç saniye sonra yakında kurulur, yeri bildirilir; kiraz bahçesinde kiraz temalı.
		Oyun.tik(160);
		class_2338 kule = konum(p, "kule");
		// Distance is measured from x 30000, z 0 and must be 30 to 65 blocks.
		double uzak = Math.hypot(kule.method_10263() - 30000, kule.method_10260());
		assertTrue(uzak >= 30 && uzak <= 65, "kule " + uzak);
		assertTrue(p.shown.contains("[chat] A radio tower is broadcasting at " + kule.method_10263() + " "
				+ kule.method_10264() + " " + kule.method_10260() + "."), p.shown.toString());
		assertEquals(0, w.method_8320(kule.method_10069(-1, 0, -1)).method_11654(RadyoBlok.PARCA));
		assertEquals("istasyon", NotEsyasi.notId(sandik(w, kule.method_10069(1, 0, -1), 11)));
		assertEquals("g", KasetEsyasi.kasetId(sandik(w, kule.method_10069(1, 0, -1), 20)));
		assertEquals("RADIO TOWER", ((class_2625) w.method_8321(kule.method_10069(1, 1, 3))).text(true).message(0).getString());
		assertTrue(w.method_8320(kule.method_10069(0, 0, 2)).method_27852(class_2246.field_42748));

		// Kanal 2 taraması üç sığınak ve köy seçer; yaklaşınca kurulur, inince bulunur.
		HikayeVeri.gecmiseEkle(p, "b1_01|");
		// The channel 2 scan needs story history, so b1_01 is added first.
		ClientPlayNetworking.send(new FrekansPayload(2));
		String[][] beklenen = {{"s1", "s1_not", null}, {"s2", "s2_not", "k2"}, {"s3", "s3_not", "d1"}};
		for (String[] b : beklenen) {
			// Standing 100 blocks east at y 64 gets the shelter built. The second git, with no
			// offset and at fy, is the descent that sets the bulundu flag.
			git(p, b[0], 100, 0, 64);
			class_2338 s = konum(p, b[0]);
			// fy is 8 below the stored shelter y. The radio, the block above it and the chest are
			// all checked from that floor.
			int fy = s.method_10264() - 8;
			assertEquals(3, w.method_8320(new class_2338(s.method_10263() - 2, fy, s.method_10260() - 2)).method_11654(RadyoBlok.PARCA));
			assertTrue(w.method_8320(new class_2338(s.method_10263(), fy + 2, s.method_10260())).method_27852(class_2246.field_9983));
			class_2338 sandik = new class_2338(s.method_10263() + 2, fy, s.method_10260() - 3);
			assertEquals(b[1], NotEsyasi.notId(sandik(w, sandik, 13)));
			// s1 has no cassette, so slot 11 is checked only for s2 and s3, along with the
			// kaset_verildi flag.
			if (b[2] != null) {
				assertEquals(b[2], KasetEsyasi.kasetId(sandik(w, sandik, 11)));
				assertTrue(HikayeVeri.bayraklar(p).contains("kaset_verildi:" + b[2]));
			}
			assertTrue(!HikayeVeri.bayraklar(p).contains("bulundu:" + b[0]));
			git(p, b[0], 0, 0, fy);
			assertTrue(HikayeVeri.bayraklar(p).contains("bulundu:" + b[0]), b[0]);
		}
		// The siginak_hepsi advancement is done only after all three shelters are found.
		assertTrue(p.method_14236().isDone(o.server.method_3851().method_12896(Sinyal.id("siginak_hepsi"))));
		git(p, "koy", 100, 0, 64);
		class_2338 koy = konum(p, "koy");
		// method_5649 is taken at each entity's own y, so only horizontal position counts; three
		// class_1531 entities must score under 36.
		assertEquals(3, w.entities().stream().filter(e -> e instanceof class_1531
				&& e.method_5649(koy.method_10263(), e.method_23318(), koy.method_10260()) < 36).count());
		// Deniz'in evi meydanın 15 blok kuzeyinde: günlük ve kaset.
		assertEquals("d2", KasetEsyasi.kasetId(sandik(w, koy.method_10069(2, 0, -14), 13)));
		// At 15 blocks from the centre the village radio line is sent.
		git(p, "koy", 15, 0, 64);
		assertTrue(p.shown.contains("[chat] [Radio] The village. Everyone is here."), p.shown.toString());

		// Biyom evi: ovada (kiraz bahçesi de ova sayılır) yeterince kalınca yakına kaset evi kurulur, yeri söylenir.
		p.method_5808(30000.5, 64, 0.5, 0, 0);
		// Zeroing biyom_son_t and presetting 15 for ova lets the stay finish within the 60
		// one-second steps.
		HikayeVeri.degiskenAyarla(p, "biyom_son_t", "0");
		HikayeVeri.degiskenAyarla(p, "biyom_sure:ova", "15");
		for (int i = 0; i < 60 && !HikayeVeri.bayraklar(p).contains("biyom_kaset:ova"); i++)
			Oyun.tik(20);
		assertTrue(p.shown.stream().anyMatch(s -> s.startsWith("[chat] [Radio] Grass. I left a tape in a small house near ")));
		class_2338 bulunan = null;
		// Scans a 121 by 121 square at y 64 around x 30000, z 0 for the chest whose slot 13 holds
		// b_ova.
		for (class_2338 q : class_2338.method_10097(new class_2338(29940, 64, -60), new class_2338(30060, 64, 60)))
			if (w.method_8321(q) instanceof class_2595 c && "b_ova".equals(KasetEsyasi.kasetId(c.method_5438(13))))
				bulunan = q.method_10062();
		assertNotNull(bulunan);
		// The antenna lamp stands 8 above the chest and 2 back on both x and z.
		assertTrue(w.method_8320(bulunan.method_10069(-2, 8, -2)).method_27852(SinyalBloklari.ANTEN_LAMBASI));
		w.setBiome("plains", 0.8F);
	}

	@Test
	void biyomaGoreEvVeYalanKaset() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		p.method_5808(70000.5, 64, 0.5, 0, 0);
		HikayeVeri.gecmiseEkle(p, "b1_01|");
		try {
			// Bataklıkta ev iki blok yukarıda, köşe direkleri zemine iner.
			class_2338 ev = kaset(o, "swamp");
			assertEquals("b_bataklik", KasetEsyasi.kasetId(sandik(w, ev.method_10086(2), 13)));
			// The swamp house chest is 2 above the reported position, while this corner block is
			// at ground level.
			assertTrue(w.method_8320(ev.method_10069(-2, 0, -2)).method_27852(class_2246.field_37545));
			// Ormanda dört blok yukarıda, merdivenle çıkılır; koyu orman orman sayılmaz.
			ev = kaset(o, "forest");
			// The forest house chest is 4 up, and this block at z -3 is the climb up to it.
			assertEquals("b_orman", KasetEsyasi.kasetId(sandik(w, ev.method_10086(4), 13)));
			assertTrue(w.method_8320(ev.method_10069(0, 0, -3)).method_27852(class_2246.field_9983));
			ev = kaset(o, "dark_forest");
			// Dark forest gets its own cassette and a ground-level chest, unlike the plain forest
			// house.
			assertEquals("b_karanlik", KasetEsyasi.kasetId(sandik(w, ev, 13)));
			// Karda kapı boşluklu duvar ve sönük ocak.
			ev = kaset(o, "snowy_plains");
			assertEquals("b_kar", KasetEsyasi.kasetId(sandik(w, ev, 13)));
			// In the snow house, the block at z +2 is empty and the one beside it is not, which
			// forms the doorway.
			assertTrue(w.method_8320(ev.method_10069(0, 0, 2)).method_26215());
			assertTrue(w.method_8320(ev.method_10069(1, 0, 2)).method_27852(class_2246.field_9975));
			assertEquals(false, w.method_8320(ev.method_10069(1, 0, -1)).method_11654(net.minecraft.class_3922.field_17352));
			// Tanınmayan biyomda ev yok.
			w.setBiome("the_void", 0.5F);
			o.type("/sinyal test kaset");
			assertTrue(p.shown.contains("[chat] No cassette house for this biome."));
			// Yalan: söylenen yerde tuzak (ev 20 bloktan uzağa düşene dek); oraya varınca gerçek yer itiraf edilir.
			w.setBiome("plains", 0.8F);
			// Up to 20 tries are made, stopping at the first success message.
			for (int i = 0; i < 20 && !p.shown.contains("[chat] Lying cassette placed."); i++)
				o.type("/sinyal test yalan");
			assertTrue(p.shown.contains("[chat] Lying cassette placed."));
			// Rounds to the nearest multiple of 5, for example 123 / 5 = 24.6, rounded to 25, so
			// 125; the confession must quote these rounded numbers.
			long gx = Math.round(Integer.parseInt(HikayeVeri.degisken(p, "yalan_gx")) / 5f) * 5;
			long gz = Math.round(Integer.parseInt(HikayeVeri.degisken(p, "yalan_gz")) / 5f) * 5;
			// Arriving within 3 blocks on x and z of the lie spot makes the radio confess and
			// applies status effect field_38092.
			git(p, "yalan", 3, 3, 64);
			assertTrue(p.shown.contains("[chat] [Radio] I lied. The real one is at " + gx + " " + gz + "."), p.shown.toString());
			assertTrue(p.statusEffects().containsKey(net.minecraft.class_1294.field_38092));
		} finally {
			w.setBiome("plains", 0.8F);
		}
	}

	/** Bu biyomda /sinyal test kaset; kurulan evin yeri. */
	private static class_2338 kaset(StandInGame o, String biyom) {
		// Snowy biomes get temperature 0.0 and all others 0.7.
		o.server.method_30002().setBiome(biyom, biyom.startsWith("snowy") ? 0.0F : 0.7F);
		o.player.shown.clear();
		o.type("/sinyal test kaset");
		String onek = "[chat] Cassette house built at ";
		// Takes the first matching chat line, drops the dots and splits "x y z" into the three
		// coordinates.
		String[] s = o.player.shown.stream().filter(m -> m.startsWith(onek)).findFirst().orElseThrow()
				.substring(onek.length()).replace(".", "").split(" ");
		return new class_2338(Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]));
	}

	/** Hedefin x,z'sine göre oyuncuyu dx,dz ötede y'ye koyar, bir saniye geçer. */
	private static void git(class_3222 p, String id, int dx, int dz, int y) {
		// Only x and z of the target are used; y comes from the caller.
		class_2338 h = new class_2338(Integer.parseInt(HikayeVeri.degisken(p, id + "_x")), 0,
				Integer.parseInt(HikayeVeri.degisken(p, id + "_z")));
		p.method_5808(h.method_10263() + dx + 0.5, y, h.method_10260() + dz + 0.5, 0, 0);
		Oyun.tik(20);
	}

	private static class_2338 konum(class_3222 p, String ad) {
		// A missing "_y" variable gives y 0 instead of failing, while missing x or z throws on
		// parse.
		String y = HikayeVeri.degisken(p, ad + "_y");
		return new class_2338(Integer.parseInt(HikayeVeri.degisken(p, ad + "_x")), y == null ? 0 : Integer.parseInt(y),
				Integer.parseInt(HikayeVeri.degisken(p, ad + "_z")));
	}

	private static class_1799 sandik(class_3218 w, class_2338 yer, int yuva) {
		// Throws ClassCastException when the block entity at yer is not a class_2595, which fails
		// the test at that spot.
		return ((class_2595) w.method_8321(yer)).method_5438(yuva);
	}
}
