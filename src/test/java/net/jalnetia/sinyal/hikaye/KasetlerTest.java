/*
 * Checks cassettes. Opening a loot chest once the story has started yields a cassette, and each
 * one given is recorded as a "kaset_verildi:" flag so it is not given again. When the pool for a
 * table runs out, the remaining chest cassettes and then a fallback of unheard ones are used.
 * Playing a cassette needs a working radio somewhere in the inventory. It opens KasetEkrani, sets
 * a "kaset:" flag and adds a journal entry.
 */
package net.jalnetia.sinyal.hikaye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.blok.KasetEsyasi;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.client.KasetEkrani;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2350;
import net.minecraft.class_2621;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.client.main.StandInGame;

/** Kasetler sandıklardan çıkar; radyo yanındayken çalınınca kaset ekranı açılır. */
class KasetlerTest {
	/**
	 * The chest sits far out on x, away from positions the other test files use.
	 */
	private static final class_2338 YER = new class_2338(-1200, 64, 0);

	/** Hikâye başlamış, sahte sandık korkusu susturulmuş oyuncunun önüne boş bir sandık koyar. */
	private static class_2621 sandik(StandInGame o) {
		HikayeVeri.dugumAyarla(o.player, "b1_01");
		HikayeVeri.degiskenAyarla(o.player, "sandik_t", String.valueOf(Long.MAX_VALUE));
		// The player is put just beside YER so that the chest can be used from there.
		o.player.method_5808(-1199.5, 64, -1.5, 0, 0);
		o.server.method_30002().method_8501(YER, class_2246.field_10034.method_9564());
		class_2621 sandik = (class_2621) o.server.method_30002().method_8321(YER);
		// The chest starts empty, so any cassette found afterwards came from the loot roll.
		sandik.method_5448();
		return sandik;
	}

	/** Sandık, içinde kaset çıkana dek (en çok 40 kez) aynı ganimet tablosuyla açılır; içindeki kasetler döner. */
	private static List<String> ac(class_3222 p, class_2621 sandik, String tablo) {
		List<String> kasetler = new ArrayList<>();
		// A roll may contain no cassette, so opening is retried up to 40 times and stops at the
		// first roll that has one.
		for (int n = 0; n < 40 && kasetler.isEmpty(); n++) {
			// The loot table is set again before each open, because the table is consumed when the
			// chest generates its contents.
			sandik.setLootTable(class_5321.method_29179(class_5321.ofRegistry("loot_table"), class_2960.method_60656(tablo)));
			p.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(YER), class_2350.field_11036, YER, false));
			// Every slot is checked, so more than one cassette in a roll would show up as extra
			// list entries.
			for (int i = 0; i < sandik.method_5439(); i++)
				if (sandik.method_5438(i).method_31574(SinyalBloklari.KASET)) kasetler.add(KasetEsyasi.kasetId(sandik.method_5438(i)));
		}
		return kasetler;
	}

	@Test
	void sandiktaKasetCikar() {
		StandInGame o = Oyun.sifirla();
		// The simple_dungeon table gives k2 when nothing has been given yet.
		assertEquals(List.of("k2"), ac(o.player, sandik(o), "chests/simple_dungeon"));
		assertTrue(HikayeVeri.bayraklar(o.player).contains("kaset_verildi:k2"));
	}

	@Test
	void verilenKasetTekrarlanmaz() {
		StandInGame o = Oyun.sifirla();
		class_2621 s = sandik(o);
		HikayeVeri.bayrakEkle(o.player, "kaset_verildi:k2");
		HikayeVeri.bayrakEkle(o.player, "kaset_verildi:d1");
		// tabloya özgü kaset verildiyse kalan sandık kasetine düşer
		assertEquals(List.of("d2"), ac(o.player, s, "chests/simple_dungeon"));
		// sandık havuzu bitince yedekten yalnız dinlenmemiş olan verilir
		for (String k : List.of("g", "m1", "k1", "d3")) HikayeVeri.bayrakEkle(o.player, "kaset_verildi:" + k);
		HikayeVeri.bayrakEkle(o.player, "kaset:m2");
		// The chest is emptied again so the village rolls start clean. m2 counts as heard through
		// kaset:m2, so after all 40 tries nothing is left to give.
		s.method_5448();
		assertEquals(List.of(), ac(o.player, s, "chests/village"));
	}

	@Test
	void kasetCalinincaEkranAcilir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		// The journal is cleared so that the entry checked at the end must come from this play.
		p.removeAttached(Gunluk.GIRDILER);
		p.method_5673(class_1304.field_6173, KasetEsyasi.olustur("k2"));
		// radyo yokken çalmaz
		p.useItem(class_1268.field_5808);
		assertNull(o.client.field_1755);
		assertTrue(p.shown.contains("[actionbar] You need a working radio to play this."));

		class_1799 radyo = new class_1799(SinyalBloklari.RADYO_ESYA);
		RadyoEsyasi.parcaAyarla(radyo, 3);
		// The radio goes into slot 5, not the hand, so it works from anywhere in the inventory.
		p.method_31548().method_5447(5, radyo);
		p.useItem(class_1268.field_5808);
		assertInstanceOf(KasetEkrani.class, o.client.field_1755);
		List<String> yazi = o.client.renderFrame().screenTexts();
		assertTrue(yazi.contains("Last Dig") && yazi.contains("— K"), yazi.toString());
		assertTrue(HikayeVeri.bayraklar(p).contains("kaset:k2"));
		// The entry is recorded as day 1, kind kaset, id k2.
		assertTrue(Gunluk.girdiler(p).contains("1|kaset|k2"));
	}
}
