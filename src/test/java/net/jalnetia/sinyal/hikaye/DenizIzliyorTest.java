/*
 * Checks that, once the player has the "izleme" flag, opening a chest, breaking the block placed
 * at SCULK and moving while sneaking each draw exactly one "[Radio]" chat line. All three tests
 * work on the game that Oyun hands out, so the cleanup after each test puts both fixed positions
 * back to one block state and ends sneaking before the next test places anything. Output is read
 * back from the player's shown list.
 */
package net.jalnetia.sinyal.hikaye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.Oyun;
import net.minecraft.class_1268;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.client.main.StandInGame;

/** Deniz izliyor: sandık, sculk ve eğilerek yürüme radyodan bir replikle karşılanır. */
class DenizIzliyorTest {
	/**
	 * The two spots sit four blocks apart on x around the origin. Both the tests and the cleanup
	 * use them, so anything placed is always undone.
	 */
	private static final class_2338 SANDIK = new class_2338(2, 64, 0), SCULK = new class_2338(-2, 64, 0);

	@AfterEach
	void temizle() {
		var w = Oyun.al().server.method_30002();
		w.method_8501(SANDIK, class_2246.field_10124.method_9564());
		w.method_8501(SCULK, class_2246.field_10124.method_9564());
		Oyun.al().player.setSneaking(false);
	}

	private static void sandikAc(class_3222 p) {
		p.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(SANDIK), class_2350.field_11036, SANDIK, false));
	}

	/**
	 * Only lines with the radio prefix count, so actionbar or other chat output never changes the
	 * sizes asserted below.
	 */
	private static List<String> radyo(class_3222 p) {
		return p.shown.stream().filter(s -> s.startsWith("[chat] [Radio] ")).toList();
	}

	@Test
	void sandikAcilincaKonusur() {
		StandInGame o = Oyun.sifirla();
		HikayeVeri.bayrakEkle(o.player, "izleme");
		o.server.method_30002().method_8501(SANDIK, class_2246.field_10034.method_9564());
		sandikAc(o.player);
		assertEquals(1, radyo(o.player).size());
		// The pattern accepts either of two lines, so it does not matter which reply is picked.
		assertTrue(radyo(o.player).get(0).matches(".*(What are you looking for\\?|I already checked that chest\\.)"));
	}

	@Test
	void beklemeVeTekSeferlikSculk() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		var w = o.server.method_30002();
		w.method_8501(SANDIK, class_2246.field_10034.method_9564());
		sandikAc(p); // izleme bayrağı yok: sessiz
		assertEquals(List.of(), radyo(p));
		HikayeVeri.bayrakEkle(p, "izleme");
		sandikAc(p);
		// This second open falls inside the waiting period, so the count stays at one.
		sandikAc(p); // bekleme süresi dolmadı
		assertEquals(1, radyo(p).size());
		w.method_8501(SCULK, class_2246.field_37568.method_9564());
		p.breakBlock(SCULK); // sculk beklemeyi tanımaz
		assertEquals("[chat] [Radio] Don't break that. That's me.", radyo(p).get(1));
		w.method_8501(SCULK, class_2246.field_37568.method_9564());
		// With izleme_t cleared, no waiting period applies, so the silence that follows can only
		// come from the sculk line being one-time.
		HikayeVeri.degiskenAyarla(p, "izleme_t", null);
		p.breakBlock(SCULK); // yalnız bir kez
		assertEquals(2, radyo(p).size());
	}

	@Test
	void egilerekYuruyunce() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		HikayeVeri.bayrakEkle(p, "izleme");
		p.setSneaking(true);
		// The loop gives the reaction up to nine seconds and stops as soon as a radio line
		// appears. z alternates between 0.5 and 1.5 (i=0 gives 0.5, i=1 gives 1.5), so the
		// sneaking player moves every second.
		for (int i = 0; i < 9 && radyo(p).isEmpty(); i++) {
			p.method_5808(0.5, 64, 0.5 + (i % 2), 0, 0); // her saniye bir blok ileri geri
			for (int t = 0; t < 20; t++) o.server.tick();
		}
		// The loop stops at the first output, so this checks that a single reaction yields one
		// line, not several.
		assertEquals(1, radyo(p).size());
		assertTrue(radyo(p).get(0).matches(".*(Why are you sneaking\\? I can still see you\\.|Quiet feet\\. Good\\.)"));
	}
}
