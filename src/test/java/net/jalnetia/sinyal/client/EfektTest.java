/*
 * Tests client-side effects that come from scare payloads and from the state of the world around
 * the player. The first test sends scares one after another through AniKorkuTest.korku and finds
 * shadow entities with golgeler, using bak to aim the camera and tavan to roof over the area. The
 * second builds a night scene with sculk, a lit flashlight, a client-only shadow and a storm, then
 * collects particles and sounds; the third moves the default time zone to local midnight and
 * checks radio sounds and chat. Shared state is changed in each test and undone in finally blocks.
 */
package net.jalnetia.sinyal.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.SinyalParcaciklar;
import net.jalnetia.sinyal.ag.AkilPayload;
import net.jalnetia.sinyal.ag.TaramaPayload;
import net.jalnetia.sinyal.blok.ElFeneriEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5498;
import net.minecraft.client.main.StandInGame;

/** İstemci tiklerinin efektleri: korku görüntüleri, ortam parçacıkları ve sesler. */
class EfektTest {

	/**
	 * Only entities the client world reports as rendered are streamed, so a shadow that was
	 * removed drops out of the results.
	 */
	static Stream<GolgeVarligi> golgeler(StandInGame o) {
		return o.client.field_1687.renderedEntities().stream().filter(e -> e instanceof GolgeVarligi).map(e -> (GolgeVarligi) e);
	}

	/** Oyuncunun gözünden o noktaya baktırır. */
	static void bak(StandInGame o, double x, double y, double z) {
		// Offsets are taken from (0.5, eye height, 0.5), the spot the player is moved to below, so
		// the angles are right only for that position.
		double dx = x - 0.5, dy = y - o.player.method_23320(), dz = z - 0.5;
		// A target straight ahead along +z (dx 0, dz positive) gives yaw 0 and one along +x gives
		// -90 degrees.
		float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
		// The sign is flipped so a point above the eye gives a negative pitch; for dy 1 at
		// horizontal distance 1 the pitch is -45 degrees.
		float egim = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
		o.player.method_5808(0.5, 64, 0.5, yaw, egim);
	}

	/** Oyuncunun çevresini örten (ya da açan) bir tavan. */
	static void tavan(StandInGame o, class_2248 blok) {
		// Covers a 29 by 29 square at y 70, from -14 to 14 on both axes, using flag 3 for each
		// placement; passing air removes the roof again.
		for (int x = -14; x <= 14; x++)
			for (int z = -14; z <= 14; z++) o.server.method_30002().method_8652(new class_2338(x, 70, z), blok.method_9564(), 3);
	}

