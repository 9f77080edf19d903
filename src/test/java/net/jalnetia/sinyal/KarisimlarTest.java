/*
 * Checks the mod's hooks into vanilla behaviour on the shared game. One test places a block next
 * to a row of special blocks and counts the particles and sounds that result. The other seeds the
 * fake-animal timer next to a real animal and checks what the fake copies and what it plays.
 */
package net.jalnetia.sinyal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.korku.SahteHayvan;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.client.main.StandInGame;

/** Mod'un karışımları: blok koyma etkileri ve sahte hayvanın gerçeğin ortam sesini alması. */
class KarisimlarTest {
	/**
	 * A hit on the block at `yer` from the up direction, so a held block is placed on top of it.
	 */
	private static class_3965 ust(class_2338 yer) {
		return new class_3965(class_243.method_24953(yer), class_2350.field_11036, yer, false);
	}

	@Test
	void konanBlokEtkiCikarir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		p.method_5808(800.5, 64, -2.5, 0, 0);
		// yakında yedi sculk; en çok altısı tepki verir, yalnız ilki ses çıkarır
		for (int x = 797; x <= 803; x++) w.method_8501(new class_2338(x, 63, 2), class_2246.field_37568.method_9564());
		// Cleared after the row is built, so the counts below come only from the placement.
		w.particles.clear();
		w.sounds.clear();
		p.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8831, 2));
		p.useBlock(class_1268.field_5808, ust(new class_2338(800, 63, 0)));

		assertTrue(w.method_8320(new class_2338(800, 64, 0)).method_27852(class_2246.field_10566));
		// Exactly one block-particle burst of the placed state, with count 7. Seven row blocks,
		// but only six of the next effect and one sound, which shows the cap of six reactions and
		// that only the first reaction makes a sound.
		assertEquals(1, w.particles.stream().filter(s -> s.effect() instanceof class_2388 b
				&& b.state().method_27852(class_2246.field_10566) && s.count() == 7).count());
		assertEquals(6, w.particles.stream().filter(s -> s.effect() == class_2398.field_38004).count());
		assertEquals(1, w.sounds.stream().filter(s -> s.sound() == class_3417.field_28081).count());

		// yeri dolu olduğundan yerleşemeyen blok etki çıkarmaz
		w.particles.clear();
		p.useBlock(class_1268.field_5808, ust(new class_2338(800, 63, 0)));
		// The stack started at 2. The first placement used one, and the blocked second one used
		// none.
		assertEquals(1, p.method_6047().method_7947());
		assertTrue(w.particles.isEmpty());
	}

	@Test
	void sahteHayvanOrtamSesiniAlir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		p.method_5808(900.5, 64, 0.5, 0, 0);
		HikayeVeri.gecmiseEkle(p, "b1_01|");
		// The history entry counts as started, and the timer equals the current world time, so the
		// fake is due on the next check within the 20 ticks.
		HikayeVeri.degiskenAyarla(p, "sahte_hayvan_t", String.valueOf(w.method_75260()));
		class_1308 inek = class_1299.field_6085.method_5883(w, class_3730.field_16467);
		inek.method_5808(900.5, 64, 10.5, 0, 0);
		w.method_8649(inek);
		w.sounds.clear();
		Oyun.tik(20);

		// `get(0)` throws if no entity passing `sahteMi` is within 32 of the player, so a missing
		// spawn fails here.
		class_1308 sahte = w.method_8390(class_1308.class, p.method_5829().method_1014(32), SahteHayvan::sahteMi).get(0);
		assertEquals(class_1299.field_6085, sahte.method_5864());
		// gerçeğin ortam sesi (burada yok) yerine yedek ses, doğum perdesinde
		assertTrue(w.sounds.stream().anyMatch(s -> s.sound() == class_3417.field_14603 && s.pitch() == 0.45f
				&& s.x() == sahte.method_24515().method_10263() + 0.5));
	}
}
