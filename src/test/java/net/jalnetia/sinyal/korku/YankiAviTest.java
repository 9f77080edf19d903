/*
 * Tests the underground echo hunt. `yeraltinda` carves an air pocket at y -20..-19 and places the
 * player at (0.5, -20, 0.5). It sets the source and nest variables and marks the nest at `YUVA` as
 * set up, so the hunt can run without earlier story steps. Setting `yanki_t` or `yuva_kirildi_t`
 * to 1 makes an echo spawn or a nest return due. The after-each hook refills the pocket and the
 * block under `YUVA` with `class_2246.field_10340`.
 */
package net.jalnetia.sinyal.korku;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.varlik.YankiVarligi;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.main.StandInGame;

/** Yankı avı: yeraltında arkada beliren yankı ve kırılıp geri gelen yuva. */
class YankiAviTest {
	/**
	 * Lies inside the pocket, 5 blocks along x and 2 along z from the player.
	 */
	private static final class_2338 YUVA = new class_2338(5, -20, 2);

	@AfterEach
	void temizle() {
		oyuk(class_2246.field_10340.method_9564());
		Oyun.al().server.method_30002().method_8501(YUVA.method_10074(), class_2246.field_10340.method_9564());
	}

	/** Oyuncunun arkasında (−z) ve durduğu yerde y −20..−19 boşluk. */
	private static void oyuk(class_2680 s) {
		class_3218 w = Oyun.al().server.method_30002();
		// The box x -22..22, z -34..6 reaches 34 blocks behind the player but only 5 ahead,
		// leaving room for an echo 20–32 blocks behind.
		for (class_2338 p : class_2338.method_10097(new class_2338(-22, -20, -34), new class_2338(22, -19, 6)))
			w.method_8501(p, s);
	}

	private static void sunucu(int n) {
		for (int i = 0; i < n; i++) Oyun.al().server.tick();
	}

	private static class_3222 yeraltinda(StandInGame o) {
		class_3222 p = o.player;
		oyuk(class_2246.field_10124.method_9564());
		p.method_5808(0.5, -20, 0.5, 0, 0);
		HikayeVeri.degiskenAyarla(p, "kaynak_x", "0");
		HikayeVeri.degiskenAyarla(p, "kaynak_y", "-40");
		HikayeVeri.degiskenAyarla(p, "kaynak_z", "600");
		HikayeVeri.degiskenAyarla(p, "yuva_x", String.valueOf(YUVA.method_10263()));
		HikayeVeri.degiskenAyarla(p, "yuva_y", String.valueOf(YUVA.method_10264()));
		HikayeVeri.degiskenAyarla(p, "yuva_z", String.valueOf(YUVA.method_10260()));
		HikayeVeri.degiskenAyarla(p, "yuva_kuruldu", "1");
		return p;
	}

	@Test
	void yankiArkadaBelirir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = yeraltinda(o);
		sunucu(20);
		// Without `yanki_t` no echo is due within 20 ticks. Once it is set, up to 20 ticks wait
		// for one found by `yankilar` with argument 96.
		assertTrue(YankiAvi.yankilar(p, 96).isEmpty(), "ilk çıkış için beklenir");
		HikayeVeri.degiskenAyarla(p, "yanki_t", "1");
		for (int i = 0; i < 20 && YankiAvi.yankilar(p, 96).isEmpty(); i++) sunucu(1);
		List<YankiVarligi> y = YankiAvi.yankilar(p, 96);
		assertEquals(1, y.size());
		double uzak = Math.sqrt(y.get(0).method_5858(p));
		// The range 19 to 33.5 leaves a margin around the 20–32 blocks in the message. A z below
		// the player's means behind.
		assertTrue(uzak >= 19 && uzak <= 33.5 && y.get(0).method_23321() < p.method_23321(), "arkada, 20-32 blok");
		sunucu(20);
		assertTrue(p.shown.contains("[actionbar] The echo hunts by sound. Sneak and stay quiet."));
		assertTrue(HikayeVeri.bayraklar(p).contains("yanki_tanisma"));
		// yüzeye çıkınca kaybolur
		p.method_5808(0.5, 64, 0.5, 0, 0);
		sunucu(20);
		assertFalse(y.get(0).method_5805());
	}

	@Test
	void yuvaKirilincaSusarVeGeriGelir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = yeraltinda(o);
		class_3218 w = o.server.method_30002();
		// The same block type is placed at `YUVA` and directly below it, so the two breaks can be
		// told apart.
		w.method_8501(YUVA, class_2246.field_37570.method_9564());
		w.method_8501(YUVA.method_10074(), class_2246.field_37570.method_9564());
		HikayeVeri.degiskenAyarla(p, "yanki_t", "1");
		sunucu(20);
		YankiVarligi yanki = YankiAvi.yankilar(p, 96).get(0);
		p.breakBlock(YUVA.method_10074()); // başka katalizör sayılmaz
		assertTrue(yanki.method_5805());
		p.breakBlock(YUVA);
		assertFalse(yanki.method_5805(), "yankılar kaybolur");
		assertTrue(p.shown.contains("[chat] [Radio] You broke the nest. It will be quiet for a while."));
		// While the nest is broken, a forced `yanki_t` brings no echo in 40 ticks. Setting
		// `yuva_kirildi_t` to 1 makes the rebuild due: the block returns, the variable is cleared,
		// and 20 more ticks bring one echo.
		HikayeVeri.degiskenAyarla(p, "yanki_t", "1");
		sunucu(40);
		assertTrue(YankiAvi.yankilar(p, 96).isEmpty(), "yuva kırıkken yankı gelmez");
		HikayeVeri.degiskenAyarla(p, "yuva_kirildi_t", "1");
		sunucu(20);
		assertTrue(w.method_8320(YUVA).method_27852(class_2246.field_37570), "yuva yeniden oluşur");
		assertNull(HikayeVeri.degisken(p, "yuva_kirildi_t"));
		sunucu(20);
		assertEquals(1, YankiAvi.yankilar(p, 96).size());
	}

	@Test
	void netherdeYuvaNeKurulurNeGeriGelir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = yeraltinda(o);
		class_3218 w = o.server.method_30002();
		// In the world for `class_1937.field_25180`, with a due rebuild and no `yuva_kuruldu`, 20
		// ticks must place nothing at `YUVA`. They must also leave the timer at "1" and
		// `yuva_kuruldu` unset. The `finally` block restores both the variable and the world even
		// on failure, and the pending rebuild happens back home.
		class_3218 nether = o.server.method_3847(class_1937.field_25180);
		p.changeWorld(nether);
		try {
			HikayeVeri.degiskenAyarla(p, "yuva_kirildi_t", "1");
			HikayeVeri.degiskenAyarla(p, "yuva_kuruldu", null);
			sunucu(20);
			assertFalse(nether.method_8320(YUVA).method_27852(class_2246.field_37570), "katalizör Nether'e konmaz");
			assertEquals("1", HikayeVeri.degisken(p, "yuva_kirildi_t"), "sayaç dönüşü bekler");
			assertNull(HikayeVeri.degisken(p, "yuva_kuruldu"), "yuva Nether'de kurulmaz");
		} finally {
			HikayeVeri.degiskenAyarla(p, "yuva_kuruldu", "1");
			p.changeWorld(w);
		}
		sunucu(20);
		assertTrue(w.method_8320(YUVA).method_27852(class_2246.field_37570), "dönünce yuva yeniden oluşur");
		assertNull(HikayeVeri.degisken(p, "yuva_kirildi_t"));
	}
}
