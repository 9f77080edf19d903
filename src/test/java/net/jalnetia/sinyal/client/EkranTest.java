/*
 * Opens the mod's screens through item use, payloads and commands, then drives them with key
 * presses, clicks and scrolling and reads the resulting frames. konum finds where a label was
 * drawn by parsing recorded text lines, and tikla points the mouse there, renders and clicks, so
 * buttons are located from what was drawn rather than from fixed coordinates. elineVer and radyo
 * prepare the held item for the tests that need one. Tests that change settings write to the
 * shared config file and reset the static SinyalAyarlar fields and save in finally, and two tests
 * sleep on the real clock because some animations are time-based.
 */
package net.jalnetia.sinyal.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.ag.NotAcPayload;
import net.jalnetia.sinyal.blok.KasetEsyasi;
import net.jalnetia.sinyal.blok.NotEsyasi;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.hikaye.Gunluk;
import net.jalnetia.sinyal.hikaye.HikayeMotoru;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_433;
import net.minecraft.client.main.StandInGame;

/** Radyo, kaset, not, günlük ve ayar ekranları: açılır, yazısını çizer, tuş/tık/tekerlek alır, ESC kapatır. */
class EkranTest {

	/** Çizilen bir yazının ekrandaki yeri (ilk eşleşen). */
	static int[] konum(class_332 kare, String yazi) {
		// Recorded text lines read like text "<label>" at x,y followed by more fields; the first
		// token after the prefix is split on the comma, so text "Done" at 200,180 gives {200,
		// 180}.
		String bas = "text \"" + yazi + "\" at ";
		for (String satir : kare.lines())
			if (satir.startsWith(bas)) {
				String[] xy = satir.substring(bas.length()).split(" ")[0].split(",");
				return new int[]{Integer.parseInt(xy[0]), Integer.parseInt(xy[1])};
			}
		// The failure lists every text in the frame, so the message shows what was drawn instead.
		throw new AssertionError("çizilmedi: " + yazi + " " + kare.texts());
	}

	static void tikla(StandInGame o, int[] xy) {
		// The mouse is placed and a frame rendered before clicking, and the click lands one pixel
		// right of and below the recorded text position.
		o.client.mouseX = xy[0];
		o.client.mouseY = xy[1];
		o.client.renderFrame();
		o.client.click(xy[0] + 1, xy[1] + 1, 0);
	}

	static void elineVer(StandInGame o, class_1799 yigin) {
		// Puts the stack in slot 0 and selects that slot, replacing whatever was there.
		o.player.method_31548().method_5447(0, yigin);
		o.player.method_31548().setSelectedSlot(0);
	}

	static class_1799 radyo() {
		class_1799 r = new class_1799(SinyalBloklari.RADYO_ESYA);
		RadyoEsyasi.parcaAyarla(r, 3);
		return r;
	}

