/*
 * Leaves a world after a story ending and follows the screens: the pause menu's return button
 * first opens DorduncuDuvar.GitmeEkrani, which shows "Don't go." and only after 1.8 s of sleeps
 * hands over to class_442. That screen's splash then carries the ending line, and class_526 marks
 * the world as waiting. EkranTest.konum finds a button's position by its text in a rendered frame
 * and EkranTest.tikla clicks there. The finally block reconnects the client to the server world
 * and fires JOIN, because the test leaves the client outside any world.
 */
package net.jalnetia.sinyal.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.hikaye.HikayeMotoru;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.minecraft.class_433;
import net.minecraft.class_442;
import net.minecraft.class_526;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.client.main.StandInGame;

/** Duraklatma menüsünden çıkış ekranı, ana menü yazısı ve dünya listesindeki işaret. */
class MenuTest {

	@Test
	void cikistaGitmeEkraniAnaMenuYazisiVeBekleyenDunya() throws Exception {
		StandInGame o = Oyun.sifirla();
		try {
			o.type("/sinyal git b1_01"); // hikâye başlar: dünya işaretlenir
			HikayeVeri.bayrakEkle(o.player, "son_huzur"); // bir son görüldü
			HikayeMotoru.gonder(o.player, false);

			// duraklatma menüsünden çıkış: önce karanlık bir "gitme" ekranı
			o.client.method_1507(new class_433(true));
			EkranTest.tikla(o, EkranTest.konum(o.client.renderFrame(), "menu.returnToMenu"));
			assertInstanceOf(DorduncuDuvar.GitmeEkrani.class, o.client.field_1755);
			// After 500 ms and one tick the world is still loaded, so the exit waits on elapsed
			// time rather than the tick.
			Thread.sleep(500);
			assertTrue(o.client.renderFrame().screenTexts().contains("Don't go."));
			o.tick();
			assertNotNull(o.client.field_1687); // henüz çıkılmadı
			Thread.sleep(1300);
			o.tick();
			assertInstanceOf(class_442.class, o.client.field_1755);

			// ana menüde son yazısı, dünya listesinde bekleyen dünya
			assertTrue(o.client.renderFrame().screenTexts().contains("Good morning, Deneme."));
			// The splash object itself holds the ending line, not only the drawn text.
			assertEquals("Good morning, Deneme.", ((class_442) o.client.field_1755).splash().text().getString());
			EkranTest.tikla(o, EkranTest.konum(o.client.renderFrame(), "menu.singleplayer"));
			assertInstanceOf(class_526.class, o.client.field_1755);
			assertTrue(o.client.renderFrame().screenTexts().contains("Someone is waiting"));
		} finally {
			// oyuna geri bağlan
			class_638 dunya = new class_638(o.server.method_30002());
			// A new client world and player are built around the server's method_30002 world and
			// the same profile before the JOIN event is invoked.
			o.client.connect(o.server, dunya, new class_746(o.client, dunya, o.player.method_7334()));
			ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(o.client.method_1562(), null, o.client);
			Oyun.sifirla();
		}
	}
}
