/*
 * Runs a StandInGame client and server from Oyun.sifirla and checks the client hooks by what they
 * leave behind: fog, lightmap, compass and camera values after renderFrame, the volume and pitch
 * of recorded sounds, the lines a frame draws, and the arm angles of the player model. Three
 * static helpers do the shared work. korku sends a scare from the server side, elde places held
 * stacks and ticks so the client sees them, and son finds the newest recorded sound with a given
 * id. Changes such as the jumpscare volume, low sanity, the extra shadow entity, the open screen
 * and the held items are undone in finally blocks or last steps, so the next test starts from
 * normal state.
 */
package net.jalnetia.sinyal.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.ag.AkilPayload;
import net.jalnetia.sinyal.ag.AniKorkuPayload;
import net.jalnetia.sinyal.blok.ElFeneriEsyasi;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.hikaye.HikayeMotoru;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;
import net.minecraft.class_1109;
import net.minecraft.class_1140;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_490;
import net.minecraft.class_5498;
import net.minecraft.client.main.StandInGame;

/** İstemci mixinleri (mixin paketine test konamaz), dönüştürülmüş sınıfların bir karesinde ya da sesinde görüldüğü gibi. */
class IstemciMixinTest {

	/**
	 * Triggers a scare of kind tur on the client by sending an AniKorkuPayload to the test player;
	 * the kinds used here are "m", "pusula", "tavan" and "envanter".
	 */
	static void korku(StandInGame o, String tur) {
		ServerPlayNetworking.send(o.player, new AniKorkuPayload(tur));
	}

	/**
	 * Puts sag at inventory index 0 and sol at index 40, selects slot 0, and ticks once so the
	 * client has the new stacks before the next renderFrame. The last test passes
	 * class_1799.field_8037 for both to reset the hands.
	 */
	static void elde(StandInGame o, class_1799 sag, class_1799 sol) {
		o.player.method_31548().method_5447(0, sag);
		o.player.method_31548().method_5447(40, sol);
		o.player.method_31548().setSelectedSlot(0);
		o.tick();
	}

	/**
	 * Walks the recorded sounds from the end so it returns the most recent one with this id, which
	 * matters when entity.player.breath is played twice in one test. It throws AssertionError when
	 * nothing matches, so a bare call, as in envanterdeBakis, asserts that the sound played.
	 */
	static class_1140.Played son(StandInGame o, String id) {
		List<class_1140.Played> l = o.client.method_1483().played();
		for (int i = l.size() - 1; i >= 0; i--) if (l.get(i).id().toString().equals(id)) return l.get(i);
		throw new AssertionError(id + " çalınmadı");
	}

