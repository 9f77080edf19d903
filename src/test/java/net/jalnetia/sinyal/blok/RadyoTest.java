/*
 * Covers the radio item, batteries, the radio block and the antenna lamp on the shared game. Every
 * test resets first, which leaves slot 0 selected. Items placed in slot 0 are therefore what
 * `useItem` and `useBlock` act on with the main hand. Results are read from the player's shown
 * action-bar lines, item damage, block state properties, world sounds and particles, and story
 * data.
 */
package net.jalnetia.sinyal.blok;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.client.RadyoEkrani;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import net.minecraft.client.main.StandInGame;

/** Radyo eşyası, pil, radyo bloğu ve anten lambası. */
class RadyoTest {
	/**
	 * Looks up an item in the item registry from an id string, such as "copper_ingot".
	 */
	private static class_1792 esya(String id) {
		return class_7923.field_41178.method_63535(class_2960.method_60656(id));
	}

	/** Parçaları takılı, pili dolu radyo. */
	private static class_1799 tamRadyo() {
		class_1799 radyo = new class_1799(SinyalBloklari.RADYO_ESYA);
		RadyoEsyasi.parcaAyarla(radyo, 3);
		return radyo;
	}

	/**
	 * Sums the counts of all matching stacks in the inventory's list.
	 */
	private static int say(class_3222 p, class_1792 esya) {
		int n = 0;
		for (class_1799 y : p.method_31548().method_67533())
			if (y.method_31574(esya)) n += y.method_7947();
		return n;
	}

	private static class_3965 isabet(class_2338 konum) {
		return new class_3965(class_243.method_24953(konum), class_2350.field_11036, konum, false);
	}

	@Test
	void parcalarlaTamirEdilir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		// The radio is in the selected slot and the parts are elsewhere. Each use fits the next
		// part in the order copper, redstone, iron, taking it from any slot.
		p.method_31548().method_5447(0, new class_1799(SinyalBloklari.RADYO_ESYA));
		p.method_31548().method_5447(5, new class_1799(esya("copper_ingot")));
		p.method_31548().method_5447(6, new class_1799(esya("redstone")));
		p.method_31548().method_5447(7, new class_1799(esya("iron_ingot")));

		p.useItem(class_1268.field_5808);
		p.useItem(class_1268.field_5808);
		p.useItem(class_1268.field_5808);

