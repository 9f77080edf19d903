/*
 * Tests the region scares: an unseen digger breaking toward the player underground, a surface
 * figure that closes in only when unwatched, and the states that keep the surface timer from being
 * set. Blocks changed through koy, plus the wall the digger breaks, are recorded in eski and
 * restored after each test along with survival mode. basla starts the story for the player, and
 * sunucu advances only the server. Each test seeds a region timer and then ticks until the
 * matching story variable shows up.
 */
package net.jalnetia.sinyal.korku;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.ag.AyarPayload;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.minecraft.class_1531;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.client.main.StandInGame;

/** Bölge korkuları: yeraltında duvar kazma, yüzeyde korkuluk, koşulları. */
class BolgeKorkulariTest {
	/**
	 * Keeps the first state seen at each position, so restoring undoes a test's edits and not only
	 * its last one.
	 */
	private final Map<class_2338, class_2680> eski = new HashMap<>();

	@AfterEach
	void temizle() {
		class_3218 w = Oyun.al().server.method_30002();
		// Restores every recorded block before the next test runs.
		eski.forEach(w::method_8501);
		Oyun.al().player.setGameMode(class_1934.field_9215);
	}

	private void koy(class_3218 w, class_2338 p, class_2680 s) {
		// putIfAbsent keeps the original state when the same position is set twice.
		eski.putIfAbsent(p, w.method_8320(p));
		w.method_8501(p, s);
	}

	private static void sunucu(int n) {
		for (int i = 0; i < n; i++) Oyun.al().server.tick();
	}

	private static void basla(class_3222 p) {
		HikayeVeri.gecmiseEkle(p, "baslangic|");
		// bolge_kosan_t is given this fixed value in every test before the region timers are
		// seeded.
		HikayeVeri.degiskenAyarla(p, "bolge_kosan_t", "999999999");
	}

	@Test
	void yeraltindaDuvarKazilir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		koy(w, new class_2338(0, 40, 0), class_2246.field_10124.method_9564());
		koy(w, new class_2338(0, 41, 0), class_2246.field_10124.method_9564());
		p.method_5808(0.5, 40, 0.5, 0, 0);
		basla(p);
		// Setting the mine timer to 1 lets the loop tick, up to 6000 times, until a dig starts and
		// sets kazma_adim.
		HikayeVeri.degiskenAyarla(p, "bolge_maden_t", "1");
		w.sounds.clear();
		for (int i = 0; i < 6000 && HikayeVeri.degisken(p, "kazma_adim") == null; i++) sunucu(1);
		class_2338 duvar = new class_2338(Integer.parseInt(HikayeVeri.degisken(p, "kazma_x")),
				Integer.parseInt(HikayeVeri.degisken(p, "kazma_y")), Integer.parseInt(HikayeVeri.degisken(p, "kazma_z")));
		// The digger breaks this wall block, so it too is recorded for restoration.
		eski.putIfAbsent(duvar, w.method_8320(duvar));
		// A squared distance of 1 from (0, 41, 0) means the wall block sits directly beside the
		// head-height air block.
		assertEquals(1, duvar.method_10262(new class_2338(0, 41, 0)), 0.0, "baş hizasında yandaki taş");
		var istemci = o.client.method_1483().played();
		istemci.clear();
		// 220 ticks are enough for at least 16 digging sounds and for the wall to open. The dig
		// step is then cleared, and a scream reaches the client.
		sunucu(220);
		assertTrue(w.sounds.stream().filter(s -> s.sound() == class_3417.field_14658).count() >= 16, "yaklaşan kazma sesleri");
		assertTrue(w.method_8320(duvar).method_26215(), "duvar taşı kırıldı");
		assertNull(HikayeVeri.degisken(p, "kazma_adim"));
		assertTrue(istemci.stream().anyMatch(s -> s.id().equals(SinyalSesleri.ANI_CIGLIK.id())), "ani korku istemcide");
	}

	@Test
	void korkulukYaklasirVeVuruluncaDagilir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		basla(p);
		HikayeVeri.degiskenAyarla(p, "bolge_yuzey_t", "1");
		// The seeded surface timer is ticked up to 8000 times until the figure's UUID is stored in
		// korkuluk.
		for (int i = 0; i < 8000 && HikayeVeri.degisken(p, "korkuluk") == null; i++) sunucu(1);
		class_1531 k = (class_1531) o.server.method_30002().method_66347(java.util.UUID.fromString(HikayeVeri.degisken(p, "korkuluk")));
		// bakılırken kıpırdamaz
		p.method_5702(net.minecraft.class_2183.class_2184.field_9851, k.method_33571().method_1031(0, -0.2, 0));
		double uzak = p.method_5858(k);
		sunucu(100);
		// The squared distance must stay equal within 1e-6 across 100 ticks of being watched.
		assertEquals(uzak, p.method_5858(k), 1e-6);
		// arkası dönünce yaklaşır
		p.method_36456(p.method_36454() + 180);
		sunucu(40);
		assertTrue(p.method_5858(k) < uzak);
		float akil = AkilSagligi.deger(p);
		p.attack(k);
		assertFalse(k.method_5805(), "vurulunca dağılır");
		assertNull(HikayeVeri.degisken(p, "korkuluk"));
		// Hitting the figure removes it, clears korkuluk, and costs at least 8 sanity, with 0.01
		// tolerance.
		assertTrue(AkilSagligi.deger(p) <= akil - 8 + 0.01f, "ani korku aklı sarsar");
	}

	@Test
	void kapaliYaraticidaVeSavastaOlmaz() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		basla(p);
		sunucu(20);
		// This first run shows the timer is set when nothing blocks it, so the null checks below
		// are meaningful.
		assertNotNull(HikayeVeri.degisken(p, "bolge_yuzey_t"), "açıkken sayaç kurulur");
		for (int durum = 0; durum < 3; durum++) {
			Oyun.sifirla();
			basla(p);
			// State 0 sends the setting with its first flag false, state 1 adds the savas flag,
			// and state 2 switches to creative mode.
			if (durum == 0) ClientPlayNetworking.send(new AyarPayload(false, true, true));
			if (durum == 1) HikayeVeri.bayrakEkle(p, "savas");
			if (durum == 2) p.setGameMode(class_1934.field_9220);
			sunucu(20);
			assertNull(HikayeVeri.degisken(p, "bolge_yuzey_t"), "durum " + durum);
		}
	}
}
