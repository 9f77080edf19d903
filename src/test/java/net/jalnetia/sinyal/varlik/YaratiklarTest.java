/*
 * Tests the night-creature spawner and the direct behaviour of the mod's creatures on the shared
 * world. Night creatures are recognised by `Yaratiklar.GECE_ETIKET` within 96 blocks of the
 * origin. The behaviour test spawns one creature at a time near the player, triggers it and
 * removes it before the next. The after-each hook restores game mode, the `method_6033` value and
 * difficulty, all three of which the tests change.
 */
package net.jalnetia.sinyal.varlik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.korku.AkilSagligi;
import net.minecraft.class_1267;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2183;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5712;
import net.minecraft.client.main.StandInGame;

/** Gece yaratıkları ve yedi varlığın davranışı. */
class YaratiklarTest {
	@AfterEach
	void temizle() {
		class_3222 p = Oyun.al().player;
		p.setGameMode(class_1934.field_9215);
		p.method_6033(p.method_6063());
		Oyun.al().server.method_30002().setDifficulty(class_1267.field_5802);
	}

	private static void sunucu(int n) {
		for (int i = 0; i < n; i++) Oyun.al().server.tick();
	}

	/**
	 * Expands the one-block box at (0, 64, 0) by 96 in every direction.
	 */
	private static List<class_1308> geceler(class_3218 w) {
		return w.method_8390(class_1308.class, new class_238(new class_2338(0, 64, 0)).method_1014(96),
				e -> e.method_5752().contains(Yaratiklar.GECE_ETIKET));
	}

	private static <T extends class_1308> T koy(class_3218 w, class_1299<T> tur, double x, double y, double z) {
		T e = tur.method_5883(w, class_3730.field_16467);
		e.method_5808(x, y, z, 0, 0);
		w.method_8649(e);
		return e;
	}

	@Test
	void geceDogarSabahDagilir() {
		StandInGame o = Oyun.sifirla();
		class_3218 w = o.server.method_30002();
		o.player.setGameMode(class_1934.field_9220); // saldırıya uğramasın
		// At difficulty `field_5801`, 6000 ticks from time 14000 must spawn nothing. At
		// `field_5802`, with the broadcaster command on, up to 8000 ticks wait for the first
		// tagged creature. Setting time 1000 and running 800 ticks must then clear them.
		w.setDifficulty(class_1267.field_5801);
		w.setTimeOfDay(14000);
		sunucu(6000);
		assertTrue(geceler(w).isEmpty(), "barışta gece olayı yok");
		w.setDifficulty(class_1267.field_5802);
		w.setTimeOfDay(14000);
		o.type("/sinyal yayinci acik");
		for (int i = 0; i < 8000 && geceler(w).isEmpty(); i++) sunucu(1);
		assertFalse(geceler(w).isEmpty(), "gece yüzeyde yaratık doğar");
		w.setTimeOfDay(1000);
		sunucu(800);
		assertTrue(geceler(w).isEmpty(), "gündüz dağılır");
	}

	@Test
	void yaratiklarinDavranisi() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		HikayeVeri.gecmiseEkle(p, "baslangic|");
		// Gölge: bakılmadıkça durur, uzun bakılınca kaybolur
		GolgeVarligi g = koy(w, SinyalVarliklar.GOLGE, 0.5, 64, 10.5);
		g.hedefAyarla(p.method_5667());
		// Facing away with value 180 for 40 ticks, the shadow must stay. Looking at
		// `method_33571()` for 32 ticks must remove it.
		p.method_36456(180);
		sunucu(40);
		assertTrue(g.method_5805());
		p.method_5702(class_2183.class_2184.field_9851, g.method_33571());
		sunucu(32);
		assertFalse(g.method_5805());
		// Koşan: oyuncuya koşar, varınca dağılır ve aklı sarsar
		float akil = AkilSagligi.deger(p);
		KosanVarligi k = koy(w, SinyalVarliklar.KOSAN, 0.5, 64, -9.5);
		k.hedefle(p);
		sunucu(40);
		assertFalse(k.method_5805());
		assertTrue(AkilSagligi.deger(p) < akil - 5, "varınca akıl sarsılır");
		// Taklitçi: adını ve donanımını kopyalar
		p.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8577));
		TaklitciVarligi t = koy(w, SinyalVarliklar.TAKLITCI, 1.5, 64, 0.5);
		t.taklitEt(p);
		assertEquals("Deneme", t.method_5477().getString());
		assertTrue(t.method_6118(class_1304.field_6174).method_31574(class_1802.field_8577));
		t.method_31472();
		// Sesbaş: yakındaki oyuncuya çığlık atar ve karanlık verir
		SesbasVarligi s = koy(w, SinyalVarliklar.SESBAS, 6.5, 65, 0.5);
		sunucu(70);
		assertTrue(p.statusEffects().containsKey(class_1294.field_38092));
		for (var e : w.method_8390(class_1308.class, s.method_5829().method_1014(8), e -> true)) e.method_31472();
		// Yankı: sesi duyunca dinler, sonra avlanır ve dokunduğunu vurur
		YankiVarligi y = koy(w, SinyalVarliklar.YANKI, 0.5, 64, 8.5);
		y.ayarla(p.method_5667(), true, null); // yüzeyde de kalsın
		// A `BLOCK_OPEN` event at the player must switch the echo to `DINLE` at once and to `AV`
		// 17 ticks later. With 20 passed to `method_6033`, 40 ticks must leave `method_6032()` at
		// 11 or less.
		w.method_43275(p, class_5712.BLOCK_OPEN, p.method_73189());
		assertEquals(YankiVarligi.DINLE, y.durum());
		sunucu(17);
		assertEquals(YankiVarligi.AV, y.durum());
		p.method_6033(20);
		sunucu(40);
		assertTrue(p.method_6032() <= 11, "yankı dokununca vurur");
		y.method_31472();
		// Sızıntı: oyuncuya saldırır
		SizintiVarligi z = koy(w, SinyalVarliklar.SIZINTI, 3.5, 64, 0.5);
		p.method_6033(20);
		// Waits up to 300 ticks for the first drop below 20.
		for (int i = 0; i < 300 && p.method_6032() >= 20; i++) sunucu(1);
		assertTrue(p.method_6032() < 20, "sızıntı saldırır");
		z.method_31472();
		// Deniz bedeni: savaş dışında vurulmaz
		DenizBedeni b = koy(w, SinyalVarliklar.BEDEN, 0.5, 64, 2.5);
		// Outside a fight, a player attack must leave the sea body at 200.
		p.attack(b);
		assertEquals(200, b.method_6032());
	}
}
