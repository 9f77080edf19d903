/*
 * Checks the journal. Using the radio gives one journal item, and only once. Entries are kept in
 * Gunluk.GIRDILER as pipe-separated strings that start with a day number. Using the journal opens
 * GunlukEkrani, which renders those entries as paged text: entries it cannot resolve are skipped,
 * and story placeholders are filled from state sent to the client. The list keeps the newest 160
 * entries.
 */
package net.jalnetia.sinyal.hikaye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.blok.NotEsyasi;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.client.GunlukEkrani;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.client.main.StandInGame;

/** Radyo ilk açılınca günlük verilir; günlük kullanılınca kayıtları istemcide kitap olarak açılır. */
class GunlukTest {
	@Test
	void gunlukVerilirVeAcilir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		// Clearing the attached list makes the journal start empty even if an earlier test used
		// the same player.
		p.removeAttached(Gunluk.GIRDILER);
		class_1799 radyo = new class_1799(SinyalBloklari.RADYO_ESYA);
		RadyoEsyasi.parcaAyarla(radyo, 3);
		p.method_5673(class_1304.field_6173, radyo);
		p.useItem(class_1268.field_5808);
		// The second use checks that the journal is not handed out again.
		p.useItem(class_1268.field_5808);
		// günlük yalnız bir kez verilir
		assertEquals(1, p.method_31548().method_67533().stream().filter(y -> y.method_31574(SinyalBloklari.GUNLUK)).count());
		// This clears the screen the radio left open, so the instance check below can only see the
		// journal's screen.
		o.client.method_1507(null);

		int yuva = 0;
		while (!p.method_31548().method_5438(yuva).method_31574(SinyalBloklari.GUNLUK)) yuva++;
		p.method_31548().setSelectedSlot(yuva);
		p.useItem(class_1268.field_5808);
		assertInstanceOf(GunlukEkrani.class, o.client.field_1755);
		List<String> yazi = o.client.renderFrame().screenTexts();
		assertTrue(yazi.contains("Day 1") && yazi.contains("Someone answered."), yazi.toString());
	}

	@Test
	void kitapGunlereVeSayfalaraBolunur() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		// Day 1 holds a note, an entry with only two parts and a note with an unknown id; day 2
		// holds 30 entries. Only the first note and the 30 resolve. That gives Day 1 (1) + note
		// (2) + blank (1) + Day 2 (1) + 30 = 35 lines.
		List<String> girdiler = new ArrayList<>(List.of("1|not|istasyon", "1|bilinmeyen", "1|not|yok_boyle"));
		for (int i = 0; i < 30; i++) girdiler.add("2|yabanci|9");
		p.setAttached(Gunluk.GIRDILER, girdiler);
		p.method_5673(class_1304.field_6173, new class_1799(SinyalBloklari.GUNLUK));
		p.useItem(class_1268.field_5808);
		// 35 satır üç sayfa tutar; açılışta son sayfa
		List<String> yazi = o.client.renderFrame().screenTexts();
		// The first texts are the Done button, the page number, then the page body.
		assertEquals(List.of("Done", "3", "- Behind you."), yazi.subList(0, 3));
		o.client.pressKey(GLFW.GLFW_KEY_LEFT);
		yazi = o.client.renderFrame().screenTexts();
		// çözülemeyen kayıtlar atlanır; gün değişince başlık ve boş satır
		assertEquals(List.of("Done", "1", "Day 1", "- Read a note:", "Tower Log", "", "Day 2"), yazi.subList(0, 7));
	}

	@Test
	void denizinSatirlariYerTutuculariDoldurur() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		HikayeVeri.degiskenAyarla(p, "kamp_x", "120");
		HikayeVeri.degiskenAyarla(p, "kamp_z", "-40");
		// The state is pushed first so that the client has kamp_x and kamp_z when the b1_02 line
		// is rendered.
		HikayeMotoru.gonder(p, false); // ekran açmayan durum güncellemesi
		p.setAttached(Gunluk.GIRDILER, List.of("1|dugum|b1_02"));
		p.method_5673(class_1304.field_6173, new class_1799(SinyalBloklari.GUNLUK));
		p.useItem(class_1268.field_5808);
		String yazi = String.join(" ", o.client.renderFrame().screenTexts());
		// The player's name and both camp values end up in the line.
		assertTrue(yazi.contains("Night now, Deneme. My friend M made camp near here: 120, -40."), yazi);
	}

	@Test
	void enFazla160KayitTutulur() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		List<String> girdiler = new ArrayList<>();
		// The list is filled exactly to the cap with distinct ids 0 to 159, so the shift after one
		// more entry is visible.
		for (int i = 0; i < 160; i++) girdiler.add("1|yabanci|" + i);
		p.setAttached(Gunluk.GIRDILER, girdiler);
		p.method_5673(class_1304.field_6173, NotEsyasi.olustur("istasyon"));
		// Reading the note adds a 161st entry.
		p.useItem(class_1268.field_5808);
		// yeni kayıt sona eklenir, en eskisi düşer
		assertEquals(160, Gunluk.girdiler(p).size());
		// Entry 0 is dropped, so the one with id 1 moves to the front.
		assertEquals("1|yabanci|1", Gunluk.girdiler(p).get(0));
		assertEquals("1|not|istasyon", Gunluk.girdiler(p).get(159));
	}
}
