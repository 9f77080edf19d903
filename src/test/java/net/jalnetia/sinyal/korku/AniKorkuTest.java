/*
 * Checks that "/sinyal korku ani" on the server plays a scare on the client, lowers sanity to 92
 * and starts a cooldown that blocks the next trigger. With the scare setting turned off, neither
 * "ani" nor "tavan" plays anything or changes sanity. korkular counts the client's played sounds
 * whose id is one of the two scare sounds. It is read after the list has been cleared, so each
 * count covers only this test.
 */
package net.jalnetia.sinyal.korku;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.ag.AyarPayload;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.minecraft.class_3222;
import net.minecraft.client.main.StandInGame;

/** Ani korku: sunucudaki tetik istemcide korkuyu başlatır; bekleme ve ayar kapatır. */
class AniKorkuTest {
	private static long korkular(StandInGame o) {
		return o.client.method_1483().played().stream().filter(s -> s.id().equals(SinyalSesleri.ANI_CIGLIK.id())
				|| s.id().equals(SinyalSesleri.ANI_STATIK.id())).count();
	}

	@Test
	void sunucudanIstemciyeGider() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		// A history entry marks the story as started before the scare is triggered.
		HikayeVeri.gecmiseEkle(p, "baslangic|");
		o.client.method_1483().played().clear();
		o.type("/sinyal korku ani");
		assertEquals(1, korkular(o), "istemci korkuyu oynatır");
		assertEquals(92, AkilSagligi.deger(p), 0.01f);
		o.type("/sinyal korku ani"); // bekleme süresi
		assertEquals(1, korkular(o));
		// Removing ani_t clears the cooldown, so only the setting can block the next trigger.
		HikayeVeri.degiskenAyarla(p, "ani_t", null);
		// The first flag is false here, which is the case the "ayar kapalıyken" message checks.
		ClientPlayNetworking.send(new AyarPayload(false, true, true));
		o.type("/sinyal korku ani");
		o.type("/sinyal korku tavan");
		assertEquals(1, korkular(o), "ayar kapalıyken korku yok");
		assertEquals(92, AkilSagligi.deger(p), 0.01f);
		// No cooldown is recorded while scares are disabled.
		assertTrue(HikayeVeri.degisken(p, "ani_t") == null);
	}
}