	@Test
	void korkuGoruntuleriBelirirVeDagilir() {
		StandInGame o = Oyun.sifirla();
		o.type("/sinyal git b1_01"); // hikâye başlamış sayılır
		o.tick();

		// F5: üçüncü şahsa geçince önünde bir gölge, birinci şahsa dönünce kalkar
		AniKorkuTest.korku(o, "f5");
		o.client.field_1690.method_31043(class_5498.field_26665);
		o.tick();
		// The shadow shows once the perspective is switched and is gone one tick after switching
		// back.
		assertTrue(golgeler(o).anyMatch(g -> g.method_5628() == -731999));
		o.client.field_1690.method_31043(class_5498.field_26664);
		o.tick();
		assertFalse(golgeler(o).anyMatch(g -> g.method_5628() == -731999));

		// karanlıkta (tavanın altında) gözler: iki parlak nokta; uzun bakınca ani korku
		tavan(o, class_2246.field_10340);
		SinyalAyarlar.titreme = false;
		try {
			AniKorkuTest.korku(o, "karanlik_gozler");
			class_1937 dunya = o.client.field_1687;
			dunya.particles.clear();
			Oyun.tik(2);
			// Exactly two dust particles must appear within two ticks; their midpoint is where the
			// eyes sit, so bak aims there and sixteen ticks of looking must bring up the
			// ani_karanlik overlay.
			var goz = dunya.particles.stream().filter(p -> p.effect() instanceof class_2390).toList();
			assertTrue(goz.size() == 2, dunya.particles.toString());
			bak(o, (goz.get(0).x() + goz.get(1).x()) / 2, goz.get(0).y(), (goz.get(0).z() + goz.get(1).z()) / 2);
			Oyun.tik(16);
			assertTrue(AniKorkuTest.ciziliyor(o.client.renderFrame(), "ani_karanlik.png"));
			Oyun.tik(16);
		} finally {
			SinyalAyarlar.titreme = true;
			// Flicker is turned back on and the roof is replaced by air so the later sections run
			// in the open.
			tavan(o, class_2246.field_10124);
		}

		// sis siluetleri: önünde uzakta belirir, yaklaşınca duman olup dağılır
		o.player.method_5808(0.5, 64, 0.5, 0, 0);
		AniKorkuTest.korku(o, "siluet");
		o.tick();
		// Silhouettes are picked by an id range rather than one id: the first shadow with an id in
		// (-734000, -733000].
		GolgeVarligi siluet = golgeler(o).filter(g -> g.method_5628() <= -733000 && g.method_5628() > -734000).findFirst().orElseThrow();
		// The silhouette must spawn more than 10 blocks out on z and at least 15 blocks away,
		// checked as squared distance against 225.
		assertTrue(siluet.method_23321() > 10 && siluet.method_5858(o.client.field_1724) >= 15 * 15);
		// Stepping to 3 blocks short of it on z must remove it within one tick.
		o.player.method_5808(siluet.method_23317(), 64, siluet.method_23321() - 3, 0, 0);
		o.tick();
		assertTrue(siluet.method_31481());
		// ortam kapalıyken de siluetin ömrü işler, sonunda dağılır
		o.player.method_5808(0.5, 64, 0.5, 0, 0);
		AniKorkuTest.korku(o, "siluet");
		o.tick();
		GolgeVarligi ikinci = golgeler(o).filter(g -> g.method_5628() <= -733000 && g.method_5628() > -734000).findFirst().orElseThrow();
		// With ambient effects off the silhouette's lifetime still runs down, so 500 ticks remove
		// it; the setting is restored even if ticking throws.
		SinyalAyarlar.ortam = false;
		try {
			Oyun.tik(500);
		} finally {
			SinyalAyarlar.ortam = true;
		}
		assertTrue(ikinci.method_31481());

		// ayna su: suya uzun bakınca altında ona bakan bir yansıma; başını kaldırınca kaybolur
		class_3218 sunucu = o.server.method_30002();
		// Places water in front of the player at z 1 to 4; pitch 60 below looks down onto it, and
		// the finally block puts other blocks back.
		for (int z = 1; z <= 4; z++) sunucu.method_8652(new class_2338(0, 63, z), class_2246.field_10382.method_9564(), 3);
		try {
			o.player.method_5808(0.5, 64, 0.5, 0, 60);
			AniKorkuTest.korku(o, "ayna_su");
			Oyun.tik(6);
			assertTrue(golgeler(o).anyMatch(g -> g.method_5752().contains(AynaSu.ETIKET)));
			// Raising the head to pitch 0 removes the reflection after one tick.
			o.player.method_5808(0.5, 64, 0.5, 0, 0);
			o.tick();
			assertFalse(golgeler(o).anyMatch(g -> g.method_5752().contains(AynaSu.ETIKET)));
		} finally {
			for (int z = 1; z <= 4; z++) sunucu.method_8652(new class_2338(0, 63, z), class_2246.field_10219.method_9564(), 3);
		}
	}

