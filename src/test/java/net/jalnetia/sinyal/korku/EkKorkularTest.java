/*
 * Tests the extra scares, which need the "not:m_gun4" flag. One is a copy of the player lying in
 * the bed after waking. Another is a chest that opens as a fake holding a head named after the
 * player. The others are fake chat lines and a radio line naming another player. There is also a
 * check that creative mode and a disabled setting stop the fake chest. The chest position is
 * emptied after each test and survival mode is restored. taklitciler finds bed copies by their tag
 * near the origin.
 */
package net.jalnetia.sinyal.korku;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.ag.AyarPayload;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.varlik.TaklitciVarligi;
import net.minecraft.class_1268;
import net.minecraft.class_1713;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4050;
import net.minecraft.client.main.StandInGame;

/** Ek korkular: yatak taklitçisi, sahte sandık, sahte sohbet ve fitne. */
class EkKorkularTest {
	/**
	 * Two tests place a chest at this position, so it is cleared in the AfterEach method.
	 */
	private static final class_2338 SANDIK = new class_2338(2, 64, 0);

	@AfterEach
	void temizle() {
		Oyun.al().server.method_30002().method_8501(SANDIK, class_2246.field_10124.method_9564());
		Oyun.al().player.setGameMode(net.minecraft.class_1934.field_9215);
	}

	private static void sunucu(int n) {
		for (int i = 0; i < n; i++) Oyun.al().server.tick();
	}

	private static List<TaklitciVarligi> taklitciler(class_3218 w) {
		// Searches a box around (0, 64, 0) grown by 16 in each direction, keeping only copies
		// tagged as bed copies.
		return w.method_8390(TaklitciVarligi.class, new net.minecraft.class_238(new class_2338(0, 64, 0)).method_1014(16),
				t -> t.method_5752().contains(EkKorkular.YATAK_ETIKET));
	}

	@Test
	void uyanincaYataktaTaklidiYatar() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		HikayeVeri.bayrakEkle(p, "not:m_gun4");
		// Sleeps and wakes up to 100 times until a tagged copy appears.
		for (int i = 0; i < 100 && taklitciler(w).isEmpty(); i++) {
			p.sleep(new class_2338(3, 64, 3));
			p.wakeUp();
		}
		TaklitciVarligi t = taklitciler(w).get(0);
		// The copy carries the player's own name.
		assertEquals("Deneme", t.method_5477().getString());
		assertEquals(class_4050.field_18078, t.method_18376(), "yatakta yatar");
		sunucu(5);
		// Five more ticks with the player still in place must leave the copy lying down.
		assertEquals(class_4050.field_18078, t.method_18376());
		var istemci = o.client.method_1483().played();
		istemci.clear();
		p.method_5808(-4.5, 64, 0.5, 0, 0); // oyuncu kıpırdayınca kalkar, sonra kaybolur
		// Two ticks after the player moves, the copy has stood up.
		sunucu(2);
		assertEquals(class_4050.field_18076, t.method_18376());
		sunucu(40);
		// Within 40 more ticks the copy is gone, and the static scare sound has reached the
		// client.
		assertFalse(t.method_5805());
		assertTrue(istemci.stream().anyMatch(s -> s.id().equals(SinyalSesleri.ANI_STATIK.id())), "ayna korkusu");
	}

	@Test
	void sahteSandiktaKendiKafasi() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		HikayeVeri.bayrakEkle(p, "not:m_gun4");
		HikayeVeri.gecmiseEkle(p, "baslangic|");
		o.server.method_30002().method_8501(SANDIK, class_2246.field_10034.method_9564());
		var isabet = new class_3965(class_243.method_24953(SANDIK), class_2350.field_11036, SANDIK, false);
		// Each try closes any open screen before using the chest again, so a fresh handler is
		// opened, up to 500 tries.
		for (int i = 0; i < 500 && !(p.field_7512 instanceof EkKorkular.SahteSandik); i++) {
			p.method_7346();
			p.useBlock(class_1268.field_5808, isabet);
		}
		var sahte = (EkKorkular.SahteSandik) p.field_7512;
		// The client is still shown an ordinary chest screen.
		assertTrue(p.shown.contains("[screen] opened Chest"));
		int kafa = -1;
		// Scans all 27 slots for the head item; the last match wins, and the value stays -1 if
		// none is found.
		for (int i = 0; i < 27; i++)
			if (sahte.method_7629().method_5438(i).method_31574(class_1802.field_8575)) kafa = i;
		assertEquals("Deneme", sahte.method_7629().method_5438(kafa).method_7964().getString());
		float akil = AkilSagligi.deger(p);
		// Clicking the head slot closes the screen, costs 6 sanity and empties that slot.
		sahte.method_7593(kafa, 0, class_1713.field_7790, p);
		assertNull(p.field_7512, "kafaya dokununca kapanır");
		assertEquals(akil - 6, AkilSagligi.deger(p), 0.01f);
		assertTrue(sahte.method_7629().method_5438(kafa).method_7960(), "sandık boşalır");
	}

	@Test
	void yaraticidaVeKapaliykenSahteSandikYok() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		HikayeVeri.bayrakEkle(p, "not:m_gun4");
		o.server.method_30002().method_8501(SANDIK, class_2246.field_10034.method_9564());
		var isabet = new class_3965(class_243.method_24953(SANDIK), class_2350.field_11036, SANDIK, false);
		p.setGameMode(net.minecraft.class_1934.field_9220);
		// 300 uses in creative mode, followed by 300 with the setting's first flag false, must all
		// leave no screen open.
		for (int i = 0; i < 300; i++) p.useBlock(class_1268.field_5808, isabet);
		p.setGameMode(net.minecraft.class_1934.field_9215);
		ClientPlayNetworking.send(new AyarPayload(false, true, true));
		for (int i = 0; i < 300; i++) p.useBlock(class_1268.field_5808, isabet);
		assertNull(p.field_7512);
	}

	@Test
	void sahteSohbetVeFitne() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3222 ikinci = new class_3222(o.server, o.server.method_30002(), new GameProfile(
				UUID.nameUUIDFromBytes("OfflinePlayer:Ikinci".getBytes(StandardCharsets.UTF_8)), "Ikinci"));
		// The second player is placed away from the origin before joining.
		ikinci.method_5808(40.5, 64, 40.5, 0, 0);
		o.server.join(ikinci);
		try {
			HikayeVeri.gecmiseEkle(ikinci, "baslangic|");
			HikayeVeri.bayrakEkle(p, "not:m_gun4");
			HikayeVeri.degiskenAyarla(p, "sohbet_t", "1");
			HikayeVeri.degiskenAyarla(p, "fitne_t", "1");
			// Both timers start at "1"; ticking continues, up to 10000 times, until each one has
			// changed, that is, fired and been rescheduled.
			for (int i = 0; i < 10000 && (HikayeVeri.degisken(p, "sohbet_t").equals("1") || HikayeVeri.degisken(p, "fitne_t").equals("1")); i++)
				sunucu(1);
			// The fake line may be attributed to either player.
			assertTrue(p.shown.stream().anyMatch(s -> s.matches("\\[chat\\] <(Deneme|Ikinci)> .+")), "sahte sohbet satırı");
			// The radio line must mention the other player by name.
			assertTrue(p.shown.stream().anyMatch(s -> s.matches("\\[chat\\] \\[Radio\\] .*Ikinci.*")), "fitne diğer oyuncuyu anar");
		} finally {
			o.server.disconnect(ikinci);
		}
	}
}