	@Test
	void sisIsikKameraVePusula() {
		StandInGame o = Oyun.sifirla();
		Oyun.tik(60);
		o.client.renderFrame();
		// sis menzili yaklaşır, rengi soluklaşır; karanlık etkisi olmadan da ışık kararır
		assertTrue(o.client.lastFog.field_60584 < 150, "sis sonu " + o.client.lastFog.field_60584);
		// Only the low byte of the fog colour is compared, and it must fall below 230.
		assertTrue((o.client.lastFogColor & 0xFF) < 230, Integer.toHexString(o.client.lastFogColor));
		assertTrue(o.client.lightmap.darkness > 0);

		// pusula gündüz doğuşu gösterir; gece, hikâye M.'nin notuna varınca en yakın korku varlığını
		GolgeVarligi golge = (GolgeVarligi) SinyalVarliklar.GOLGE.method_5883(o.client.field_1687, class_3730.field_52444);
		// The same number -736000 is passed to method_2945 in the finally block, which ties the
		// cleanup to this entity.
		golge.method_5838(-736000);
		golge.method_5808(0.5, 64, 20.5, 0, 0);
		o.client.field_1687.method_53875(golge);
		try {
			o.client.renderFrame();
			// In daytime the compass reads 0.75, so any whole-number reading later shows that it
			// has switched to the entity.
			assertEquals(0.75f, o.client.lastCompass, 0.001f);
			// Night (18000), the story moved to b1_01 and the m_gun4 note flag are set together
			// before gonder pushes the story state to the client.
			o.server.method_30002().setTimeOfDay(18000);
			o.type("/sinyal git b1_01");
			HikayeVeri.bayrakEkle(o.player, "not:m_gun4");
			HikayeMotoru.gonder(o.player, false);
			o.client.renderFrame();
			// Taking lastCompass % 1 accepts any whole-number reading rather than one exact value.
			assertEquals(0f, o.client.lastCompass % 1f, 0.001f);
			// huzurlu sonda iz kalkar; sunucunun "pusula" korkusu ise koşulsuz gösterir (bir dakika)
			HikayeVeri.bayrakEkle(o.player, "son_huzur");
			HikayeMotoru.gonder(o.player, false);
			o.client.renderFrame();
			assertEquals(0.75f, o.client.lastCompass, 0.001f);
			// The pusula scare is sent after son_huzur has turned tracking off, which shows that
			// it ignores the story state.
			korku(o, "pusula");
			o.client.renderFrame();
			assertEquals(0f, o.client.lastCompass % 1f, 0.001f);
		} finally {
			// Removes the shadow even when an assertion fails, so later tests do not render it.
			o.client.field_1687.method_2945(-736000, class_1297.class_5529.field_26999);
		}

		// tavan korkusunda birinci şahıs kamera yastığa eğilir, üçüncü şahısta değil
		korku(o, "tavan");
		// Thirteen ticks after the tavan scare, the first-person camera pitch is expected to be
		// -88.
		Oyun.tik(13);
		o.client.renderFrame();
		assertEquals(-88f, o.client.camera.method_19329(), 0.01f);
		// The frame is rendered in the other camera mode before the mode is switched back, so the
		// 0 pitch assertion reads the camera from that third-person frame.
		o.client.field_1690.method_31043(class_5498.field_26665);
		o.client.renderFrame();
		o.client.field_1690.method_31043(class_5498.field_26664);
		assertEquals(0f, o.client.camera.method_19329(), 0.01f);
		Oyun.tik(50);
	}

	@Test
	void sesSeviyesiVePerdesi() {
		StandInGame o = Oyun.sifirla();
		// With the multiplier at 0.5, a scream played at full volume is recorded at 0.5. The
		// finally block restores 1 and full sanity.
		SinyalAyarlar.jumpscareSes = 0.5f;
		try {
			// sinyal seslerine kategori çarpanı
			korku(o, "m");
			assertEquals(0.5f, son(o, "sinyal:ani.ciglik").volume(), 0.001f);
			// sessiz havada vanilla varlık sesleri susar, oyuncunun sesleri değil
			ServerPlayNetworking.send(o.player, new AkilPayload(100, "sessiz"));
			o.client.method_1483().method_4873(class_1109.method_4757(class_3417.field_15115, 1f, 1f));
			o.client.method_1483().method_4873(class_1109.method_4757(class_3417.field_14726, 1f, 1f));
			assertEquals(0f, son(o, "minecraft:entity.enderman.scream").volume());
			assertEquals(1f, son(o, "minecraft:entity.player.breath").volume());
			// düşük akılda perdeler kayar
			ServerPlayNetworking.send(o.player, new AkilPayload(0, ""));
			// Breath is played again after sanity drops to 0, and son returns this newer entry
			// rather than the one checked above.
			o.client.method_1483().method_4873(class_1109.method_4757(class_3417.field_14726, 1f, 1f));
			assertNotEquals(1f, son(o, "minecraft:entity.player.breath").pitch());
		} finally {
			SinyalAyarlar.jumpscareSes = 1f;
			ServerPlayNetworking.send(o.player, new AkilPayload(100, ""));
			Oyun.tik(16);
		}
	}

