/*
 * Spawns all seven creatures side by side in the server world, renders one frame, and searches the
 * submitted queue lines for each model-and-texture pair and each glow layer texture. It then
 * checks three state-driven cases directly. The yankı alarm layer appears only after duymusGibi. A
 * shadow tagged AynaSu.ETIKET, drawn through a renderer built by hand, comes out flagged. The
 * radio part of BedenModel hides in state 3 and shows again in state 1.
 */
package net.jalnetia.sinyal.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;
import net.jalnetia.sinyal.varlik.YankiVarligi;
import net.minecraft.class_10034;
import net.minecraft.class_10197;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5599;
import net.minecraft.class_5617;
import net.minecraft.class_630;
import net.minecraft.class_897;
import net.minecraft.client.main.StandInGame;

/** Yedi yaratığın çizicisi ve modeli: kurulur, durumu doldurur, modeli ve parlak katmanıyla çizer. */
class VarlikCizimTest {

	/**
	 * Creates an entity of the given type in the method_30002 world at x, 64, 8 with yaw 180 and
	 * returns it with its own type, so the test can keep the YankiVarligi handle. The callers
	 * space x from -6 to 6 in steps of 2.
	 */
	static <T extends class_1297> T koy(StandInGame o, class_1299<T> tur, double x) {
		class_3218 dunya = o.server.method_30002();
		T v = tur.method_5883(dunya, class_3730.field_52444);
		v.method_5808(x, 64, 8, 180, 0);
		dunya.method_8649(v);
		return v;
	}

	@Test
	void yediYaratikModeliVeKatmaniylaCizilir() {
		StandInGame o = Oyun.sifirla();
		koy(o, SinyalVarliklar.GOLGE, -6);
		YankiVarligi yanki = koy(o, SinyalVarliklar.YANKI, -4);
		koy(o, SinyalVarliklar.BEDEN, -2);
		koy(o, SinyalVarliklar.SIZINTI, 0);
		koy(o, SinyalVarliklar.SESBAS, 2);
		koy(o, SinyalVarliklar.KOSAN, 4);
		koy(o, SinyalVarliklar.TAKLITCI, 6);
		o.client.renderFrame();
		List<String> cizilen = o.client.lastQueue.submitted;
		// The last expected line takes its texture from the client player's method_52814 value
		// rather than a fixed path.
		for (String s : List.of("model class_572 texture sinyal:textures/entity/golge.png", "model YankiModel texture sinyal:textures/entity/yanki.png",
				"model BedenModel texture sinyal:textures/entity/deniz.png", "model SizintiModel texture sinyal:textures/entity/sizinti.png",
				"model SesbasModel texture sinyal:textures/entity/sesbas.png", "model KosanModel texture sinyal:textures/entity/kosan.png",
				"model class_591 texture " + o.client.field_1724.method_52814().comp_1626().comp_3627()))
			assertTrue(cizilen.contains(s), s + " " + cizilen);
		for (String doku : List.of("golge_gozler", "yanki_gozler", "deniz_gozler", "sizinti_gozler", "sesbas_gozler", "kosan_agiz", "taklitci_gozler"))
			assertTrue(cizilen.stream().anyMatch(s -> s.contains("layer") && s.contains("sinyal:textures/entity/" + doku + ".png")), doku);

		// yankı dolaşırken alarm katmanı sönük, bir ses duyunca yanar
		assertFalse(cizilen.stream().anyMatch(s -> s.contains("yanki_alarm")));
		yanki.duymusGibi(new class_243(0, 64, 0));
		o.client.renderFrame();
		assertTrue(o.client.lastQueue.submitted.stream().anyMatch(s -> s.contains("yanki_alarm")));

		// aynadaki gölge baş aşağı çizilir
		GolgeVarligi yansima = SinyalVarliklar.GOLGE.method_5883(o.client.field_1687, class_3730.field_52444);
		yansima.method_5780(AynaSu.ETIKET);
		@SuppressWarnings("unchecked")
		class_897<GolgeVarligi, class_10034> cizici = (class_897<GolgeVarligi, class_10034>) EntityRendererRegistry.get(SinyalVarliklar.GOLGE)
				.method_32166(new class_5617.class_5618(new class_5599(), new class_10197()));
		assertTrue(cizici.draw(yansima, 0, o.client.lastQueue).field_53455);

		// bedenin durum 3'te söndürdüğü radyo başka durumda yine görünür
		class_630 kok = BedenModel.veri().method_32109();
		// One model instance is reused for both states, so the second check shows the part is made
		// visible again rather than staying hidden from state 3.
		BedenModel beden = new BedenModel(kok);
		class_630 radyo = kok.method_32086("govde").method_32086("gogus").method_32086("radyo");
		BedenRenderState durum = new BedenRenderState();
		durum.durum = 3;
		durum.ilerleme = 0.5F;
		beden.method_2819(durum);
		assertFalse(radyo.field_3665);
		durum.durum = 1;
		beden.method_2819(durum);
		assertTrue(radyo.field_3665);
	}
}
