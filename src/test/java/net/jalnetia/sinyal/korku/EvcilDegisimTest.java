/*
 * Checks the pet change: at a morning during the story, an owned dog becomes changed and the radio
 * remarks on it. A later morning brings it back. degisikKopek builds the shared setup: the story
 * started, the izleme flag set, and an owned dog in the overworld. It then advances day by day
 * until the change happens. The tests then cover the dog standing by the bed after sleep and
 * staying put, a reset that falls while the owner is in the nether, and turning the setting off.
 */
package net.jalnetia.sinyal.korku;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.ag.AyarPayload;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.client.main.StandInGame;

/** Evcil değişim: sabah evcil "değişik" olur, ertesi sabah ya da ayar kapanınca geri döner. */
class EvcilDegisimTest {
	private static void sunucu(int n) {
		for (int i = 0; i < n; i++) Oyun.al().server.tick();
	}

	/** Sahibine bağlı bir köpek; sabahları değişene dek gün gün ilerler. */
	private static class_1493 degisikKopek(StandInGame o) {
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		// The story history and the izleme flag are set before the dog exists.
		HikayeVeri.gecmiseEkle(p, "baslangic|");
		HikayeVeri.bayrakEkle(p, "izleme");
		class_1493 kopek = class_1299.field_6055.method_5883(w, class_3730.field_16467);
		kopek.method_5808(6.5, 64, 0.5, 0, 0);
		kopek.setOwner(p);
		w.method_8649(kopek);
		// Each attempt jumps to tick 100 of day gun (day 3 gives 72100), ticks 20 times, and stops
		// at the first changed morning, up to day 59.
		for (int gun = 1; gun < 60 && !EvcilDegisim.degisikMi(kopek); gun++) {
			w.setTimeOfDay(gun * 24000L + 100);
			sunucu(20);
		}
		assertTrue(EvcilDegisim.degisikMi(kopek));
		return kopek;
	}

	@Test
	void sabahDegisirErtesiSabahDoner() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		class_1493 kopek = degisikKopek(o);
		assertTrue(p.shown.contains("[chat] [Radio] Is that your dog? Look at its eyes."));
		class_2338 yatak = new class_2338(-5, 64, -5);
		p.sleep(yatak);
		p.wakeUp(); // uyanınca yatağın yanında belirir
		// After waking, the dog is within a squared distance of 2 of (-4.5, 64, -4.5).
		assertTrue(kopek.method_5649(-4.5, 64, -4.5) <= 2.0);
		var yer = kopek.method_73189();
		// Navigation is ordered toward (20, 64, 20). After 20 ticks the dog must still be within
		// squared distance 4 of where it stood.
		kopek.method_5942().method_6337(20, 64, 20, 1.0);
		sunucu(20);
		assertTrue(kopek.method_5707(yer) < 4.0, "yerinde durur");
		// Moves to tick 100 of the following day; for example, 72100 becomes 72000 + 24100 =
		// 96100.
		w.setTimeOfDay(w.method_8532() / 24000 * 24000 + 24100);
		sunucu(20);
		assertFalse(EvcilDegisim.degisikMi(kopek));
		assertTrue(p.shown.contains("[chat] [Radio] Your dog is back. I think."));
	}

	@Test
	void uzaktaykenBiterseEtiketiDonunceKalkar() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		class_1493 kopek = degisikKopek(o);
		class_3218 nether = o.server.method_3847(class_1937.field_25180);
		p.changeWorld(nether);
		try {
			// Both dimensions' clocks jump to the next morning while the player is away. The
			// finally block brings the player back even if ticking fails.
			for (class_3218 d : List.of(w, nether)) d.setTimeOfDay(w.method_8532() / 24000 * 24000 + 24100);
			sunucu(20);
		} finally {
			p.changeWorld(w);
		}
		// The tag clears only after the player is back in the overworld.
		sunucu(20);
		assertFalse(EvcilDegisim.degisikMi(kopek), "dönünce eski haline döner");
	}

	@Test
	void ayarKapaninca() {
		StandInGame o = Oyun.sifirla();
		class_1493 kopek = degisikKopek(o);
		// The third flag is false here, and the check is that the dog reverts within 20 ticks.
		ClientPlayNetworking.send(new AyarPayload(true, true, false));
		sunucu(20);
		assertFalse(EvcilDegisim.degisikMi(kopek), "kapanınca hemen döner");
		// kapalıyken yeni değişim başlamaz
		for (int gun = 100; gun < 140; gun++) {
			o.server.method_30002().setTimeOfDay(gun * 24000L + 100);
			sunucu(20);
		}
		assertFalse(EvcilDegisim.degisikMi(kopek));
	}
}
