/*
 * Drives scare events end to end: korku sends an AniKorkuPayload from the server side to the test
 * player, and the checks read recorded render frames, played sounds and client particles. The
 * single test depends on order, because SinyalAyarlar.titreme and jumpscare are static switches
 * shared with other tests and the Oyun.tik waits let each scare expire before the next one is
 * sent. Both switches are changed mid-run and put back to true in the finally block.
 */
package net.jalnetia.sinyal.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.ag.AniKorkuPayload;
import net.minecraft.class_1937;
import net.minecraft.class_2388;
import net.minecraft.class_332;
import net.minecraft.client.main.StandInGame;

/** Sunucunun yolladığı ani korku: perde çizilir, söner; görüntüsüz türler başka parçalara devredilir. */
class AniKorkuTest {

	static void korku(StandInGame o, String tur) {
		ServerPlayNetworking.send(o.player, new AniKorkuPayload(tur));
	}

	/**
	 * Matches by substring on each recorded draw line, so a bare file name such as "ani_m.png"
	 * also finds the full texture line.
	 */
	static boolean ciziliyor(class_332 kare, String parca) {
		return kare.lines().stream().anyMatch(l -> l.contains(parca));
	}

	@Test
	void perdeCizilirSonerVeDevreder() {
		StandInGame o = Oyun.sifirla();
		SinyalAyarlar.titreme = false; // siyah kare atlaması olmasın
		try {
			korku(o, "m");
			assertTrue(ciziliyor(o.client.renderFrame(), "texture sinyal:textures/gui/ani_m.png"));
			assertTrue(o.client.method_1483().played().stream().anyMatch(s -> s.id().toString().equals("sinyal:ani.ciglik")));
			// Sixteen ticks are enough for the overlay to fade, which the missing texture line
			// then confirms.
			Oyun.tik(16);
			assertFalse(ciziliyor(o.client.renderFrame(), "ani_m.png"));

			// hayvan yüzü vanilla dokusundan, varlık modeli yüzü modelin kendisinden
			korku(o, "hayvan_inek");
			assertTrue(ciziliyor(o.client.renderFrame(), "texture minecraft:textures/entity/cow/temperate_cow.png"));
			korku(o, "hayvan:minecraft:pig");
			assertTrue(o.client.renderFrame().lines().stream().anyMatch(l -> l.startsWith("entity ")));
			Oyun.tik(22);

			// ayar kapalıyken görüntülü korku gelmez; ayar ekranındaki deneme yine de gösterir
			SinyalAyarlar.jumpscare = false;
			korku(o, "m");
			assertFalse(ciziliyor(o.client.renderFrame(), "ani_m.png"));
			o.type("/sinyalayar");
			o.tick();
			EkranTest.tikla(o, EkranTest.konum(o.client.renderFrame(), "Test a scare"));
			assertTrue(ciziliyor(o.client.renderFrame(), "texture minecraft:textures/entity/"));
			// Closes the settings screen so the next scares run against the world view.
			o.client.method_1507(null);
			Oyun.tik(22);

			// devirler: karartma ayardan bağımsız, diğerleri ayar açıkken
			korku(o, "karartma");
			// The fill covers the whole recorded frame and appears while jumpscare is still off,
			// so the darkening is not gated by that setting.
			assertTrue(o.client.renderFrame().lines().contains("fill 0,0 to 427,240 #FF000000"));
			SinyalAyarlar.jumpscare = true;
			korku(o, "basarim");
			List<String> yazilar = o.client.renderFrame().texts();
			assertTrue(yazilar.stream().anyMatch(List.of("Not Alone", "Seen", "Deniz", "Don't Turn Around")::contains), yazilar.toString());
			korku(o, "tavan");
			Oyun.tik(16);
			assertTrue(ciziliyor(o.client.renderFrame(), "texture sinyal:textures/gui/tavan_yuz.png"));
			Oyun.tik(45);

			korku(o, "sculk_yagmur");
			class_1937 dunya = o.client.field_1687;
			// Particles are cleared before the tick so only ones spawned by the active rain are
			// counted; the same clear after the closing tick proves no new ones come.
			dunya.particles.clear();
			o.tick();
			assertTrue(dunya.particles.stream().anyMatch(p -> p.effect() instanceof class_2388));
			korku(o, "sculk_yagmur_kapat");
			o.tick();
			dunya.particles.clear();
			o.tick();
			assertFalse(dunya.particles.stream().anyMatch(p -> p.effect() instanceof class_2388));
		} finally {
			SinyalAyarlar.titreme = true;
			SinyalAyarlar.jumpscare = true;
		}
	}
}
