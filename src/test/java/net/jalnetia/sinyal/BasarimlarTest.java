/*
 * Tests advancements end to end on the shared game from Oyun. `Oyun.sifirla` resets story and
 * inventory but not progress. So each test first empties the player's granted criteria by
 * reflection, then sets up radio, chat, cassette or night conditions, and checks `isDone` on
 * advancements looked up from the server's loader by mod id.
 */
package net.jalnetia.sinyal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.blok.KasetEsyasi;
import net.jalnetia.sinyal.hikaye.Gunluk;
import net.jalnetia.sinyal.hikaye.Hikaye;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2985;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8779;
import net.minecraft.client.main.StandInGame;

/** Başarımlar moddaki JSON'dan yüklenir, oyuncunun izleyicisine düşer ve günlüğe yazılır. */
class BasarimlarTest {
	/** Oyuncunun kazandığı ölçütleri siler (izleyici oyuncuyla yaşar, Oyun.sifirla dokunmaz). */
	private static void basarimlariSil(class_3222 p) throws ReflectiveOperationException {
		// Reaches the tracker's private "granted" map by that exact field name. If the field is
		// renamed, `getDeclaredField` throws `NoSuchFieldException`, which fails the test instead
		// of silently leaving old progress in place.
		Field f = class_2985.class.getDeclaredField("granted");
		f.setAccessible(true);
		((Map<?, ?>) f.get(p.method_14236())).clear();
	}

	/** Envantere çalışan bir radyo koyar. */
	private static void radyoKoy(class_3222 p) {
		class_1799 radyo = new class_1799(SinyalBloklari.RADYO_ESYA);
		RadyoEsyasi.parcaAyarla(radyo, 3);
		p.method_31548().method_5447(3, radyo);
	}

	@Test
	void telsizBasarimiVerilir() throws ReflectiveOperationException {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		basarimlariSil(p);
		p.removeAttached(Gunluk.GIRDILER);
		radyoKoy(p);
		// Both lines are sent with the working radio already in slot 3. Only one journal line may
		// come out of them, and the root grant adds none.
		p.chat("kimse var mı");
		p.chat("tekrar");

		var yukleyici = o.server.method_3851();
		assertTrue(p.method_14236().isDone(yukleyici.method_12896(Sinyal.id("root"))));
		assertTrue(p.method_14236().isDone(yukleyici.method_12896(Sinyal.id("telsiz"))));
		// kök başarım günlüğe yazılmaz; ikinci veriş yeni satır eklemez
		assertEquals(List.of("1|basarim|telsiz"), Gunluk.girdiler(p));
	}

	@Test
	void kasetlerinHepsi() throws ReflectiveOperationException {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		basarimlariSil(p);
		radyoKoy(p);
		// Marks every cassette as heard except k2 and g, so exactly two remain. Playing k2 in the
		// main hand leaves one missing. Playing g completes the set.
		for (String k : Hikaye.kasetIdleri()) if (!k.equals("k2") && !k.equals("g")) HikayeVeri.bayrakEkle(p, "kaset:" + k);
		class_8779 hepsi = o.server.method_3851().method_12896(Sinyal.id("kaset_hepsi"));
		// biri eksikken verilmez, sonuncusu çalınınca verilir
		p.method_5673(class_1304.field_6173, KasetEsyasi.olustur("k2"));
		p.useItem(class_1268.field_5808);
		assertFalse(p.method_14236().isDone(hepsi));
		p.method_5673(class_1304.field_6173, KasetEsyasi.olustur("g"));
		p.useItem(class_1268.field_5808);
		assertTrue(p.method_14236().isDone(hepsi));
	}

	@Test
	void karanlikGece() throws ReflectiveOperationException {
		class_8779 gece = Oyun.al().server.method_3851().method_12896(Sinyal.id("karanlik_gece"));
		// Each call starts from a fresh reset, so the torch run cannot leak into the dark run.
		assertFalse(geceyiGecir(true).method_14236().isDone(gece));
		assertTrue(geceyiGecir(false).method_14236().isDone(gece));
	}

	/** Tavanı kapalı yerde 13000'den 23000'e geceyi geçirir; istenirse gece yarısı bir meşale yakılır. */
	private static class_3222 geceyiGecir(boolean mesale) throws ReflectiveOperationException {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		basarimlariSil(p);
		HikayeVeri.dugumAyarla(p, "b1_01");
		HikayeVeri.sayiAyarla(p, HikayeVeri.TESLIM, 1);
		// Puts a block two above the player's feet at y 64 as the roof. The node and `TESLIM`
		// value are set first so the story is in progress while the night passes.
		w.method_8501(new class_2338(650, 66, 0), class_2246.field_10340.method_9564());
		p.method_5808(650.5, 64, 0.5, 0, 0);
		class_2338 yer = new class_2338(651, 64, 0);
		for (long saat : new long[] {13000, 18000, 23000}) {
			w.setTimeOfDay(saat);
			if (mesale && saat == 18000) w.method_8501(yer, class_2246.field_10336.method_9564());
			Oyun.tik(20);
			// Overwrites the torch spot after every step. A torch placed at 18000 therefore stands
			// only during that step's 20 ticks.
			w.method_8501(yer, class_2246.field_10124.method_9564());
		}
		return p;
	}
}
