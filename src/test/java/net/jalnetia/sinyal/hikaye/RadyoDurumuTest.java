/*
 * Checks the radio screen and the story state behind it. Using a working radio opens RadyoEkrani
 * and starts the story at b1_01. CevapPayload answers move the node only when they name the
 * current node and an option that is open; each accepted one is added to the history as
 * "node|option". FrekansPayload picks the dial channel: 0 main, 1 recording, 2 scan. The recording
 * counts listens, and scan picks target positions around the tower once. A joining player's story
 * state reaches the client.
 */
package net.jalnetia.sinyal.hikaye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.ag.CevapPayload;
import net.jalnetia.sinyal.ag.FrekansPayload;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.client.RadyoEkrani;
import net.jalnetia.sinyal.client.SinyalAtmosfer;
import net.jalnetia.sinyal.client.TaramaGostergesi;
import net.jalnetia.sinyal.dunya.Tarama;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.client.main.StandInGame;

/** Radyo ekranı, cevaplar, kadran kanalları ve istemciye giden radyo durumu. */
class RadyoDurumuTest {
	/** Elinde çalışan radyo olan oyuncu. */
	private static StandInGame radyoyla() {
		// The radio goes in slot 0 with part value 3, so useItem and every payload find a working
		// radio.
		StandInGame o = Oyun.sifirla();
		class_1799 radyo = new class_1799(SinyalBloklari.RADYO_ESYA);
		RadyoEsyasi.parcaAyarla(radyo, 3);
		o.player.method_31548().method_5447(0, radyo);
		// Önceki testten kalan tarama yayını kapanır: kadran ana kanalda
		ClientPlayNetworking.send(new FrekansPayload(0));
		return o;
	}

	private static boolean ekranda(StandInGame o, String parca) {
		// The check matches substrings across every drawn text, so a fragment like "Signal " is
		// enough.
		return o.client.renderFrame().texts().stream().anyMatch(t -> t.contains(parca));
	}

	@Test
	void radyoKullanilincaEkranAcilir() {
		StandInGame o = radyoyla();
		o.player.useItem(class_1268.field_5808);
		assertInstanceOf(RadyoEkrani.class, o.client.field_1755);
		// The first radio use sets the starting node.
		assertEquals("b1_01", HikayeVeri.dugum(o.player));

		// Açık ekran, teslim edilen ilk düğümü gösterir
		Oyun.tik(20);
		// One second of ticks lets the first node be delivered before the screen is read.
		o.client.pressKey(GLFW.GLFW_KEY_SPACE);
		assertTrue(ekranda(o, "Is someone there?"));
	}

	@Test
	void cevapHikayeyiIlerletir() {
		StandInGame o = radyoyla();
		o.player.useItem(class_1268.field_5808);
		Oyun.tik(20);
		o.client.pressKey(GLFW.GLFW_KEY_SPACE);
		// Key 1 picks option "a", which gives "b1_01|a" in the history and one point of GUVEN.
		o.client.pressKey(GLFW.GLFW_KEY_1);

		assertEquals("b1_02", HikayeVeri.dugum(o.player));
		assertEquals(List.of("b1_01|a"), HikayeVeri.gecmis(o.player));
		assertEquals(1, HikayeVeri.sayi(o.player, HikayeVeri.GUVEN));
		// Ekran verilen cevabı ve Deniz'in yanıtını gösterir
		o.client.pressKey(GLFW.GLFW_KEY_SPACE);
		assertTrue(ekranda(o, "Who are you?"));
		assertTrue(ekranda(o, "The operator. I used to be."));
	}

	@Test
	void cevapKurallari() {
		StandInGame o = radyoyla();
		class_3222 p = o.player;
		o.type("/sinyal git b2_03");
		// The history snapshot lets the next block prove that rejected answers add nothing.
		List<String> gecmis = HikayeVeri.gecmis(p);

		// Başka düğüme ve gizli seçeneğe verilen cevap yok sayılır
		ClientPlayNetworking.send(new CevapPayload("b1_01", "a"));
		ClientPlayNetworking.send(new CevapPayload("b2_03", "c"));
		// Three answers are rejected: one for another node, the hidden "c" before three listens,
		// and an option that does not exist.
		ClientPlayNetworking.send(new CevapPayload("b2_03", "z"));
		assertEquals("b2_03", HikayeVeri.dugum(p));
		assertEquals(gecmis, HikayeVeri.gecmis(p));

		// Kayıt üç kez dinlenince gizli seçenek açılır
		for (int i = 0; i < 3; i++)
			ClientPlayNetworking.send(new FrekansPayload(1));
		ClientPlayNetworking.send(new CevapPayload("b2_03", "c"));
		assertEquals("b2_04", HikayeVeri.dugum(p));
		// The accepted hidden answer is appended last as "b2_03|c".
		assertEquals("b2_03|c", HikayeVeri.gecmis(p).getLast());

		// Eski düğüme ikinci cevap sayılmaz
		int guven = HikayeVeri.sayi(p, HikayeVeri.GUVEN);
		ClientPlayNetworking.send(new CevapPayload("b2_03", "a"));
		assertEquals("b2_04", HikayeVeri.dugum(p));
		// An answer for a node already passed is ignored and leaves GUVEN unchanged.
		assertEquals(guven, HikayeVeri.sayi(p, HikayeVeri.GUVEN));
	}

