/*
 * Walks one player through the whole story, from the first use of a repaired radio to the finale
 * node, and then checks all four endings from that same state. The main test starts the story and
 * calls ilerle repeatedly. Each call either answers a delivered node from CEVAPLAR, or performs
 * whatever the current node's condition asks for and lets one second pass. Once the finale is
 * delivered, son sends one final answer per ending. It checks the ending node, the ending flag,
 * the title and the advancement. All progress lives in HikayeVeri on the player, so the four son
 * calls run in order.
 */
package net.jalnetia.sinyal.hikaye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.Sinyal;
import net.jalnetia.sinyal.ag.CevapPayload;
import net.jalnetia.sinyal.ag.FrekansPayload;
import net.jalnetia.sinyal.blok.NotEsyasi;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.varlik.DenizBedeni;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.client.main.StandInGame;

/** Oyuncu hikâyeyi baştan dört sona kadar yürüyebilir. */
class SonlarTest {
	// Yolda verilen cevaplar: güven yükselsin, ad söylensin, yüzleşilsin.
	private static final java.util.Map<String, String> CEVAPLAR = java.util.Map.of(
			"b1_01", "b", "b1_03", "b", "b2_03", "b", "b2_06", "a", "b3_01", "b", "b3_04", "a",
			"b3_09", "c", "b4_04n", "a");

	@Test
	void baslangictanDortSona() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		// Tamir edilmiş radyo elde: sağ tık hikâyeyi başlatır.
		class_1799 radyo = new class_1799(SinyalBloklari.RADYO_ESYA);
		// Three parts make the radio usable; with fewer, useItem would not be expected to open
		// node b1_01.
		RadyoEsyasi.parcaAyarla(radyo, 3);
		p.method_31548().method_5447(p.method_31548().selectedSlot(), radyo);
		p.useItem(class_1268.field_5808);
		assertEquals("b1_01", HikayeVeri.dugum(p));

		// Each step is either one answer or one condition plus 20 ticks, so 80 steps bound the
		// walk. The loop stops as soon as the player sits on b4_07 with that node delivered.
		for (int adim = 0; adim < 80 && !(HikayeVeri.dugum(p).equals("b4_07")
				&& HikayeVeri.sayi(p, HikayeVeri.TESLIM) == 1); adim++)
			ilerle(o);
		assertEquals("b4_07", HikayeVeri.dugum(p));
		assertEquals(1, HikayeVeri.sayi(p, HikayeVeri.TESLIM));

