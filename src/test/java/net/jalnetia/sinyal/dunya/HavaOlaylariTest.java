/*
 * Checks the night weather events. An eligible player gets a storm or a silence announced over the
 * radio, the client's HavaIstemci sees it, and it ends at morning. The state lives in static
 * fields that basla rebuilds for each test. gece always moves to day 14000 of a later day, because
 * gun only grows and is shared across both tests, so time never runs backwards. The second test
 * shows that the forced event skips the eligibility checks and lasts into daytime until the bare
 * command clears it.
 */
package net.jalnetia.sinyal.dunya;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.client.HavaIstemci;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.main.StandInGame;

/** Gece hava olayları: uygun oyuncuya duyurulur, istemciye geçer, sabah biter. */
class HavaOlaylariTest {
	private static final String FIRTINA = "[chat] [Radio] A storm. Good. It can't hear you in a storm.";
	private static final String SESSIZ = "[chat] [Radio] Listen. Even the wind stopped.";

	private static StandInGame o;
	private static class_3222 p;
	private static class_3218 w;
	private static long gun = 100;

	/** Hikâyesi başlamış oyuncu; zorlanmış olay yok. */
	private static void basla() {
		o = Oyun.sifirla();
		p = o.player;
		w = o.server.method_30002();
		// Sends the command with no argument so no event is forced, and the story history lets the
		// player qualify for events.
		o.type("/sinyal hava");
		HikayeVeri.gecmiseEkle(p, "b1_01|");
		p.shown.clear();
	}

	/** Sıradaki gecenin ortası, bir saniye. */
	private static void gece() {
		// For example, gun 100 becomes 101 and the time becomes 101 × 24000 + 14000 = 2438000.
		w.setTimeOfDay(++gun * 24000 + 14000);
		Oyun.tik(20);
	}

	private static boolean istemcideOlay() {
		return HavaIstemci.firtina() || HavaIstemci.sessiz();
	}

	@Test
	void geceOlayiDuyurulurSabahBiter() {
		basla();
		HikayeVeri.bayrakEkle(p, "not:m_gun4");
		// At most 30 nights are tried, stopping on the first night an event reaches the client.
		for (int i = 0; i < 30 && !istemcideOlay(); i++)
			gece();
		assertTrue(istemcideOlay());
		// Whichever event the client holds decides which announcement must appear.
		assertTrue(p.shown.contains(HavaIstemci.firtina() ? FIRTINA : SESSIZ), p.shown.toString());
		// Sabah olay biter.
		w.setTimeOfDay(++gun * 24000 + 1000);
		Oyun.tik(20);
		assertFalse(istemcideOlay());
	}

	@Test
	void uygunOlmayanaOlayYokZorlananHerkese() {
		// Dördüncü gün notu yok, Nether'de ya da huzur sonunda: hiçbir gece olay yok.
		basla();
		for (int i = 0; i < 10; i++)
			gece();
		HikayeVeri.bayrakEkle(p, "not:m_gun4");
		// Ten nights pass in each state: without the note, in the Nether, and with son_huzur, in
		// that order.
		p.changeWorld(o.server.method_3847(class_1937.field_25180));
		for (int i = 0; i < 10; i++)
			gece();
		p.changeWorld(w);
		HikayeVeri.bayrakEkle(p, "son_huzur");
		for (int i = 0; i < 10; i++)
			gece();
		assertFalse(istemcideOlay());
		assertEquals(0, p.shown.stream().filter(s -> s.equals(FIRTINA) || s.equals(SESSIZ)).count());
		// Zorlanan olay uygunluk aramaz, gündüz de sürer; argümansız komut bitirir.
		o.type("/sinyal hava firtina");
		// The forced storm is checked at morning time, when a natural event would already have
		// ended.
		w.setTimeOfDay(++gun * 24000 + 1000);
		Oyun.tik(20);
		assertTrue(HavaIstemci.firtina());
		assertTrue(p.shown.contains(FIRTINA));
		o.type("/sinyal hava");
		Oyun.tik(20);
		assertFalse(istemcideOlay());
	}
}
