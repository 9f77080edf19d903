package net.jalnetia.sinyal.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_3222;
import net.minecraft.client.main.StandInGame;

/** Sunucu 60 bozulma gönderince istemcide koyu ayak izi, kapalı alanda toz ve bozulma sisi belirir. */
class BozulmaEfektleriTest {
	/** Oyun en çok n tik ilerlerken istemci dünyasında verilen renkte toz parçacığı çıktı mı. */
	private static boolean toz(StandInGame o, int renk, int n, Runnable adim) {
		o.client.field_1687.particles.clear();
		for (int i = 0; i < n; i++) {
			adim.run();
			o.tick();
			if (o.client.field_1687.particles.stream().anyMatch(s -> s.effect() instanceof class_2390 d && d.color() == renk))
				return true;
		}
		return false;
	}

	@Test
	void bozulmaEtkileriBelirir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		p.method_5808(1000.5, 64, 0.5, 0, 0);
		o.type("/sinyal git bolum1");
		HikayeVeri.degiskenAyarla(p, "bozulma", "60");
		for (int i = 0; i < 200 && SinyalBozulma.deger() <= 0.5f; i++) o.tick();
		assertTrue(SinyalBozulma.deger() > 0.5f);
		// sis bir tik sonra görür; gündüz açıkta sis yalnız bozulmadan: (25 + 0.5 * 90) * 1.4
		o.tick();
		assertTrue(SisEfekti.sonYogunluk >= 98, "sis " + SisEfekti.sonYogunluk);
		// yürürken koyu iz
		assertTrue(toz(o, 0x0B2A2E, 400, () -> p.method_5808(p.method_23317() + 0.4, 64, 0.5, 0, 0)));
		// tavan altında bozulma tozu
		o.server.method_30002().method_8501(new class_2338(p.method_24515().method_10263(), 66, 0), class_2246.field_10340.method_9564());
		assertTrue(toz(o, 0x3FE8D8, 16, () -> {}));
	}
}
