package net.jalnetia.sinyal.korku;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.client.AkilIstemci;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.main.StandInGame;

/** Akıl sağlığı karanlıkta düşer, rahatlatıcılarla toparlanır; değer istemcinin perdesine yansır. */
class AkilSagligiTest {
	private static final class_2338 TAVAN = new class_2338(700, 66, 0);

	/** Hikâyesi başlamış oyuncuyu tavanı kapalı karanlık bir yere götürür ve aklını ayarlar. */
	private static class_3222 hazirla(StandInGame o, float akil) {
		class_3222 p = o.player;
		HikayeVeri.gecmiseEkle(p, "b1_01|");
		o.server.method_30002().method_8501(TAVAN, class_2246.field_10340.method_9564());
		p.method_5808(700.5, 64, 0.5, 0, 0);
		AkilSagligi.ayarla(p, akil);
		return p;
	}

	/** İstemcideki akıl sonraki testlere kalmasın: 100 gönderilir. */
	@AfterEach
	void toparla() {
		AkilSagligi.ayarla(Oyun.al().player, 100f);
		Oyun.tik(20);
	}

	@Test
	void karanliktaDuserIstemcideGorunur() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = hazirla(o, 40.1f);
		Oyun.tik(20);
		assertEquals(39.92f, AkilSagligi.deger(p), 0.001f);
		assertEquals(40, AkilIstemci.akil());
		// 70'in altında ekran kenarları kararır
		assertTrue(o.client.renderFrame().lines().stream().anyMatch(s -> s.startsWith("fill 0,0 to 427,2 #") && s.endsWith("050008")));
	}

	@Test
	void kurallar() {
		StandInGame o = Oyun.sifirla();
		class_3218 w = o.server.method_30002();
		// yakındaki yanan kamp ateşi karanlığı bastırır ve aklı toparlar
		class_3222 p = hazirla(o, 50f);
		w.method_8501(new class_2338(702, 64, 0), class_2246.field_17350.method_9564());
		Oyun.tik(20);
		assertEquals(50.9f, AkilSagligi.deger(p), 0.001f);
		w.method_8501(new class_2338(702, 64, 0), class_2246.field_10124.method_9564());
		// yaratıcı kipte sarsılmaz, toparlanır
		p.setGameMode(class_1934.field_9220);
		Oyun.tik(20);
		p.setGameMode(class_1934.field_9215);
		assertEquals(51.9f, AkilSagligi.deger(p), 0.001f);
		// düşük akıl ani korku beklemesini kısaltır: 60 sn * (0.6 + 0.4 * 30/60) = 48 sn
		AkilSagligi.ayarla(p, 30f);
		o.type("/sinyal korku ani");
		assertEquals(w.method_75260() + 960, Long.parseLong(HikayeVeri.degisken(p, "ani_t")));
		assertEquals(22f, AkilSagligi.deger(p), 0.001f);
	}
}
