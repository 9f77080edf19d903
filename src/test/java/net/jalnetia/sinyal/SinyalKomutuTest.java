/*
 * Drives `/sinyal` the way a player would, typing lines into the shared game and reading the chat
 * lines the player sees. The command calls are also checked through dispatcher parsing and
 * completions. Side effects are then checked on `HikayeVeri`, `HavaOlaylari` and the world's
 * entity list.
 */
package net.jalnetia.sinyal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import net.jalnetia.sinyal.dunya.HavaOlaylari;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.varlik.DenizBedeni;
import net.jalnetia.sinyal.varlik.YankiVarligi;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.client.main.StandInGame;

/** /sinyal alt komutları işini yapar ve komut.sinyal.* iletisiyle yanıt verir; izinsiz oyuncu reddedilir. */
class SinyalKomutuTest {
	/** Satırı yazar; oyuncunun gördüğü son sohbet satırını döner. */
	private static String yaz(StandInGame o, String satir) {
		// Clears the shown lines before typing, so only this command's output is searched. It then
		// strips the 7-character "[chat] " prefix from the last chat line. If the command printed
		// no chat line, `get(-1)` throws.
		o.player.shown.clear();
		o.type(satir);
		List<String> sohbet = o.player.shown.stream().filter(s -> s.startsWith("[chat] ")).toList();
		return sohbet.get(sohbet.size() - 1).substring(7);
	}

	/**
	 * True if any entity in the server's `method_30002` world is an instance of `tur`.
	 */
	private static boolean var(StandInGame o, Class<?> tur) {
		return o.server.method_30002().entities().stream().anyMatch(tur::isInstance);
	}

	@Test
	void altKomutlarIsiniYapar() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		// kurulan yapılar doğuşun uzağında kalsın
		p.method_5808(-3000.5, 64, 0.5, 0, 0);
		// The order matters. Both checks before the jump expect the empty-story answers. After
		// `git bolum1`, `atla` meets the pending answer and the fake-animal timer shows 45
		// seconds.
		assertEquals("Nothing to advance.", yaz(o, "/sinyal atla"));
		assertEquals("The story hasn't started for this player.", yaz(o, "/sinyal test hayvan"));
		assertEquals("Jumped to node b1_01.", yaz(o, "/sinyal git bolum1"));
		assertEquals("b1_01", HikayeVeri.dugum(p));
		assertEquals("An answer is waiting. Choose it on the radio first.", yaz(o, "/sinyal atla"));
		assertEquals("No such node: yok", yaz(o, "/sinyal git yok"));
		assertEquals("Next fake animal in 45 seconds.", yaz(o, "/sinyal test hayvan"));

		assertEquals("Streamer mode on: hints hidden.", yaz(o, "/sinyal yayinci acik"));
		assertEquals("1", HikayeVeri.degisken(p, "yayinci"));
		assertEquals("Streamer mode off.", yaz(o, "/sinyal yayinci kapali"));
		assertNull(HikayeVeri.degisken(p, "yayinci"));

		assertEquals("Scare played: giris", yaz(o, "/sinyal korku giris"));
		assertTrue(p.shown.contains("[chat] M. joined the game"));
		assertEquals("Scare could not play: mesale", yaz(o, "/sinyal korku mesale"));

		assertEquals("Weather event forced: firtina", yaz(o, "/sinyal hava firtina"));
		assertEquals("firtina", HavaOlaylari.simdiki(p));
		assertEquals("Forced weather event ended.", yaz(o, "/sinyal hava"));
		assertEquals("", HavaOlaylari.simdiki(p));

		assertEquals("Test body spawned.", yaz(o, "/sinyal test beden"));
		assertTrue(var(o, DenizBedeni.class));
		assertEquals("Test echo spawned.", yaz(o, "/sinyal test yanki"));
		assertTrue(var(o, YankiVarligi.class));
		// Typed directly rather than with `yaz`, because `testKaset` sends its build line first
		// and the found-cassettes line last. The build line is searched among everything that was
		// shown.
		o.type("/sinyal test kaset");
		assertTrue(p.shown.stream().anyMatch(s -> s.startsWith("[chat] Cassette house built at ")), p.shown.toString());
		// Tuzak yeri rastgele; yalanın kendisi DunyaYapilariTest'te
		String yalan = yaz(o, "/sinyal test yalan");
		assertTrue(yalan.equals("Lying cassette placed.") || yalan.equals("Could not place a lying cassette."), yalan);

		assertEquals("Story reset.", yaz(o, "/sinyal sifirla"));
		assertEquals("", HikayeVeri.dugum(p));
	}

	@Test
	void izinVeOneriler() throws CommandSyntaxException {
		StandInGame o = Oyun.sifirla();
		CommandDispatcher<class_2168> d = o.server.commands();
		// izin düzeyi 0 olan kaynak komutu hiç göremez
		assertThrows(CommandSyntaxException.class, () -> d.execute("sinyal sifirla", new class_2168(o.player, 0)));
		class_2168 op = new class_2168(o.player, 2);
		assertEquals(List.of("b1_01", "b1_02", "b1_03", "b1_04", "b1_05", "b1_05r"), oneriler(d, op, "sinyal git b1_0"));
		assertEquals(List.of("bolum1", "bolum2", "bolum3", "bolum4"), oneriler(d, op, "sinyal git bol"));
		assertEquals(List.of("kabus", "kapi", "kapi_cal", "karanlik_gozler", "karartma"), oneriler(d, op, "sinyal korku ka"));
		assertEquals(List.of("firtina"), oneriler(d, op, "sinyal hava f"));
	}

	@Test
	void korkuIstemciTurleriniVeHavaYalnizOlaylariAlir() {
		StandInGame o = Oyun.sifirla();
		assertEquals("Scare played: karartma", yaz(o, "/sinyal korku karartma"));
		// A black fill over the whole 427x240 frame shows that the client-side scare reached
		// rendering, not just the server reply.
		assertTrue(o.client.renderFrame().lines().contains("fill 0,0 to 427,240 #FF000000"));
		// jumpscare kapalıyken istemci korkusu da reddedilir
		HikayeVeri.degiskenAyarla(o.player, "jumpscare_kapali", "1");
		assertEquals("Scare could not play: pusula", yaz(o, "/sinyal korku pusula"));
		assertEquals("No such weather event: yagmur", yaz(o, "/sinyal hava yagmur"));
		assertEquals("", HavaOlaylari.simdiki(o.player));
	}

	private static List<String> oneriler(CommandDispatcher<class_2168> d, class_2168 k, String satir) {
		// `join()` blocks until the completions are ready. The texts come back in the order
		// Brigadier returns them, which the expected lists show as alphabetical.
		return d.getCompletionSuggestions(d.parse(satir, k)).join().getList().stream().map(Suggestion::getText).toList();
	}
}
