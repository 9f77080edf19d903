package net.jalnetia.sinyal.hikaye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.client.SinyalBozulma;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.client.main.StandInGame;

/** Bozulma karanlıkta artar, eşiklerde uyarır ve değeri istemciye gider. */
class BozulmaTest {
	/** Hikâyesi seçim bekleyen oyuncuyu tavanı kapalı karanlık bir yere götürür ve bozulmayı ayarlar. */
	private static class_3222 hazirla(String bozulma, boolean karanlik) {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		HikayeVeri.dugumAyarla(p, "b1_01");
		HikayeVeri.sayiAyarla(p, HikayeVeri.TESLIM, 1);
		HikayeVeri.degiskenAyarla(p, "bozulma", bozulma);
		if (karanlik) {
			o.server.method_30002().method_8501(new class_2338(600, 66, 0), class_2246.field_10340.method_9564());
			p.method_5808(600.5, 64, 0.5, 0, 0);
		}
		return p;
	}

	@Test
	void karanliktaArtarVeIstemciyeGider() {
		class_3222 p = hazirla("24.9", true);
		Oyun.tik(20);
		assertEquals(25.15f, Bozulma.deger(p), 0.001f);
		assertTrue(HikayeVeri.bayraklar(p).contains("bozulma_25"));
		assertTrue(p.shown.contains("[actionbar] The signal is bending."), p.shown.toString());
		// istemcide gösterilen değer sunucudan gelen tam sayıya yaklaşır
		Oyun.tik(100);
		assertEquals(Math.round(Bozulma.deger(p)) / 100f, SinyalBozulma.deger(), 0.01f);
	}

	@Test
	void kurallar() {
		// hikâye yoksa sıfırlanır
		class_3222 p = hazirla("50", false);
		HikayeVeri.dugumAyarla(p, "");
		Oyun.tik(20);
		assertEquals(0f, Bozulma.deger(p));
		// son bayrağı karanlıkta bile düşürür
		p = hazirla("50", true);
		HikayeVeri.bayrakEkle(p, "son_huzur");
		Oyun.tik(20);
		assertEquals(48f, Bozulma.deger(p), 0.001f);
		// yankı sonu aydınlıkta bile 35'in altına indirmez
		p = hazirla("10", false);
		HikayeVeri.bayrakEkle(p, "son_yanki");
		Oyun.tik(20);
		assertEquals(35f, Bozulma.deger(p), 0.001f);
		// 100'e varınca sarsıntı ve 70'e iniş
		p = hazirla("99.9", true);
		Oyun.tik(20);
		assertEquals(70f, Bozulma.deger(p), 0.001f);
		assertTrue(p.shown.contains("[actionbar] ...Deneme..."), p.shown.toString());
	}
}