	@Test
	void radyoEkraniKonusurVeCevapGonderir() throws Exception {
		StandInGame o = Oyun.sifirla();
		elineVer(o, radyo());
		o.player.useItem(class_1268.field_5808);
		Oyun.tik(21); // ilk düğüm bir saniye içinde gelir
		assertInstanceOf(RadyoEkrani.class, o.client.field_1755);
		o.client.pressKey(GLFW.GLFW_KEY_SPACE); // daktilo atlanır
		o.client.renderFrame();
		Thread.sleep(400); // cevap düğmeleri kayarak gelir
		class_332 kare = o.client.renderFrame();
		assertTrue(String.join(" ", kare.screenTexts()).contains("Is someone there?"), kare.screenTexts().toString());

		tikla(o, konum(kare, "I'm Deneme."));
		Oyun.tik(1);
		// History stores the node id and the chosen answer joined by a bar, so picking that reply
		// records "b1_01|b".
		assertTrue(HikayeVeri.gecmis(o.player).contains("b1_01|b"), HikayeVeri.gecmis(o.player).toString());
		o.client.pressKey(GLFW.GLFW_KEY_SPACE);
		kare = o.client.renderFrame();
		assertTrue(kare.screenTexts().contains("› I'm Deneme."), kare.screenTexts().toString());
		assertTrue(kare.screenTexts().contains("Deneme. I won't forget it."));

		// gece olunca sıradaki düğüm gelir, metin cama sığmaz: tekerlek yukarı kaydırır
		o.server.method_30002().setTimeOfDay(13000);
		Oyun.tik(21);
		o.client.pressKey(GLFW.GLFW_KEY_SPACE);
		int once = konum(o.client.renderFrame(), "› I'm Deneme.")[1];
		o.client.scroll(200, 100, 1);
		int sonra = konum(o.client.renderFrame(), "› I'm Deneme.")[1];
		// One wheel notch moves the text down by at most 12 pixels, so a line at y 100 must end
		// between 101 and 112.
		assertTrue(sonra > once && sonra <= once + 12, once + " -> " + sonra);

		o.client.pressKey(GLFW.GLFW_KEY_ESCAPE);
		assertNull(o.client.field_1755);
	}

	@Test
	void kasetEkraniBantiCalar() throws Exception {
		StandInGame o = Oyun.sifirla();
		o.player.method_31548().method_5447(5, radyo());
		elineVer(o, KasetEsyasi.olustur("g"));
		o.player.useItem(class_1268.field_5808);
		o.tick();
		assertInstanceOf(KasetEkrani.class, o.client.field_1755);
		List<String> yazilar = o.client.renderFrame().screenTexts();
		assertTrue(yazilar.contains("Tower, Day 1") && yazilar.contains("— Deniz"), yazilar.toString());
		Thread.sleep(1300); // 900 ms sonra bant harf harf okunur
		// harflerin bir kısmı bant kaymasıyla ▒ olabilir
		yazilar = o.client.renderFrame().screenTexts();
		// Each of the first four letters may be the real letter or ▒, and the rest of the line is
		// not checked.
		assertTrue(yazilar.stream().anyMatch(s -> s.matches("[T▒][e▒][s▒][t▒].*")), yazilar.toString());
		o.client.pressKey(GLFW.GLFW_KEY_ESCAPE);
		assertNull(o.client.field_1755);
	}

	@Test
	void notEkraniElYazisiylaAcilirTiklayincaKapanir() {
		StandInGame o = Oyun.sifirla();
		elineVer(o, NotEsyasi.olustur("istasyon"));
		o.player.useItem(class_1268.field_5808);
		o.tick();
		assertInstanceOf(NotEkrani.class, o.client.field_1755);
		List<String> yazilar = o.client.renderFrame().screenTexts();
		// Deniz'in düzgün el yazısı harf harf çizilir
		assertTrue(String.join("", yazilar).contains("TowerLog"), yazilar.toString());
		// Either the signature is one text, or its letters are drawn separately and only match
		// once all texts are joined.
		assertTrue(yazilar.contains("— Deniz") || String.join("", yazilar).contains("—Deniz"), yazilar.toString());
		o.client.click(5, 5, 0);
		assertNull(o.client.field_1755);
	}

	@Test
	void gunlukEkraniSayfaCevirir() {
		StandInGame o = Oyun.sifirla();
		List<String> girdiler = new ArrayList<>();
		// Twenty entries, one per day, are enough for several pages.
		for (int gun = 1; gun <= 20; gun++) girdiler.add(gun + "|olay|gunluk.sinyal.olay.basladi");
		o.player.setAttached(Gunluk.GIRDILER, girdiler);
		elineVer(o, new class_1799(SinyalBloklari.GUNLUK));
		o.player.useItem(class_1268.field_5808);
		o.tick();
		assertInstanceOf(GunlukEkrani.class, o.client.field_1755);
		// açılışta son iki sayfa
		List<String> yazilar = o.client.renderFrame().screenTexts();
		assertTrue(yazilar.contains("Day 20") && !yazilar.contains("Day 1"), yazilar.toString());
		// Left arrow and Page Up together must reach the first pages, where Day 1 shows and Day 20
		// does not.
		o.client.pressKey(GLFW.GLFW_KEY_LEFT);
		o.client.pressKey(GLFW.GLFW_KEY_PAGE_UP);
		yazilar = o.client.renderFrame().screenTexts();
		assertTrue(yazilar.contains("Day 1") && !yazilar.contains("Day 20"), yazilar.toString());
		tikla(o, konum(o.client.renderFrame(), "Done"));
		assertNull(o.client.field_1755);
	}

