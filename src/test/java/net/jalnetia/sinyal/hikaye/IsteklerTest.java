/*
 * Checks Deniz's sound requests. When istek_t has come due, a request id is stored in "istek"
 * within a second. It can be met by chat text, by touching a block while the radio is on, or by
 * standing in rain. Each one met becomes a "ses:" flag, clears "istek" and schedules the next
 * request later. Ids already flagged are skipped, rain is only asked for while it rains, and
 * meeting the whole sequence grants the istek_hepsi advancement.
 */
package net.jalnetia.sinyal.hikaye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.Sinyal;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.client.main.StandInGame;

/** Deniz'in istediği sesler: sırayla istenir, dokunarak, yazarak ya da bekleyerek verilir. */
class IsteklerTest {
	/** m_gun4 notunu okumuş, elinde açık radyo olan oyuncu; ilk istek hemen gelir. */
	private static StandInGame hazirla() {
		// The radio goes in slot 0 with its part value set to 3, which these tests treat as a
		// working radio. The not:m_gun4 flag is the precondition for requests. istek_t "0" is
		// already due.
		StandInGame o = Oyun.sifirla();
		class_1799 radyo = new class_1799(SinyalBloklari.RADYO_ESYA);
		RadyoEsyasi.parcaAyarla(radyo, 3);
		o.player.method_31548().method_5447(0, radyo);
		HikayeVeri.bayrakEkle(o.player, "not:m_gun4");
		HikayeVeri.degiskenAyarla(o.player, "istek_t", "0");
		return o;
	}

	/** Sunucu n saniye işler (oyuncuya gösterilenler silinmez). */
	private static void saniye(StandInGame o, int n) {
		// Ticks run directly on the server at 20 per second, so nothing in shown is cleared
		// between them.
		for (int i = 0; i < 20 * n; i++)
			o.server.tick();
	}

	/** Sıradaki isteği hemen başlatır. */
	private static String sonraki(StandInGame o) {
		// Setting istek_t back to "0" makes the next request due at once, instead of after its
		// scheduled delay.
		HikayeVeri.degiskenAyarla(o.player, "istek_t", "0");
		saniye(o, 1);
		return HikayeVeri.degisken(o.player, "istek");
	}

	private static void dokun(class_3222 p, class_2338 konum) {
		// The block is used through a hit aimed at its own position.
		p.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(konum), class_2350.field_11036, konum, false));
	}

	@Test
	void sozIstegiSohbetleVerilir() {
		StandInGame o = hazirla();
		class_3222 p = o.player;
		saniye(o, 1);
		assertEquals("soz", HikayeVeri.degisken(p, "istek"));
		assertTrue(p.shown.contains("[chat] [Radio] Say something to me. Anything. Type it on the radio."));

		// Ayraçlardan başka bir şey yazılmazsa söz sayılmaz
		p.chat(" ;,| ");
		assertFalse(HikayeVeri.bayraklar(p).contains("ses:soz"));

		// Ayraçlar boşluğa döner, söz 60 harfte kesilir
		p.shown.clear();
		p.chat("beni; unutma " + "a".repeat(60));
		// The expected value traces the rule: ';' becomes a space, giving "beni  unutma " plus 60
		// a's, 73 characters. That is cut to its first 60.
		String soz = ("beni  unutma " + "a".repeat(60)).substring(0, 60);
		assertTrue(HikayeVeri.bayraklar(p).contains("ses:soz"));
		assertEquals(soz, HikayeVeri.degisken(p, "soz"));
		assertTrue(p.shown.contains("[actionbar] Sound recorded."));
		assertTrue(p.shown.contains("[chat] [Radio] \"" + soz + "\". I'll keep it."));
		assertNull(HikayeVeri.degisken(p, "istek"));
		long simdi = o.server.method_30002().method_75260();
		// The next request is at least 6000 ticks away, five minutes at 20 ticks per second.
		assertTrue(Long.parseLong(HikayeVeri.degisken(p, "istek_t")) >= simdi + 6000);
	}

	@Test
	void isteklerSiraylaVerilir() {
		StandInGame o = hazirla();
		class_3222 p = o.player;
		class_3218 dunya = o.server.method_30002();
		class_2338 kapi = new class_2338(2, 64, 0), can = new class_2338(-2, 64, 0);
		dunya.method_8501(kapi, class_2246.field_10403.method_9564());
		dunya.method_8501(can, class_2246.field_16332.method_9564());
		// Soz is marked as given, so the sequence starts past it.
		HikayeVeri.bayrakEkle(p, "ses:soz");

		// Verilmiş ses atlanır; istenmeyen kapıya dokunmak sayılmaz
		assertEquals("koyun", sonraki(o));
		// The current request is koyun, so touching the door records nothing.
		dokun(p, kapi);
		assertFalse(HikayeVeri.bayraklar(p).contains("ses:kapi"));

		// Kapı: radyo kapalıyken sayılmaz, açıkken kaydedilir
		HikayeVeri.bayrakEkle(p, "ses:koyun");
		// Koyun is flagged and the open request cleared so that sonraki moves on to the door.
		HikayeVeri.degiskenAyarla(p, "istek", null);
		assertEquals("kapi", sonraki(o));
		class_1799 radyo = p.method_31548().method_5438(0);
		// The same radio stack is toggled off and later on again, so only its off state differs
		// between the two touches.
		RadyoEsyasi.kapaliAyarla(radyo, true);
		dokun(p, kapi);
		assertFalse(HikayeVeri.bayraklar(p).contains("ses:kapi"));
		RadyoEsyasi.kapaliAyarla(radyo, false);
		p.shown.clear();
		dokun(p, kapi);
		assertTrue(p.shown.contains("[chat] [Radio] Knock knock. I learned it."));

		assertEquals("can", sonraki(o));
		dokun(p, can);
		assertTrue(HikayeVeri.bayraklar(p).contains("ses:can"));

		// Yağmur yağmıyorsa yağmur istenmez
		assertNull(sonraki(o));

		// Yağmur: ilerleme yağmurda artar, kuruda azalır
		dunya.setWeather(true, false);
		assertEquals("yagmur", sonraki(o));
		saniye(o, 3);
		assertEquals("3", HikayeVeri.degisken(p, "istek_ilerleme"));
		dunya.setWeather(false, false);
		saniye(o, 1);
		// Three rainy seconds raise the progress to 3, and one dry second lowers it to 2: plus one
		// per rainy second, minus one per dry one.
		assertEquals("2", HikayeVeri.degisken(p, "istek_ilerleme"));
		dunya.setWeather(true, false);
		saniye(o, 3);
		// From 2, three more rainy seconds complete the sound, while 3 alone did not earlier.
		assertTrue(HikayeVeri.bayraklar(p).contains("ses:yagmur"));
		assertTrue(p.method_14236().isDone(o.server.method_3851().method_12896(Sinyal.id("istek_hepsi"))));
	}
}
