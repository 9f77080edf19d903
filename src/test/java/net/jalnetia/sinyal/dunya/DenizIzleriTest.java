/*
 * Checks the footprint particles that appear while the izleme flag is set. The first test advances
 * the game a second at a time until IZ particles are sent, then checks their count, distance,
 * height and that they approach the player. The second test makes a track due by setting iz_t to 0
 * and shows that no prints are sent without izleme, in the Nether, or after an ending flag. izler
 * filters a world's sent particles to IZ, and uzak gives their horizontal distance to the player.
 */
package net.jalnetia.sinyal.dunya;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.SinyalParcaciklar;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.main.StandInGame;

/** Deniz'in izleri: izleme aşamasında Overworld'de oyuncuya doğru gelen ayak izleri. */
class DenizIzleriTest {
	@Test
	void izlemedeBirkacDakikadaIzDuser() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		p.method_5808(50000.5, 64, 0.5, 0, 0);
		HikayeVeri.bayrakEkle(p, "izleme");
		w.particles.clear();
		// At most 190 one-second steps (3800 ticks) run, and the loop stops at the first step that
		// records any print, so the batch is checked as sent.
		for (int i = 0; i < 190 && izler(w).isEmpty(); i++)
			Oyun.tik(20);
		List<class_1937.SentParticles> iz = izler(w);
		// A batch holds 4 to 7 prints, each within 12.5 blocks horizontally and at y 64.015.
		assertTrue(iz.size() >= 4 && iz.size() <= 7, "iz " + iz.size());
		for (class_1937.SentParticles s : iz) {
			assertTrue(uzak(p, s) <= 12.5, "uzak " + uzak(p, s));
			assertEquals(64.015, s.y(), 1e-9);
		}
		// İzler oyuncuya doğru gelir.
		assertTrue(uzak(p, iz.get(iz.size() - 1)) < uzak(p, iz.get(0)));
	}

	@Test
	void izlemeYoksaSondaVeNetherdeIzYok() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		class_3218 nether = o.server.method_3847(class_1937.field_25180);
		p.method_5808(60000.5, 64, 0.5, 0, 0);
		// Both worlds' particle logs are cleared so any print in either would fail the final
		// assertions.
		w.particles.clear();
		nether.particles.clear();
		// İz zamanı gelmiş olsa da: izleme yok; izleme var ama Nether'de; izleme var ama bir son görüldü.
		HikayeVeri.degiskenAyarla(p, "iz_t", "0");
		// Each case gets 20 ticks before the next condition is changed.
		Oyun.tik(20);
		HikayeVeri.bayrakEkle(p, "izleme");
		p.changeWorld(nether);
		Oyun.tik(20);
		p.changeWorld(w);
		HikayeVeri.bayrakEkle(p, "son_sessizlik");
		Oyun.tik(20);
		assertTrue(izler(w).isEmpty());
		assertTrue(izler(nether).isEmpty());
	}

	private static List<class_1937.SentParticles> izler(class_3218 w) {
		// Compares effects by identity with SinyalParcaciklar.IZ.
		return w.particles.stream().filter(s -> s.effect() == SinyalParcaciklar.IZ).toList();
	}

	private static double uzak(class_3222 p, class_1937.SentParticles s) {
		// Ignores y, so only the horizontal gap counts against the 12.5 limit.
		return Math.hypot(s.x() - p.method_23317(), s.z() - p.method_23321());
	}
}
