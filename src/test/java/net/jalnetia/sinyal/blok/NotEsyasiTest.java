/*
 * Checks that using a note item opens the note screen on the client and records a flag and a
 * journal line. A second read writes nothing new, and an unknown note id does nothing.
 */
package net.jalnetia.sinyal.blok;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.client.NotEkrani;
import net.jalnetia.sinyal.hikaye.Gunluk;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_3222;
import net.minecraft.client.main.StandInGame;

/** Not okununca istemcide not ekranı açılır. */
class NotEsyasiTest {
	@Test
	void okununcaEkraniAcilir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		// Removes journal entries left by earlier tests on the shared player, so the exact-list
		// check below holds.
		p.removeAttached(Gunluk.GIRDILER);
		p.method_5673(class_1304.field_6173, NotEsyasi.olustur("s1_not"));
		p.useItem(class_1268.field_5808);

		assertInstanceOf(NotEkrani.class, o.client.field_1755);
		List<String> yazi = o.client.renderFrame().screenTexts();
		assertTrue(yazi.contains("Shelter One"), yazi.toString());
		assertTrue(yazi.stream().anyMatch(s -> s.startsWith("Day count: 31.")), yazi.toString());
		assertTrue(HikayeVeri.bayraklar(p).contains("not:s1_not"));
		// ikinci okuma günlüğe yeniden yazılmaz
		p.useItem(class_1268.field_5808);
		assertEquals(List.of("1|not|s1_not"), Gunluk.girdiler(p));
	}

	@Test
	void bilinmeyenNotHicbirSeyYapmaz() {
		StandInGame o = Oyun.sifirla();
		o.player.method_5673(class_1304.field_6173, NotEsyasi.olustur("yok_boyle"));
		o.player.useItem(class_1268.field_5808);
		// No screen opens, and the flag list stays empty after the reset. So an unknown id
		// produces neither a client nor a server effect.
		assertNull(o.client.field_1755);
		assertTrue(HikayeVeri.bayraklar(o.player).isEmpty());
	}
}
