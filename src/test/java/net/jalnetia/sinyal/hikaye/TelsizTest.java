/*
 * Checks that a player carrying a working radio has their chat lines sent as "[Radio]" lines
 * instead of plain chat. Another player hears those lines only while holding a radio of their own.
 * The tests also check that a switched-off radio falls back to plain chat, and how echoes behave
 * during the izleme stage. Each test starts from Oyun.sifirla, gives the radio through radyoVer,
 * and compares the player's shown list with the expected lines.
 */
package net.jalnetia.sinyal.hikaye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.client.main.StandInGame;

/** Radyodan sohbet: satır telsize gider, düz sohbete düşmez. */
class TelsizTest {
	/**
	 * Slot 0 receives a three-part radio. The stack is returned so that a test can switch that
	 * same item off and on.
	 */
	private static class_1799 radyoVer(class_3222 p) {
		class_1799 radyo = new class_1799(SinyalBloklari.RADYO_ESYA);
		RadyoEsyasi.parcaAyarla(radyo, 3);
		p.method_31548().method_5447(0, radyo);
		return radyo;
	}

	@Test
	void radyodanKonusulur() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		radyoVer(p);
		p.chat("kimse var mi");
		assertTrue(p.shown.contains("[chat] [Radio] Deneme: kimse var mi"));
		// The plain "<Deneme>" form must be absent, so the line was not sent twice.
		assertFalse(p.shown.contains("[chat] <Deneme> kimse var mi"));

		// Radyosuz satır düz sohbete gider
		p.method_31548().method_5448();
		// Clearing shown lets the following assertEquals demand exactly one plain chat line.
		p.shown.clear();
		p.chat("merhaba");
		assertEquals(List.of("[chat] <Deneme> merhaba"), p.shown);
	}

	@Test
	void digerOyuncuRadyosuAcikkenDuyar() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		radyoVer(p);
		// The second player gets a random UUID, so it cannot collide with the local player's
		// profile.
		class_3222 ikinci = new class_3222(o.server, o.server.method_30002(), new GameProfile(UUID.randomUUID(), "Ikinci"));
		try {
			o.server.join(ikinci);
			o.server.join(p); // yerel oyuncu yine ilki
			p.chat("duyan var mi");
			// Without a radio, the second player receives nothing at all, not even the plain chat
			// form.
			assertEquals(List.of(), ikinci.shown);
			radyoVer(ikinci);
			p.chat("simdi");
			assertEquals(List.of("[chat] [Radio] Deneme: simdi"), ikinci.shown);
		} finally {
			// The second player is disconnected even if an assertion fails, so later tests do not
			// see it.
			o.server.disconnect(ikinci);
		}
	}

	@Test
	void kapaliRadyoVeYanki() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_1799 radyo = radyoVer(p);

		// Kapalı radyo telsiz değildir
		RadyoEsyasi.kapaliAyarla(radyo, true);
		p.chat("alo");
		// With the radio switched off, the line reaches only plain chat, and nothing else is
		// shown.
		assertEquals(List.of("[chat] <Deneme> alo"), p.shown);
		RadyoEsyasi.kapaliAyarla(radyo, false);

		// İzleme aşamasında satır bazen göndericiye geri döner
		HikayeVeri.bayrakEkle(p, "izleme");
		// The echo is stored only on some lines, so the same line is sent up to 200 times until
		// telsiz_yanki appears.
		for (int i = 0; i < 200 && HikayeVeri.degisken(p, "telsiz_yanki") == null; i++)
			p.chat("ben; burada, misin");
		// Semicolons and commas become spaces, so "ben; burada, misin" is stored as "ben  burada
		// misin" with double spaces.
		assertEquals("ben  burada  misin", HikayeVeri.degisken(p, "telsiz_yanki"));
		assertNotNull(HikayeVeri.degisken(p, "telsiz_yanki_t"));

		// Zamanı gelince radyodan çalar
		HikayeVeri.degiskenAyarla(p, "telsiz_yanki_t", "0");
		p.shown.clear();
		for (int i = 0; i < 20; i++)
			o.server.tick();
		assertTrue(p.shown.contains("[chat] [Radio] Deneme: ben  burada  misin"));
		// Once played, the stored echo is removed.
		assertNull(HikayeVeri.degisken(p, "telsiz_yanki"));

		// Radyo kapalıyken zamanı gelen yankı düşer
		HikayeVeri.degiskenAyarla(p, "telsiz_yanki", "duyma");
		HikayeVeri.degiskenAyarla(p, "telsiz_yanki_t", "0");
		RadyoEsyasi.kapaliAyarla(radyo, true);
		p.shown.clear();
		for (int i = 0; i < 20; i++)
			o.server.tick();
		assertFalse(p.shown.contains("[chat] [Radio] Deneme: duyma"));
		// A due echo is dropped while the radio is off, and its time variable is cleared as well.
		assertNull(HikayeVeri.degisken(p, "telsiz_yanki_t"));
	}
}
