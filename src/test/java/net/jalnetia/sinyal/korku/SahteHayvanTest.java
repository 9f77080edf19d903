/*
 * Tests fake animals and villagers. The game treats the story variables `sahte_hayvan_t` and
 * `koylu_t` as due times, and the tests set them to 1 to make a spawn due at once. They find fakes
 * with `SahteHayvan.sahteMi` and follow them until they reveal themselves or dissolve. The
 * after-each hook turns `class_2246.field_37568` blocks at y 63 within 32 blocks back into
 * `field_10219` and returns the player to `class_1934.field_9215`.
 */
package net.jalnetia.sinyal.korku;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.ag.AyarPayload;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.varlik.TaklitciVarligi;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1429;
import net.minecraft.class_1646;
import net.minecraft.class_1934;
import net.minecraft.class_2183;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.client.main.StandInGame;

/** Sahte hayvanlar ve köylüler: gerçeğinin yanında çıkar, uzun bakılınca ya da vurulunca açılır. */
class SahteHayvanTest {
	@AfterEach
	void temizle() {
		class_3218 w = Oyun.al().server.method_30002();
		for (var p : net.minecraft.class_2338.method_10097(new net.minecraft.class_2338(-32, 63, -32), new net.minecraft.class_2338(32, 63, 32)))
			if (w.method_8320(p).method_27852(net.minecraft.class_2246.field_37568)) w.method_8501(p, net.minecraft.class_2246.field_10219.method_9564());
		Oyun.al().player.setGameMode(class_1934.field_9215);
	}

	private static void sunucu(int n) {
		for (int i = 0; i < n; i++) Oyun.al().server.tick();
	}

	/**
	 * Like the other test helpers, but with a free x so several entities can stand side by side.
	 */
	private static <T extends class_1308> T koy(class_3218 w, class_1299<T> tur, double x, double z) {
		T e = tur.method_5883(w, class_3730.field_16467);
		e.method_5808(x, 64, z, 0, 0);
		w.method_8649(e);
		return e;
	}

	/**
	 * Filters every `class_1308` in the box x and z -64..64, y 0..128 through
	 * `SahteHayvan.sahteMi`.
	 */
	private static List<class_1308> sahteler(class_3218 w) {
		return w.method_8390(class_1308.class, new net.minecraft.class_238(-64, 0, -64, 64, 128, 64), SahteHayvan::sahteMi);
	}