		// The gece and sabah steps push the overworld clock forward by whole days, so it is
		// brought back to 1000 before the endings run.
		o.server.method_30002().setTimeOfDay(1000);
		// Güven yüksek: "birak" görünür ve huzur sonuna götürür.
		son(o, "birak", "son_huzur", "PEACE");
		// Diğer üç son: finale dönülür, cevap seçilir.
		son(o, "kal", "son_yanki", "ECHO");
		son(o, "sus", "son_sessizlik", "SILENCE");
		// The gercek answer is sent only after these three tape flags are present.
		for (String k : new String[] {"kaset:d1", "kaset:d2", "kaset:d3"})
			HikayeVeri.bayrakEkle(p, k);
		son(o, "gercek", "son_gizli", "THE REAL VOICE");
	}

	/** Finaldeki cevabı yollar; son düğümü teslim edilir, başlık gelir, başarım verilir. */
	private static void son(StandInGame o, String cevap, String son, String baslik) {
		class_3222 p = o.player;
		// After an earlier ending the player is no longer on b4_07, so the debug command jumps
		// back to the finale before the next answer.
		if (!HikayeVeri.dugum(p).equals("b4_07")) o.type("/sinyal git final");
		// Clearing shown means the title check below can only match messages from this ending.
		p.shown.clear();
		ClientPlayNetworking.send(new CevapPayload("b4_07", cevap));
		Oyun.tik(20);
		// The answer is passed as the failure message, so a failing ending names itself.
		assertEquals(HikayeMotoru.SON, HikayeVeri.dugum(p), cevap);
		assertTrue(HikayeVeri.bayraklar(p).contains(son), son);
		// The title may arrive late, so this waits up to 27 more seconds of 20 ticks each before
		// asserting.
		for (int i = 0; i < 27 && !p.shown.contains("[title] " + baslik); i++)
			Oyun.tik(20);
		assertTrue(p.shown.contains("[title] " + baslik), p.shown.toString());
		// The advancement id is the same as the ending flag, for example Sinyal.id("son_huzur").
		assertTrue(p.method_14236().isDone(o.server.method_3851().method_12896(Sinyal.id(son))), son);
	}

	/** Sıradaki düğüm için oyuncunun yapacağını yapar (beklemeler kısaltılır), bir saniye geçer. */
	private static void ilerle(StandInGame o) {
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		String id = HikayeVeri.dugum(p);
		Hikaye.Dugum d = Hikaye.dugum(id);
		// A delivered node only needs an answer: the CEVAPLAR entry, or "a" when it has none. No
		// ticks pass on this path.
		if (HikayeVeri.sayi(p, HikayeVeri.TESLIM) == 1) {
			ClientPlayNetworking.send(new CevapPayload(id, CEVAPLAR.getOrDefault(id, "a")));
			return;
		}
		// Moving time slot 0 back by 20 × gecikme ticks makes the node's delay already elapsed;
		// for example, gecikme 30 shifts it by 600 ticks. Slots 1 and 2 are written back
		// unchanged.
		HikayeVeri.zamanAyarla(p, HikayeVeri.zaman(p, 0) - 20L * d.gecikme(), HikayeVeri.zaman(p, 1),
				HikayeVeri.zaman(p, 2));
		// Two blocks along +x from the player's block is where the block-based conditions place
		// their target.
		class_2338 yan = p.method_24515().method_10069(2, 0, 0);
		switch (d.kosul().tip()) {
			// Keeps the current day and jumps to tick 14000 of it; for example, 30500 / 24000 = 1,
			// giving 24000 + 14000 = 38000.
			case "gece" -> w.setTimeOfDay(w.method_8532() / 24000 * 24000 + 14000);
			// Jumps two days ahead to tick 1000; for example, 30500 gives (1 + 2) × 24000 + 1000 =
			// 73000.
			case "sabah" -> w.setTimeOfDay((w.method_8532() / 24000 + 2) * 24000 + 1000);
			case "not" -> {
				// The note required by the condition goes into the selected slot and is then used,
				// as a player reading it would.
				p.method_31548().method_5447(p.method_31548().selectedSlot(), NotEsyasi.olustur(d.kosul().notId()));
				p.useItem(class_1268.field_5808);
			}
			case "kayit" -> ClientPlayNetworking.send(new FrekansPayload(1));
			case "kaz" -> {
				// The target block is placed first so that there is something for the player to
				// break.
				w.method_8501(yan, class_2246.field_29029.method_9564());
				p.breakBlock(yan);
			}
			case "nota" -> {
				w.method_8501(yan, class_2246.field_10179.method_9564());
				// Right-clicks the top face of the placed block, aimed at its centre.
				p.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(yan), class_2350.field_11036, yan, false));
			}
			case "nether_donus" -> {
				// The player spends one second in the nether and then returns, which satisfies the
				// nether_donus condition.
				p.changeWorld(o.server.method_3847(class_1937.field_25180));
				Oyun.tik(20);
				p.changeWorld(w);
			}
			case "portal" -> w.method_8501(yan, class_2246.field_10316.method_9564());
			// The derin position is 40 blocks east of the recorded kaynak x, at y = -20.
			case "derin" -> p.method_5808(sayi(p, "kaynak_x") + 40, -20, sayi(p, "kaynak_z"), 0, 0);
			// Stands the player next to the recorded kaynak point: 3.5 along x, 1 up and 0.5 along
			// z.
			case "kaynak" -> p.method_5808(sayi(p, "kaynak_x") + 3.5, sayi(p, "kaynak_y") + 1, sayi(p, "kaynak_z") + 0.5, 0, 0);
			case "savas" -> {
				// Beden yenilene dek vurulur.
				DenizBedeni b = DenizBedeni.bul(p, 48);
				// Attacks repeat until the story sets savas_bitti, up to a cap of 3000 hits.
				for (int i = 0; i < 3000 && !HikayeVeri.bayraklar(p).contains("savas_bitti"); i++)
					p.attack(b);
			}
			default -> { }
		}
		// Every non-answer step ends with one second of game time, so timers and checks run.
		Oyun.tik(20);
	}

	/**
	 * Reads a story variable as an int. A missing or non-numeric value makes Integer.parseInt
	 * throw, which fails the test.
	 */
	private static int sayi(class_3222 p, String ad) {
		return Integer.parseInt(HikayeVeri.degisken(p, ad));
	}
}
