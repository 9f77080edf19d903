/*
 * Checks that turning off the three scare options on the settings screen reaches the server as
 * story variables when the screen closes, and that turning them back on deletes them.
 * ucunuDegistir toggles all three buttons and closes the screen with Escape. degiskenler reads the
 * variables in ANAHTARLAR order, so the expected lists line up with jumpscare, hayvan and evcil.
 */
package net.jalnetia.sinyal.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.minecraft.class_3222;
import net.minecraft.client.main.StandInGame;

/** Ayar ekranında kapatılan korkular ekran kapanınca sunucudaki oyuncu değişkenlerine geçer. */
class SinyalAyarlarTest {
	private static final List<String> ANAHTARLAR = List.of("jumpscare_kapali", "hayvan_kapali", "evcil_kapali");

	/** /sinyalayar ile ekranı açar, üç korku düğmesine (y 103, 126 ve 149 başlar) basar ve Esc ile kapatır. */
	private static void ucunuDegistir(StandInGame o) {
		o.type("/sinyalayar");
		o.tick();
		assertInstanceOf(AyarEkrani.class, o.client.field_1755);
		// Each click lands 7 pixels below its button's top edge, at x 100.
		for (int y : new int[] {110, 133, 156}) o.client.click(100, y, 0);
		o.client.pressKey(GLFW.GLFW_KEY_ESCAPE);
		assertNull(o.client.field_1755);
	}

	private static List<String> degiskenler(class_3222 p) {
		return ANAHTARLAR.stream().map(a -> HikayeVeri.degisken(p, a)).toList();
	}

	@Test
	void kapatilanKorkularSunucuyaGider() {
		StandInGame o = Oyun.sifirla();
		// All three options start true, so the first pass turns every one off and the second turns
		// them back on.
		SinyalAyarlar.jumpscare = SinyalAyarlar.hayvan = SinyalAyarlar.evcil = true;
		ucunuDegistir(o);
		assertEquals(Arrays.asList("1", "1", "1"), degiskenler(o.player));
		// geri açılınca değişkenler silinir
		ucunuDegistir(o);
		// Arrays.asList is used because List.of rejects null elements.
		assertEquals(Arrays.asList(null, null, null), degiskenler(o.player));
	}
}