		assertEquals(List.of("[actionbar] Copper Ingot fitted. Next: Redstone Dust (1/3)",
				"[actionbar] Redstone Dust fitted. Next: Iron Ingot (2/3)",
				"[actionbar] The radio crackles to life."), p.shown);
		// All three parts are used up. The third use also starts the story and hands over the
		// journal item.
		assertEquals(0, say(p, esya("copper_ingot")) + say(p, esya("redstone")) + say(p, esya("iron_ingot")));
		// Radyo çalışınca günlük verilir ve hikâye ilk düğümden başlar
		assertEquals(1, say(p, SinyalBloklari.GUNLUK));
		assertEquals("b1_01", HikayeVeri.dugum(p));
	}

	@Test
	void tamirVeAcmaKurallari() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_1799 radyo = new class_1799(SinyalBloklari.RADYO_ESYA);
		p.method_31548().method_5447(0, radyo);
		p.method_31548().method_5447(6, new class_1799(esya("redstone")));

		// Sıradaki parça (bakır) yoksa başka parça takılmaz
		p.useItem(class_1268.field_5808);
		assertEquals(List.of("[actionbar] Missing: Copper Ingot (0/3)"), p.shown);
		assertEquals(0, RadyoEsyasi.parca(radyo));
		assertEquals(1, say(p, esya("redstone")));

		// Tamam radyo: çömel+tık kapatır, kapalı radyo çalışmaz; düz tık yeniden açar
		RadyoEsyasi.parcaAyarla(radyo, 3);
		// With all three parts set, a sneaking use switches the radio off instead of opening it.
		p.setSneaking(true);
		p.shown.clear();
		p.useItem(class_1268.field_5808);
		assertEquals(List.of("[actionbar] Radio off."), p.shown);
		assertFalse(RadyoEsyasi.envanterde(p));
		p.setSneaking(false);
		p.shown.clear();
		p.useItem(class_1268.field_5808);
		assertEquals(List.of("[actionbar] Radio on."), p.shown);
		assertTrue(RadyoEsyasi.envanterde(p));
		assertInstanceOf(RadyoEkrani.class, o.client.field_1755);
	}

	@Test
	void pilBiterVeTakilir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_1799 radyo = tamRadyo();
		// Damage is set one short of `PIL_SURESI`, so the battery runs out within a few ticks. The
		// loop below stops at 50 ticks at most.
		radyo.method_7974(RadyoEsyasi.PIL_SURESI - 1);
		p.method_31548().method_5447(0, radyo);

		// Açık radyo pili tüketir; bitince susar
		for (int i = 0; i < 50 && !RadyoEsyasi.pilBitti(radyo); i++)
			o.server.tick();
		assertTrue(p.shown.contains("[actionbar] The radio battery is dead."));
		assertFalse(RadyoEsyasi.envanterde(p));

		p.shown.clear();
		p.useItem(class_1268.field_5808);
		assertEquals(List.of("[actionbar] The radio battery is dead."), p.shown);

		// Envanterdeki pil düz tıkla takılır
		p.method_31548().method_5447(4, new class_1799(SinyalBloklari.PIL, 2));
		p.shown.clear();
		// The first of the two batteries is consumed and the radio's damage goes back to 0.
		p.useItem(class_1268.field_5808);
		assertEquals(List.of("[actionbar] Battery fitted to the radio."), p.shown);
		assertEquals(0, radyo.method_7919());
		assertEquals(1, say(p, SinyalBloklari.PIL));
		assertTrue(RadyoEsyasi.envanterde(p));
	}

	@Test
	void pilEnBosCihaziDoldurur() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		p.method_31548().method_5447(0, new class_1799(SinyalBloklari.PIL, 3));
		class_1799 yarim = new class_1799(SinyalBloklari.RADYO_ESYA);
		RadyoEsyasi.parcaAyarla(yarim, 2);
		yarim.method_7974(400);
		p.method_31548().method_5447(1, yarim);

		// Parçası eksik radyo pil istemez
		p.useItem(class_1268.field_5808);
		assertEquals(List.of("[actionbar] It doesn't need a battery."), p.shown);

		class_1799 radyo = tamRadyo();
		// A battery in the selected slot refills the emptiest complete device. Going by the
		// percentages on these lines, the flashlight is emptier, so the first use replaces its
		// battery and the second the radio's.
		radyo.method_7974(120); // %25 boş
		class_1799 fener = new class_1799(SinyalBloklari.EL_FENERI);
		fener.method_7974(150); // %50 boş
		p.method_31548().method_5447(2, radyo);
		p.method_31548().method_5447(3, fener);
		p.shown.clear();
		p.useItem(class_1268.field_5808);
		assertEquals(List.of("[actionbar] Flashlight battery replaced."), p.shown);
		assertEquals(0, fener.method_7919());
		p.shown.clear();
		p.useItem(class_1268.field_5808);
		assertEquals(List.of("[actionbar] Radio battery replaced."), p.shown);
		assertEquals(0, radyo.method_7919());
		// The half-built radio keeps its 400 damage. After two replacements, one of the three
		// batteries is left.
		assertEquals(400, yarim.method_7919());
		assertEquals(1, say(p, SinyalBloklari.PIL));
	}

	@Test
	void radyoBlokuTamirEdilirVeKullanilir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 dunya = o.server.method_30002();
		class_2338 konum = new class_2338(2, 64, 0);
		dunya.method_8501(konum, SinyalBloklari.RADYO.method_9564());

		// Yanlış parça: eksik parça söylenir, parça harcanmaz
		p.method_31548().method_5447(0, new class_1799(esya("iron_ingot")));
		// A wrong part in hand gives the same "Missing" message as the item path, and the part is
		// not used.
		p.useBlock(class_1268.field_5808, isabet(konum));
		assertEquals(List.of("[actionbar] Missing: Copper Ingot (0/3)"), p.shown);
		assertEquals(1, say(p, esya("iron_ingot")));

		p.shown.clear();
		for (String parca : new String[] {"copper_ingot", "redstone", "iron_ingot"}) {
			p.method_31548().method_5447(0, new class_1799(esya(parca)));
			p.useBlock(class_1268.field_5808, isabet(konum));
		}
		assertEquals(List.of("[actionbar] Copper Ingot fitted. Next: Redstone Dust (1/3)",
				"[actionbar] Redstone Dust fitted. Next: Iron Ingot (2/3)",
				"[actionbar] The radio crackles to life."), p.shown);
		// The block's `PARCA` property reaches 3, the same count the item path uses for a working
		// radio.
		assertEquals(3, dunya.method_8320(konum).method_11654(RadyoBlok.PARCA));
		assertEquals(0, say(p, esya("iron_ingot")));
		assertEquals("b1_01", HikayeVeri.dugum(p));

		// Çalışan radyoya boş elle tık radyo ekranını açar
		p.useBlock(class_1268.field_5808, isabet(konum));
		// Slot 0 is empty here because the loop's last part was consumed, so this use is the
		// empty-hand case.
		assertInstanceOf(RadyoEkrani.class, o.client.field_1755);
	}

	@Test
	void radyoBlokuZamanlaTiklenir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 dunya = o.server.method_30002();
		class_2338 konum = new class_2338(10, 64, 0);
		dunya.particles.clear();
		dunya.method_8501(konum, SinyalBloklari.RADYO.method_9564());

		// Bozuk radyo 40 tik sonra kıvılcım saçar
		Oyun.tik(40);
		// Needs sparks at the block's center x and a count of at least 2 within the first 40
		// ticks.
		assertTrue(dunya.particles.stream().anyMatch(k -> k.effect() == class_2398.field_29644
				&& k.x() == 10.5 && k.count() >= 2));

		// Sonradan tamir edilen radyo aynı zincirle tiklenir: gece, yakında m_gun4 notunu okumuş
		// biri varsa fısıldar
		dunya.method_8501(konum, dunya.method_8320(konum).method_11657(RadyoBlok.PARCA, 3));
		// The flag and the night time are set before ticking. Up to 4000 server ticks are allowed
		// for the whisper to be heard at the block.
		HikayeVeri.bayrakEkle(p, "not:m_gun4");
		dunya.setTimeOfDay(14000);
		dunya.sounds.clear();
		for (int i = 0; i < 4000 && dunya.sounds.stream().noneMatch(s -> s.sound() == SinyalSesleri.FISILTI); i++)
			o.server.tick();
		assertTrue(dunya.sounds.stream().anyMatch(s -> s.sound() == SinyalSesleri.FISILTI && s.x() == 10.5));
	}

	@Test
	void antenLambasiYanipSoner() {
		StandInGame o = Oyun.sifirla();
		class_3218 dunya = o.server.method_30002();
		class_2338 konum = new class_2338(4, 70, 4);
		dunya.method_8501(konum, SinyalBloklari.ANTEN_LAMBASI.method_9564());
		// The lamp starts lit, with light 13 at its position.
		assertEquals(13, dunya.method_8314(class_1944.field_9282, konum));

		Oyun.tik(30);
		// After 30 ticks the lamp is off and the light drops to 2. Another 30 ticks turn it back
		// on, so the lamp switches every 30 ticks.
		assertFalse(dunya.method_8320(konum).method_11654(AntenLambasi.LIT));
		assertEquals(2, dunya.method_8314(class_1944.field_9282, konum));
		Oyun.tik(30);
		assertTrue(dunya.method_8320(konum).method_11654(AntenLambasi.LIT));
		assertEquals(13, dunya.method_8314(class_1944.field_9282, konum));
	}
}