	@Test
	void envanterdeBakisVeSahteEsyalar() throws Exception {
		StandInGame o = Oyun.sifirla();
		try {
			// düşük akılda envanterin boş yuvalarında olmayan eşyalar
			ServerPlayNetworking.send(o.player, new AkilPayload(10, ""));
			o.client.method_1507(new class_490(o.client.field_1724));
			o.tick();
			List<String> sahte = o.client.renderFrame().lines().stream().filter(l -> l.startsWith("item ")).toList();
			assertTrue(sahte.size() >= 2, sahte.toString());
			// fare üstüne gelince biri kaybolur, fısıltı duyulur
			String[] xy = sahte.get(0).split(" at ")[1].split(",");
			o.client.mouseX = Integer.parseInt(xy[0]) + 8;
			o.client.mouseY = Integer.parseInt(xy[1]) + 8;
			assertEquals(sahte.size() - 1, o.client.renderFrame().lines().stream().filter(l -> l.startsWith("item ")).count());
			son(o, "sinyal:radyo.fisilti");

			// envanter korkusu: oyuncu modeli fareyi bırakıp kutunun ortasına bakar, yüz belirir
			ServerPlayNetworking.send(o.player, new AkilPayload(100, ""));
			o.client.method_1507(new class_490(o.client.field_1724));
			o.client.mouseX = 0;
			o.client.mouseY = 0;
			o.client.renderFrame();
			korku(o, "envanter");
			assertFalse(o.client.renderFrame().lines().stream().anyMatch(l -> l.startsWith("entity ") && l.endsWith("look 0.0,0.0")));
			// No tick runs between the two frames, only 900 ms of real time, so the face and the
			// centred gaze are driven by elapsed time.
			Thread.sleep(900);
			class_332 kare = o.client.renderFrame();
			assertTrue(kare.lines().stream().anyMatch(l -> l.startsWith("entity ") && l.endsWith("look 0.0,0.0")), kare.lines().toString());
			assertTrue(kare.lines().stream().anyMatch(l -> l.startsWith("fill ") && l.endsWith("#FF7FF6FF")));
			// envanter kapalıyken zorlanan korku, envanter açılınca zarsız gelir
			o.client.method_1507(null);
			korku(o, "envanter");
			o.client.method_1507(new class_490(o.client.field_1724));
			o.client.renderFrame();
			Thread.sleep(900);
			kare = o.client.renderFrame();
			assertTrue(kare.lines().stream().anyMatch(l -> l.startsWith("entity ") && l.endsWith("look 0.0,0.0")), kare.lines().toString());
		} finally {
			o.client.method_1507(null);
			ServerPlayNetworking.send(o.player, new AkilPayload(100, ""));
		}
	}

	@Test
	void radyoIkiElleVeKollar() {
		StandInGame o = Oyun.sifirla();
		class_1799 radyo = new class_1799(SinyalBloklari.RADYO_ESYA);
		// The radio stack is given parca 3 before it is held.
		RadyoEsyasi.parcaAyarla(radyo, 3);
		// birinci şahısta radyo iki kolla önde tutulur
		elde(o, radyo, class_1799.field_8037);
		o.client.renderFrame();
		// Both arms are submitted and both model arms are rotated to -0.95 when the other hand is
		// empty.
		assertTrue(o.client.lastQueue.submitted.containsAll(List.of("arm right", "arm left")), o.client.lastQueue.submitted.toString());
		assertEquals(-0.95f, o.client.playerModel.field_3401.field_3654, 0.001f);
		assertEquals(-0.95f, o.client.playerModel.field_27433.field_3654, 0.001f);
		// diğer el doluysa olağan tutuş
		elde(o, radyo, new class_1799(SinyalBloklari.PIL));
		o.client.renderFrame();
		assertFalse(o.client.lastQueue.submitted.contains("arm left"));

		// yanan el feneri tutan kol bakışa uzanır
		class_1799 fener = new class_1799(SinyalBloklari.EL_FENERI);
		ElFeneriEsyasi.acikAyarla(fener, true);
		// The player looks 30 degrees on pitch so the lit flashlight arm can follow it.
		o.player.method_5808(0.5, 64, 0.5, 0, 30);
		elde(o, fener, class_1799.field_8037);
		o.client.renderFrame();
		// The expected angle is the pitch in radians minus 1.5707964: 0.5236 - 1.5708 = -1.0472.
		assertEquals((float) Math.toRadians(30) - 1.5707964f, o.client.playerModel.field_3401.field_3654, 0.001f);
		elde(o, class_1799.field_8037, class_1799.field_8037);
	}
}