	@Test
	void sahteInekBakilincaAcilir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		HikayeVeri.gecmiseEkle(p, "baslangic|");
		class_1429 inek = koy(w, class_1299.field_6085, 0.5, 12.5);
		// `method_5977(true)` is applied to the real cow, next to which the fake must appear
		// within 3.6 blocks (squared distance 12.96).
		inek.method_5977(true);
		// fazla ileride kalmış zaman bir dakikaya çekilir ve öyle saklanır
		HikayeVeri.degiskenAyarla(p, "sahte_hayvan_t", String.valueOf(w.method_75260() + 100_000));
		sunucu(20);
		// Stored 100000 ticks ahead (about 83 minutes), the delay must come back as 60 seconds or
		// less.
		assertTrue(SahteHayvan.kalanSaniye(p) <= 60, "kalan " + SahteHayvan.kalanSaniye(p));
		HikayeVeri.degiskenAyarla(p, "sahte_hayvan_t", "1");
		// Waits up to 20 ticks for a fake; `get(0)` throws if none appeared.
		for (int i = 0; i < 20 && sahteler(w).isEmpty(); i++) sunucu(1);
		class_1308 sahte = sahteler(w).get(0);
		assertEquals(class_1299.field_6085, sahte.method_5864());
		assertTrue(sahte.method_5858(inek) <= 3.6 * 3.6, "gerçeğinin yanında");
		var yaklas = p.method_73189().method_1020(sahte.method_73189()).method_1029().method_1021(7); // 7 blok öteden bakar
		p.method_5808(sahte.method_23317() + yaklas.field_1352, 64, sahte.method_23321() + yaklas.field_1350, 0, 0);
		var istemci = o.client.method_1483().played();
		istemci.clear();
		// Each tick turns the player to the fake's `method_33571()` position, for up to 200 ticks
		// until `sahte_uuid` is cleared. Clearing `istemci` beforehand means the `ANI_STATIK`
		// check sees only sounds from this reveal.
		for (int i = 0; i < 200 && HikayeVeri.degisken(p, "sahte_uuid") != null; i++) {
			p.method_5702(class_2183.class_2184.field_9851, sahte.method_33571());
			sunucu(1);
		}
		assertNull(HikayeVeri.degisken(p, "sahte_uuid"), "uzun bakılınca açılır");
		assertTrue(istemci.stream().anyMatch(s -> s.id().equals(SinyalSesleri.ANI_STATIK.id())), "inek yüzü istemcide");
		// 70 more ticks: the fake must be gone while the real cow remains.
		sunucu(70);
		assertFalse(sahte.method_5805(), "sonra çözülür");
		assertTrue(inek.method_5805());
	}

	@Test
	void kirazBahcesindeKarSurusuKurulmaz() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		HikayeVeri.gecmiseEkle(p, "baslangic|");
		// The biome is switched to `cherry_grove`, and up to 40 rounds of 20 ticks wait for a
		// fake. Its type must be one of the four listed, and the `finally` block restores `plains`
		// for the other tests.
		w.setBiome("cherry_grove", 0.5F);
		try {
			for (int i = 0; i < 40 && sahteler(w).isEmpty(); i++) {
				HikayeVeri.degiskenAyarla(p, "sahte_hayvan_t", "1");
				sunucu(20);
			}
			class_1299<?> tur = sahteler(w).get(0).method_5864();
			assertTrue(List.of(class_1299.field_6085, class_1299.field_6093, class_1299.field_6132, class_1299.field_6115).contains(tur), tur.toString());
		} finally {
			w.setBiome("plains", 0.8F);
		}
	}

	@Test
	void sahteKoyluVuruluncaTaklitciOlur() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		HikayeVeri.gecmiseEkle(p, "baslangic|");
		// Three villagers stand at x 20.5 and z -3.5, 0.5 and 4.5, with `method_5977(true)`
		// applied to each.
		for (int i = -1; i <= 1; i++) koy(w, class_1299.field_6077, 20.5, i * 4 + 0.5).method_5977(true);
		HikayeVeri.degiskenAyarla(p, "koylu_t", "1");
		// Waits up to 2000 ticks (100 s) for `koylu_uuid`, then looks the fake up by that id.
		for (int i = 0; i < 2000 && HikayeVeri.degisken(p, "koylu_uuid") == null; i++) sunucu(1);
		class_1646 sahte = (class_1646) w.method_66347(java.util.UUID.fromString(HikayeVeri.degisken(p, "koylu_uuid")));
		// The fake's first offer sells an item named with the player's name, Deneme.
		assertEquals("Seni tanıyorum, Deneme", sahte.method_8264().get(0).sellItem().method_7964().getString());
		p.method_5808(sahte.method_23317() - 3, 64, sahte.method_23321(), 0, 0);
		p.useEntity(sahte, class_1268.field_5808); // sağ tık açmaz
		assertTrue(sahte.method_5805());
		// An attack must remove the fake within 20 ticks. A `TaklitciVarligi` named after the
		// player must then stand within 2 blocks of its former box.
		p.attack(sahte);
		sunucu(20);
		assertFalse(sahte.method_5805());
		List<TaklitciVarligi> t = w.method_8390(TaklitciVarligi.class, sahte.method_5829().method_1014(2), e -> true);
		assertEquals("Deneme", t.get(0).method_5477().getString(), "yerinde oyuncuyu taklit eden biri");
	}

	@Test
	void kapaliykenVeYaraticidaSahteYok() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		koy(w, class_1299.field_6085, 0.5, 12.5).method_5977(true);
		// The first pass sends `AyarPayload(true, false, true)` and checks `field_9215`. The
		// second sends `(true, true, true)` and checks `field_9220`. Each pass makes a spawn due,
		// and 40 ticks must yield no fake.
		ClientPlayNetworking.send(new AyarPayload(true, false, true));
		for (class_1934 mod : new class_1934[] {class_1934.field_9215, class_1934.field_9220}) {
			HikayeVeri.gecmiseEkle(p, "baslangic|");
			HikayeVeri.degiskenAyarla(p, "sahte_hayvan_t", "1");
			p.setGameMode(mod);
			sunucu(40);
			assertTrue(sahteler(w).isEmpty(), mod.name());
			ClientPlayNetworking.send(new AyarPayload(true, true, true));
		}
	}
}
