/*
 * Tests the flashlight item against the shared game instance that `Oyun.sifirla()` resets. Each
 * test equips the item and toggles it with `useItem`, then advances the server a set number of
 * ticks. It then inspects the light blocks placed in a fixed box, the reactions of creatures in
 * the beam, water handling and battery drain. The helpers count lights, spawn creatures on the x
 * 0.5 line ahead of the player and tick the server. The after-each hook resets the shared player
 * so one test's state does not reach the next.
 */
package net.jalnetia.sinyal.korku;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.blok.ElFeneriEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;
import net.jalnetia.sinyal.varlik.SizintiVarligi;
import net.jalnetia.sinyal.varlik.TaklitciVarligi;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_6089;
import net.minecraft.client.main.StandInGame;

/** El feneri: baktığı yere ışık koyar, demetteki yaratıkları etkiler, pili biter. */
class FenerTest {
	/**
	 * Runs after every test because the player comes from `Oyun.al()` and outlives a single test.
	 * The sneak flag is cleared here because `pilBiterVeDegisir` leaves it on.
	 */
	@AfterEach
	void temizle() {
		class_3222 p = Oyun.al().player;
		p.method_6033(p.method_6063());
		p.setSneaking(false);
	}

	/**
	 * Advances the server n ticks synchronously; an n of 0 or less does nothing.
	 */
	private static void sunucu(int n) {
		for (int i = 0; i < n; i++) Oyun.al().server.tick();
	}

	/**
	 * Counts blocks of type `class_2246.field_31037` whose `class_6089.field_31187` value is at
	 * least `enAz`. The box spans x -6..6, y 63..70 and z -2..32, which is 13 × 8 × 35 = 3640
	 * positions around where the tests place creatures. With `enAz` 0 every such block counts,
	 * which is how the tests check that switching off removes them all.
	 */
	private static int isiklar(class_3218 w, int enAz) {
		int n = 0;
		for (class_2338 p : class_2338.method_10097(new class_2338(-6, 63, -2), new class_2338(6, 70, 32))) {
			var s = w.method_8320(p);
			if (s.method_27852(class_2246.field_31037) && s.method_11654(class_6089.field_31187) >= enAz) n++;
		}
		return n;
	}

	/**
	 * Creates an entity of the given type, places it at x 0.5, y 64 and the given z, and adds it
	 * to `w`. All three creatures in the beam test sit at z 5.5 to 10.5, inside the counted box.
	 */
	private static <T extends class_1308> T koy(class_3218 w, class_1299<T> tur, double z) {
		T e = tur.method_5883(w, class_3730.field_16467);
		e.method_5808(0.5, 64, z, 0, 0);
		w.method_8649(e);
		return e;
	}

