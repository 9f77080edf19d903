package net.jalnetia.sinyal.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.SinyalParcaciklar;
import net.minecraft.class_3940;
import net.minecraft.class_638;
import net.minecraft.client.main.StandInGame;

/** Modun dört parçacığı: fabrikaları yapar, tikte yaşar, çizimde dörtgen verir, ömrü bitince söner. */
class ParcacikTest {

	static List<String> turler(class_638 w) {
		return w.liveParticles.stream().map(p -> p.getClass().getSimpleName()).toList();
	}

	@Test
	void dortParcacikYasarVeSoner() {
		StandInGame o = Oyun.sifirla();
		class_638 w = o.client.field_1687;
		w.liveParticles.clear();
		w.method_8406(SinyalParcaciklar.SIS, 0.5, 65, 6, 0, 0, 0);
		w.method_8406(SinyalParcaciklar.ISIK, 0.5, 64.05, 5, 0, 1.2, 0); // yere düşen ışık lekesi, yukarı bakar
		w.method_8406(SinyalParcaciklar.IZ, 1.5, 64.02, 5, 0, 0.4, 0);
		w.method_8406(SinyalParcaciklar.HUZME, 0.5, 65, 3, 0, 0, 0);
		assertEquals(List.of("SisParcacigi", "DuzParcacik", "DuzParcacik", "Huzme"), turler(w));

		o.client.renderFrame();
		List<String> dortgen = o.client.lastBillboards.billboards();
		assertEquals(1, dortgen.stream().filter(d -> d.startsWith("sinyal:sis ")).count());
		// düz parçacıklar iki yüzlü; ışık tam parlak ve verilen yöne bakar
		assertEquals(2, dortgen.stream().filter(d -> d.startsWith("sinyal:iz ")).count());
		assertTrue(dortgen.stream().anyMatch(d -> d.startsWith("sinyal:isik ") && d.contains("size 1.20 facing 0.00,1.00,0.00")
				&& d.endsWith("light 15728880")), dortgen.toString());

		Oyun.tik(20);
		// ışık üç tikte, hüzme en çok on beşte söner; sis belirmeye başlar
		assertEquals(List.of("SisParcacigi", "DuzParcacik"), turler(w));
		assertTrue(((class_3940) w.liveParticles.get(0)).alpha > 0);
		Oyun.tik(380);
		assertEquals(List.of(), turler(w));
	}
}