	@Test
	void ortamEfektleriDunyadanTuretilir() {
		StandInGame o = Oyun.sifirla();
		o.type("/sinyal git b1_01");
		class_3218 sunucu = o.server.method_30002();
		sunucu.setTimeOfDay(18000);
		for (int z = 1; z <= 7; z++) sunucu.method_8652(new class_2338(0, 63, z), class_2246.field_37568.method_9564(), 3);
		class_1799 fener = new class_1799(SinyalBloklari.EL_FENERI);
		ElFeneriEsyasi.acikAyarla(fener, true);
		EkranTest.elineVer(o, fener);
		// The shadow exists only in the client world and carries a fixed id so the finally block
		// can remove it by that id.
		GolgeVarligi golge = (GolgeVarligi) SinyalVarliklar.GOLGE.method_5883(o.client.field_1687, class_3730.field_52444);
		golge.method_5838(-735000);
		golge.method_5808(6, 64, 3, 0, 0);
		o.client.field_1687.method_53875(golge);
		ServerPlayNetworking.send(o.player, new AkilPayload(100, "firtina"));
		class_1937 dunya = o.client.field_1687;
		dunya.particles.clear();
		o.client.method_1483().played().clear();
		try {
			// sculk üstünde yürür, sonra durur
			for (int i = 0; i < 120; i++) {
				// Math.min stops the steps at 20, so z goes from 0.5 to 6.5 across the sculk strip
				// at z 1 to 7, and the player then stands still for the remaining 100 ticks.
				o.player.method_5808(0.5, 64, 0.5 + Math.min(i, 20) * 0.3, 0, 20); // fener yere vurur
				o.tick();
			}
			List<Object> parcaciklar = dunya.particles.stream().map(p -> (Object) p.effect()).toList();
			// Particle effects are compared with equals, so colour and size must both match
			// exactly.
			assertTrue(parcaciklar.contains(new class_2390(0x2FD9C0, 0.7f)), "sculk üstünde ayak izi"); // Canlilik
			assertTrue(parcaciklar.contains(new class_2390(0xDCE4EC, 0.45f)), "gece nefes buharı"); // Canlilik
			assertTrue(parcaciklar.stream().anyMatch(p -> p instanceof class_2390 d && (d.color() == 0x4FF2D6 || d.color() == 0x1AA3AD)),
					"sculk nefesi"); // GorselEfektler
			assertTrue(parcaciklar.contains(SinyalParcaciklar.SIS), "sis"); // SisEfekti
			assertTrue(parcaciklar.contains(SinyalParcaciklar.ISIK) && parcaciklar.contains(SinyalParcaciklar.HUZME), "fener");
			List<String> sesler = o.client.method_1483().played().stream().map(s -> s.id().toString()).toList();
			assertTrue(sesler.contains("minecraft:entity.warden.nearby_close"), "kalp atışı"); // Canlilik
			assertTrue(sesler.contains("minecraft:weather.rain"), "fırtına"); // HavaIstemci
		} finally {
			o.client.field_1687.method_2945(-735000, class_1297.class_5529.field_26999);
			// Sending an empty weather name with sanity 100 ends the storm for later tests.
			ServerPlayNetworking.send(o.player, new AkilPayload(100, ""));
			for (int z = 1; z <= 7; z++) sunucu.method_8652(new class_2338(0, 63, z), class_2246.field_10219.method_9564(), 3);
		}
	}

	@Test
	void radyoSesleriVeGercekSaat() {
		StandInGame o = Oyun.sifirla();
		o.type("/sinyal git b1_01");
		o.player.method_31548().method_5447(5, EkranTest.radyo());
		TimeZone asil = TimeZone.getDefault();
		// yerel saat gece yarısı olsun
		int ofset = Math.floorMod(-ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(ofset > 12 ? ofset - 24 : ofset)));
		GolgeVarligi golge = (GolgeVarligi) SinyalVarliklar.GOLGE.method_5883(o.client.field_1687, class_3730.field_52444);
		golge.method_5838(-735001);
		golge.method_5808(10, 64, 0, 0, 0);
		o.client.field_1687.method_53875(golge);
		o.client.method_1483().played().clear();
		o.client.field_1705.method_1743().messages.clear();
		try {
			for (int i = 0; i < 200; i++) {
				// The scan payload is sent again every 40 ticks, five times across the 200 ticks.
				if (i % 40 == 0) ServerPlayNetworking.send(o.player, new TaramaPayload("s1", 0, 200));
				o.tick();
			}
			List<String> sesler = o.client.method_1483().played().stream().map(s -> s.id().toString()).toList();
			assertTrue(sesler.contains("sinyal:radyo.harf"), "tarama bipi"); // TaramaGostergesi
			assertTrue(sesler.contains("sinyal:radyo.parazit"), "parazit vızıltısı"); // ParazitSensoru
			List<String> sohbet = o.client.field_1705.method_1743().messages.stream().map(m -> m.getString()).toList();
			// The line starts with "00:" only while the local hour set above still holds during
			// the loop.
			assertTrue(sohbet.stream().anyMatch(m -> m.startsWith("[Radio] It's 00:")), sohbet.toString()); // GercekSaat
		} finally {
			// The default time zone is JVM-wide, so it is put back before any other test runs.
			TimeZone.setDefault(asil);
			o.client.field_1687.method_2945(-735001, class_1297.class_5529.field_26999);
		}
	}
}
