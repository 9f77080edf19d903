/*
 * Checks the mod's HUD layers one at a time: katman renders a single registered element into a
 * fresh frame, and bos reports whether that render drew nothing. The test first fixes the
 * registration order, then walks a story sequence of radio use, first answer, scan broadcast, a
 * nearby shadow and low sanity, asserting after each step that the related layer starts drawing.
 * It ends by checking that a hidden HUD and the loss of the radio silence those layers again.
 */
package net.jalnetia.sinyal.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.Sinyal;
import net.jalnetia.sinyal.ag.AkilPayload;
import net.jalnetia.sinyal.ag.CevapPayload;
import net.jalnetia.sinyal.ag.TaramaPayload;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;
import net.minecraft.class_1268;
import net.minecraft.class_332;
import net.minecraft.class_3730;
import net.minecraft.client.main.StandInGame;

/** SinyalClient'in HUD katmanları: her biri durumu söylediğinde çizer, söylemediğinde çizmez. */
class HudTest {

	static class_332 katman(StandInGame o, String ad) {
		class_332 kare = new class_332();
		// Only this element draws into the new frame, using the client's tick counter, so its
		// recorded lines belong to it alone.
		HudElementRegistry.get(Sinyal.id(ad)).render(kare, o.client.tickCounter);
		return kare;
	}

	static boolean bos(StandInGame o, String ad) {
		return katman(o, ad).lines().isEmpty();
	}

	@Test
	void katmanlarDurumlarinaGoreCizer() {
		StandInGame o = Oyun.sifirla();
		// The list is compared by position, so the mod's layers must keep this order around the
		// misc overlays and chat layers.
		assertEquals(List.of("minecraft:misc_overlays", "sinyal:akil", "sinyal:vhs", "sinyal:karanlik_cerceve", "sinyal:gurultu",
				"sinyal:tarama", "sinyal:bozulma", "sinyal:parazit", "minecraft:chat", "sinyal:sinema", "sinyal:karartma",
				"sinyal:tavan", "sinyal:ani_korku"), HudElementRegistry.ids().stream().map(Object::toString).toList());
		Oyun.tik(10);
		assertTrue(bos(o, "gurultu") && bos(o, "sinema") && bos(o, "akil") && bos(o, "tarama") && bos(o, "parazit"));

		// radyo açılıp kapatılır; ilk düğüm ekran kapalıyken gelince sinema kırıntısı belirir
		EkranTest.elineVer(o, EkranTest.radyo());
		o.player.useItem(class_1268.field_5808);
		o.client.pressKey(GLFW.GLFW_KEY_ESCAPE);
		Oyun.tik(21);
		assertTrue(katman(o, "sinema").texts().contains("[Radio] "));
		// ilk cevapla hikâye başlar: gürültü göstergesi
		ClientPlayNetworking.send(new CevapPayload("b1_01", "a"));
		Oyun.tik(10);
		assertTrue(katman(o, "gurultu").texts().contains("NOISE"));
		// tarama yayını ve çalışan radyo: pano
		ServerPlayNetworking.send(o.player, new TaramaPayload("s1", 300, 0));
		assertTrue(katman(o, "tarama").texts().contains("SCAN"));
		// yakında gölge ve radyo: parazit çerçevesi
		GolgeVarligi golge = (GolgeVarligi) SinyalVarliklar.GOLGE.method_5883(o.server.method_30002(), class_3730.field_52444);
		// The shadow targets the player by UUID and stands 10 blocks away on x, near enough for
		// the interference frame.
		golge.hedefAyarla(o.player.method_5667());
		golge.method_5808(10.5, 64, 0.5, 0, 0);
		o.server.method_30002().method_8649(golge);
		Oyun.tik(20);
		assertTrue(!bos(o, "parazit"));
		// düşük akıl: vinyet
		ServerPlayNetworking.send(o.player, new AkilPayload(20, ""));
		assertTrue(!bos(o, "akil") && !bos(o, "karanlik_cerceve"));

		// HUD gizliyken (F1) çizmezler
		o.client.field_1690.field_1842 = true;
		try {
			assertTrue(bos(o, "akil") && bos(o, "karanlik_cerceve") && bos(o, "gurultu") && bos(o, "tarama"));
		} finally {
			o.client.field_1690.field_1842 = false;
		}
		// radyo bırakılınca tarama ve parazit söner; akıl dönünce vinyet gider
		o.player.method_31548().method_5448();
		// Forty ticks give the scan and interference layers time to notice the radio is gone
		// before they are checked.
		Oyun.tik(40);
		ServerPlayNetworking.send(o.player, new AkilPayload(100, ""));
		assertTrue(bos(o, "tarama") && bos(o, "parazit") && bos(o, "akil"));
	}
}