	@Test
	void isikSacarVeYaratiklariEtkiler() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		class_1799 fener = new class_1799(SinyalBloklari.EL_FENERI);
		p.method_5673(class_1304.field_6173, fener);
		// The value 20 is passed to `method_36457` before switching on. After two ticks the test
		// expects exactly one light at level 15, where the player looks, and at least three at
		// level 10 or more around that point and near the hand.
		p.method_36457(20);
		p.useItem(class_1268.field_5808);
		assertTrue(ElFeneriEsyasi.acik(fener));
		sunucu(2);
		assertEquals(1, isiklar(w, 15), "baktığı yerde en parlak ışık");
		assertTrue(isiklar(w, 10) >= 3, "çevresinde ve el yanında ışık");
		// demetteki yaratıklar
		GolgeVarligi g = koy(w, SinyalVarliklar.GOLGE, 10.5);
		// The shadow gets the player's id as its target and the third creature gets the player
		// through `method_5980`. This lets the test later check that the light makes it drop that
		// target.
		g.hedefAyarla(p.method_5667());
		TaklitciVarligi t = koy(w, SinyalVarliklar.TAKLITCI, 5.5);
		SizintiVarligi s = koy(w, SinyalVarliklar.SIZINTI, 7.5);
		s.method_5980(p);
		// Putting the value back to 0 changes where the light falls before the four ticks in which
		// the shadow must vanish, the mimic must freeze and `getTarget()` must become null.
		p.method_36457(0);
		sunucu(4);
		assertFalse(g.method_5805(), "gölge ışıkta kaybolur");
		assertFalse(t.method_6121(w, p), "taklitçi ışıkta donar");
		assertNull(s.getTarget(), "sızıntı ışıkta hedefini bırakır");
		// A second `useItem` toggles the light off; after two ticks no light block of any level
		// may remain.
		p.useItem(class_1268.field_5808);
		sunucu(2);
		assertEquals(0, isiklar(w, 0), "kapanınca ışıklar kalkar");
	}

	@Test
	void sudakiIsikSuyuKurutmaz() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		// The region x -4..4, y 62..63, z 2..14 is filled with `class_2246.field_10382` using flag
		// 3, so the light lands inside it.
		Iterable<class_2338> gol = class_2338.method_10097(new class_2338(-4, 62, 2), new class_2338(4, 63, 14));
		for (class_2338 k : gol) w.method_8652(k, class_2246.field_10382.method_9564(), 3);
		try {
			class_1799 fener = new class_1799(SinyalBloklari.EL_FENERI);
			p.method_5673(class_1304.field_6173, fener);
			p.method_36457(30);
			p.useItem(class_1268.field_5808);
			sunucu(10); // ışık birkaç kez yenilenir
			int sulu = 0;
			for (class_2338 k : gol) {
				var d = w.method_8320(k);
				if (d.method_27852(class_2246.field_31037)) {
					// Every light found in the pool must have `class_6089.field_31188` true. The
					// count `sulu` must end above zero, otherwise the loop would pass without
					// finding any light.
					assertTrue(d.method_11654(class_6089.field_31188), "sudaki ışık suyla dolu kalır");
					sulu++;
				}
			}
			assertTrue(sulu > 0);
			p.useItem(class_1268.field_5808);
			sunucu(2);
			// After switching off, every position must again hold `field_10382`, so removing a
			// light has to restore that block rather than leave air. The position string names the
			// failing block.
			for (class_2338 k : gol) assertTrue(w.method_8320(k).method_27852(class_2246.field_10382), k.toString());
		} finally {
			// Runs even when an assertion fails, so later tests on the shared world see the same
			// ground. Layer y 63 gets `class_2246.field_10219` and layer y 62 gets
			// `class_2246.field_10566`.
			for (class_2338 k : gol)
				w.method_8652(k, (k.method_10264() == 63 ? class_2246.field_10219 : class_2246.field_10566).method_9564(), 3);
		}
	}

	@Test
	void pilBiterVeDegisir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_1799 fener = new class_1799(SinyalBloklari.EL_FENERI);
		// Damage is set to the maximum minus 50, leaving 50 units. The test expects 20 × 52 = 1040
		// ticks to be enough for both radio lines to appear and for the item to end switched off
		// with no lights left.
		fener.method_7974(fener.method_7936() - 50);
		p.method_5673(class_1304.field_6173, fener);
		p.useItem(class_1268.field_5808);
		sunucu(20 * 52);
		assertTrue(p.shown.contains("[chat] [Radio] Your light is dying."));
		assertTrue(p.shown.contains("[chat] [Radio] Now it's dark. Good."));
		assertFalse(ElFeneriEsyasi.acik(fener));
		assertEquals(0, isiklar(o.server.method_30002(), 0));
		p.useItem(class_1268.field_5808); // boş fener açılmaz
		assertFalse(ElFeneriEsyasi.acik(fener));
		assertTrue(p.shown.contains("[actionbar] The flashlight is dead."));
		// Two batteries go into slot 5 and the player sneaks while using the item. The item must
		// return to zero damage, the stack must drop to one and `fener_uyari` must be cleared.
		p.method_31548().method_5447(5, new class_1799(SinyalBloklari.PIL, 2));
		p.setSneaking(true);
		p.useItem(class_1268.field_5808);
		assertEquals(0, fener.method_7919(), "pil takılınca dolar");
		assertEquals(1, p.method_31548().method_5438(5).method_7947());
		assertNull(net.jalnetia.sinyal.hikaye.HikayeVeri.degisken(p, "fener_uyari"));
	}
}