	@Test
	void ayarEkraniKomutlaModMenuIleAcilirDosyayaYazar() throws Exception {
		StandInGame o = Oyun.sifirla();
		try {
			o.type("/sinyalayar");
			o.tick();
			assertInstanceOf(AyarEkrani.class, o.client.field_1755);
			class_332 kare = o.client.renderFrame();
			assertTrue(kare.screenTexts().contains("Radio Horror Settings"));

			tikla(o, konum(kare, "Fake animals: ON"));
			kare = o.client.renderFrame();
			assertTrue(kare.screenTexts().contains("Fake animals: OFF"));
			int[] ses = konum(kare, "Overall volume: 100%");
			// Clicking half the screen width on the volume label's row puts the slider at its
			// middle, which reads as 50%.
			tikla(o, new int[]{o.client.field_1755.field_22789 / 2, ses[1]}); // kaydırıcının ortası
			assertTrue(o.client.renderFrame().screenTexts().contains("Overall volume: 50%"));

			o.client.pressKey(GLFW.GLFW_KEY_ESCAPE);
			assertNull(o.client.field_1755);
			String dosya = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("sinyal-ayarlar.properties"));
			assertTrue(dosya.contains("sahte_hayvan=false") && dosya.contains("genel_ses=0.5"), dosya);
			// Turning fake animals off is also sent to the server, which stores the variable
			// hayvan_kapali as "1".
			assertEquals("1", HikayeVeri.degisken(o.player, "hayvan_kapali")); // sunucu da öğrenir

			// Mod Menu: ekran üstteki ekrana döner
			class_433 duraklat = new class_433(true);
			o.client.method_1507(duraklat);
			ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
			// The pause screen is passed as the parent, and ESC must return to that same instance.
			o.client.method_1507(api.getModConfigScreenFactory().create(duraklat));
			assertInstanceOf(AyarEkrani.class, o.client.field_1755);
			// Toggles fake animals back on, so the file now holds them enabled, which the reload
			// below confirms.
			tikla(o, konum(o.client.renderFrame(), "Fake animals: OFF"));
			o.client.pressKey(GLFW.GLFW_KEY_ESCAPE);
			assertSame(duraklat, o.client.field_1755);

			// dosya yeniden okunur
			SinyalAyarlar.genelSes = 1f;
			SinyalAyarlar.hayvan = false;
			SinyalAyarlar.yukle();
			assertEquals(0.5f, SinyalAyarlar.genelSes, 0.01f);
			assertTrue(SinyalAyarlar.hayvan);
		} finally {
			// Defaults are restored and saved so the file on disk matches them for other tests.
			SinyalAyarlar.genelSes = 1f;
			SinyalAyarlar.hayvan = true;
			SinyalAyarlar.kaydet();
		}
	}

	@Test
	void radyoDurumuAcmaKipineGoreVeKadran() {
		StandInGame o = Oyun.sifirla();
		// 0 kipi ekran açmaz
		HikayeMotoru.gonder(o.player, 0);
		assertNull(o.client.field_1755);
		// kadran açıkken sol ok kayıt kanalına geçer, sunucu kaydın dinlendiğini öğrenir
		HikayeVeri.bayrakEkle(o.player, "kadran");
		HikayeMotoru.gonder(o.player, 1);
		RadyoEkrani radyo = assertInstanceOf(RadyoEkrani.class, o.client.field_1755);
		// With the kadran flag set, left arrow moves to the recording channel, drawing REC and
		// giving the server the kayit flag.
		o.client.pressKey(GLFW.GLFW_KEY_LEFT);
		assertTrue(o.client.renderFrame().screenTexts().contains("REC"));
		assertTrue(HikayeVeri.bayraklar(o.player).contains("kayit"));
		// yüz yüze kipi açık radyonun yerine panel açar; kadran yok
		HikayeMotoru.gonder(o.player, 2);
		RadyoEkrani panel = assertInstanceOf(RadyoEkrani.class, o.client.field_1755);
		assertTrue(panel != radyo && panel.yuzYuze());
		o.client.pressKey(GLFW.GLFW_KEY_LEFT);
		assertTrue(o.client.renderFrame().screenTexts().contains("Deniz"));
		o.client.pressKey(GLFW.GLFW_KEY_ESCAPE);
	}

	@Test
	void notunYazisiImzayaGore() {
		StandInGame o = Oyun.sifirla();
		// Deniz'in, M.'nin ve K.'nin notları el yazısıyla harf harf; imzasız not daktiloyla satır satır
		for (String not : List.of("istasyon", "m_gun4", "k_yil3", "s1_not")) {
			ServerPlayNetworking.send(o.player, new NotAcPayload(not));
			List<String> yazilar = o.client.renderFrame().screenTexts();
			// Handwriting draws letter by letter, so more than half of the texts are one character
			// long, while typed notes draw whole lines; only s1_not is expected to be typed.
			long tekHarf = yazilar.stream().filter(y -> y.length() == 1).count();
			assertEquals(!not.equals("s1_not"), tekHarf > yazilar.size() / 2, not + " " + yazilar);
		}
	}

	@Test
	void ayarDosyasiKurallari() throws Exception {
		Path dosya = FabricLoader.getInstance().getConfigDir().resolve("sinyal-ayarlar.properties");
		try {
			// aralık dışı sayı sınırlanır, bozuk sayı varsayılana döner; yalnız tam "false" kapatır
			Files.writeString(dosya, "jumpscare_ses=1.5\nhayvan_ses=abc\ngenel_ses=-2\njumpscare=False\nevcil=false\n");
			SinyalAyarlar.hayvanSes = 0.3f;
			SinyalAyarlar.yukle();
			assertEquals(List.of(1f, 1f, 0f), List.of(SinyalAyarlar.jumpscareSes, SinyalAyarlar.hayvanSes, SinyalAyarlar.genelSes));
			assertTrue(SinyalAyarlar.jumpscare && SinyalAyarlar.hayvan && !SinyalAyarlar.evcil);
			// ses yolunun öneki kategoriyi seçer
			SinyalAyarlar.hayvanSes = 0.4f;
			// The "ani." prefix returns jumpscareSes (1) and "hayvan." returns hayvanSes, set to
			// 0.4 just above.
			assertEquals(List.of(1f, 0.4f, 0f), List.of(SinyalAyarlar.carpan("ani.statik"), SinyalAyarlar.carpan("hayvan.ciglik"),
					SinyalAyarlar.carpan("radyo.harf")));
			// dosya yoksa değerler olduğu gibi kalır
			Files.delete(dosya);
			// With the file deleted, yukle keeps the 0.4 set earlier instead of resetting it.
			SinyalAyarlar.yukle();
			assertEquals(0.4f, SinyalAyarlar.hayvanSes);
		} finally {
			SinyalAyarlar.jumpscareSes = SinyalAyarlar.hayvanSes = SinyalAyarlar.genelSes = 1f;
			SinyalAyarlar.evcil = true;
			SinyalAyarlar.kaydet();
		}
	}
}