	@Test
	void kadranKayitVeTaramaKanallari() {
		StandInGame o = radyoyla();
		class_3222 p = o.player;
		HikayeVeri.bayrakEkle(p, "kadran");
		HikayeVeri.bayrakEkle(p, "not:m_gun4");
		// Both flags are set before the screen opens, so the dial can leave the main channel.
		o.player.useItem(class_1268.field_5808);

		// Sağ: tarama kanalı; hedefler seçilir, gösterge yayını alır
		o.client.pressKey(GLFW.GLFW_KEY_RIGHT);
		assertEquals("1", HikayeVeri.degisken(p, "tarama"));
		// The first scan target, s1, is the one broadcast to the gauge.
		assertEquals("s1", TaramaGostergesi.yayin());
		assertTrue(ekranda(o, "SCAN"));
		assertTrue(ekranda(o, "Signal "));

		// Sol iki kez: kayıt kanalı; kayıt dinlenmiş sayılır, tarama kapanır
		o.client.pressKey(GLFW.GLFW_KEY_LEFT);
		// From scan, one left press reaches main and the second reaches recording.
		o.client.pressKey(GLFW.GLFW_KEY_LEFT);
		assertNull(HikayeVeri.degisken(p, "tarama"));
		// Leaving scan clears the tarama variable and empties the gauge broadcast.
		assertEquals("", TaramaGostergesi.yayin());
		assertEquals("1", HikayeVeri.degisken(p, "kayit_dinleme"));
		assertTrue(HikayeVeri.bayraklar(p).contains("kayit"));
		assertTrue(ekranda(o, "REC"));
	}

	@Test
	void kanalKurallari() {
		StandInGame o = radyoyla();
		class_3222 p = o.player;

		// Kadran açılmadan kayıt dinlenmiş sayılmaz
		ClientPlayNetworking.send(new FrekansPayload(1));
		// Without the kadran flag a recording listen is not counted.
		assertFalse(HikayeVeri.bayraklar(p).contains("kayit"));

		// Dinleme sayısı 3'te, taklitte 4'te durur
		HikayeVeri.bayrakEkle(p, "kadran");
		for (int i = 0; i < 5; i++)
			ClientPlayNetworking.send(new FrekansPayload(1));
		// Five sends stop the count at 3, and taklit allows one more, to 4.
		assertEquals("3", HikayeVeri.degisken(p, "kayit_dinleme"));
		HikayeVeri.bayrakEkle(p, "taklit");
		ClientPlayNetworking.send(new FrekansPayload(1));
		ClientPlayNetworking.send(new FrekansPayload(1));
		assertEquals("4", HikayeVeri.degisken(p, "kayit_dinleme"));

		// Tarama hedefleri kulenin çevresinde artan uzaklıkta bir kez seçilir
		HikayeVeri.degiskenAyarla(p, "kule_x", "1000");
		HikayeVeri.degiskenAyarla(p, "kule_z", "-1000");
		ClientPlayNetworking.send(new FrekansPayload(2));
		// Each ring is the allowed distance of one target from the tower in SIRA order. For
		// example, a target at x=1200, z=-1000 lies 200 away, inside the first ring. The one-block
		// slack allows for rounding to whole coordinates.
		int[][] aralik = {{180, 260}, {300, 400}, {420, 520}, {600, 720}};
		for (int i = 0; i < 4; i++) {
			String id = Tarama.SIRA.get(i);
			double u = Math.hypot(Integer.parseInt(HikayeVeri.degisken(p, id + "_x")) - 1000,
					Integer.parseInt(HikayeVeri.degisken(p, id + "_z")) + 1000);
			assertTrue(u >= aralik[i][0] - 1 && u <= aralik[i][1] + 1, id + " " + u);
		}
		String s1 = HikayeVeri.degisken(p, "s1_x");
		ClientPlayNetworking.send(new FrekansPayload(0));
		ClientPlayNetworking.send(new FrekansPayload(2));
		// Leaving and re-entering scan keeps the s1 chosen before and broadcasts it again.
		assertEquals(s1, HikayeVeri.degisken(p, "s1_x"));
		assertEquals("s1", TaramaGostergesi.yayin());
	}

	@Test
	void katilanOyuncuIlkDurumuAlir() {
		StandInGame o = Oyun.sifirla();
		// Before anyone joins, the client has no story.
		assertFalse(SinyalAtmosfer.hikayeBasladi());
		class_3222 yeni = new class_3222(o.server, o.server.method_30002(), new GameProfile(
				UUID.nameUUIDFromBytes("OfflinePlayer:Yeni".getBytes(StandardCharsets.UTF_8)), "Yeni"));
		// A history entry is added before joining, so the new player has a story to send.
		HikayeVeri.gecmiseEkle(yeni, "b1_01|a");
		try {
			o.server.join(yeni);
			Oyun.tik(20);
			// İstemci katılanın hikâyesini aldı
			assertTrue(SinyalAtmosfer.hikayeBasladi());
		} finally {
			// The extra player is removed and the default one rejoined, so later tests find their
			// player connected.
			o.server.disconnect(yeni);
			o.server.join(o.player);
		}
	}
}
