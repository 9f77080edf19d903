/*
 * Tests timed scares, the door-knock sequence and nightmares against the shared game. A scare is
 * made due either by letting the server reach the time stored in the player's `korku_t` variable
 * or by running `/sinyal korku` directly. The tests then look for its traces in recorded sounds,
 * messages shown to the player, the door's open state, a placed sign or spawned shadows. The
 * after-each hook sets the 17 × 2 × 17 area at y 64..65 around the origin to `field_10124`,
 * removing doors, signs and blocks placed by scares.
 */
package net.jalnetia.sinyal.korku;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jalnetia.sinyal.Oyun;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.client.YatakKorkusu;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;
import net.minecraft.class_1268;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.client.main.StandInGame;

/** Zamanlanmış korkular, kapı çalma ve kâbuslar. */
class KorkularTest {
	/**
	 * `KAPI` is the lower door block and `DIS` is the block one step further in +z, where an
	 * opened knock leaves its trace. `MESALE` is where `turlerUygulanir` places the block the
	 * torch scare acts on.
	 */
	private static final class_2338 KAPI = new class_2338(0, 64, 5), DIS = new class_2338(0, 64, 6),
			MESALE = new class_2338(3, 64, 3);

	@AfterEach
	void temizle() {
		class_3218 w = Oyun.al().server.method_30002();
		for (class_2338 p : class_2338.method_10097(new class_2338(-8, 64, -8), new class_2338(8, 65, 8)))
			w.method_8501(p, class_2246.field_10124.method_9564());
	}

	private static void sunucu(int n) {
		for (int i = 0; i < n; i++) Oyun.al().server.tick();
	}

	/**
	 * Builds the door from one state and sets `class_2323.field_10946` to `field_12607` at `KAPI`
	 * and to `field_12609` one block above.
	 */
	private static void kapiKoy(class_3218 w) {
		var alt = class_2246.field_10521.method_9564().method_11657(class_2323.field_10946, class_2756.field_12607);
		w.method_8501(KAPI, alt);
		w.method_8501(KAPI.method_10084(), alt.method_11657(class_2323.field_10946, class_2756.field_12609));
	}

	/**
	 * Scans the same area the cleanup clears. It returns `method_10062()` of the first position
	 * whose block entity is a `class_2625`, or null when there is none.
	 */
	private static class_2338 tabela(class_3218 w) {
		for (class_2338 t : class_2338.method_10097(new class_2338(-8, 64, -8), new class_2338(8, 65, 8)))
			if (w.method_8321(t) instanceof net.minecraft.class_2625) return t.method_10062();
		return null;
	}

	/**
	 * Reads `class_2741.OPEN` from the block at `KAPI`, so `kapiKoy` must have run first; the
	 * cleared area holds no block with that property.
	 */
	private static boolean kapiAcik(class_3218 w) {
		return w.method_8320(KAPI).method_11654(class_2741.OPEN);
	}

	@Test
	void zamaniGelinceKorkuCikar() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		kapiKoy(w); // kapılı seçenek de uygulanabilsin
		// Without `not:m_gun4` no scare is scheduled (see `korkularinKosullari`). After 20 ticks
		// `korku_t` must be at least now + 1780, that is 1800 ticks (90 s) minus the 20 ticks
		// already run.
		HikayeVeri.bayrakEkle(p, "not:m_gun4");
		sunucu(20);
		long ilk = Long.parseLong(HikayeVeri.degisken(p, "korku_t"));
		assertTrue(ilk >= w.method_75260() + 1780, "ilk korku 90 sn sonra kurulur");
		// Forcing `korku_t` to 0 makes a scare due at once. After 40 ticks the next one must lie
		// at least 600 ticks (30 s) ahead, minus the 40 ticks that passed.
		HikayeVeri.degiskenAyarla(p, "korku_t", "0");
		w.sounds.clear();
		sunucu(40);
		assertTrue(Long.parseLong(HikayeVeri.degisken(p, "korku_t")) >= w.method_75260() + 20 * 30 - 40);
		// The game chooses which scare plays, so any trace counts: a sound, a message, an open
		// door, a sign or a shadow.
		boolean oldu = !w.sounds.isEmpty() || !p.shown.isEmpty() || kapiAcik(w) || tabela(w) != null
				|| !w.method_18198(SinyalVarliklar.GOLGE, g -> true).isEmpty();
		assertTrue(oldu, "bir korku oynadı");
	}

	@Test
	void kapiCalinirAcilinca() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		kapiKoy(w);
		w.sounds.clear();
		o.type("/sinyal korku kapi_cal");
		// The knock is heard at y 65.5, the middle of the upper door block.
		assertTrue(w.sounds.stream().anyMatch(s -> s.sound() == SinyalSesleri.KAPI_VUR && s.y() == 65.5));
		sunucu(80);
		// Within 80 ticks the radio must give one of three warnings.
		assertTrue(p.shown.stream().anyMatch(s -> s.matches("\\[chat\\] \\[Radio\\] (Don't open it\\.|Whatever it says, don't open it\\.|That isn't me knocking\\.)")));
		// Using the door while the knock is pending must give the "opened it" line, leave
		// `class_2246.field_37569` at `DIS` and clear `kapi_cal_pos`.
		p.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(KAPI), class_2350.field_11043, KAPI.method_10084(), false));
		assertTrue(p.shown.contains("[chat] [Radio] You opened it. I told you not to."));
		assertTrue(w.method_8320(DIS).method_27852(class_2246.field_37569), "kapının dışında iz");
		assertNull(HikayeVeri.degisken(p, "kapi_cal_pos"));
	}

	@Test
	void acilmayanKapiUcKezCalinipBirakilir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		kapiKoy(w);
		w.sounds.clear();
		o.type("/sinyal korku kapi_cal");
		o.type("/sinyal korku kapi_cal"); // aynı anda ikinci dizi yok
		// 940 ticks (47 s) cover the whole sequence. There must be exactly three knocks despite
		// the two commands, then the "It left" line and a cleared `kapi_cal_pos`. Opening the door
		// afterwards must say nothing.
		sunucu(940);
		assertEquals(3, w.sounds.stream().filter(s -> s.sound() == SinyalSesleri.KAPI_VUR).count());
		assertTrue(p.shown.contains("[chat] [Radio] It left. For now."));
		assertNull(HikayeVeri.degisken(p, "kapi_cal_pos"));
		p.shown.clear();
		p.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(KAPI), class_2350.field_11043, KAPI, false));
		assertFalse(p.shown.stream().anyMatch(s -> s.contains("You opened it")), "dizi bitince kapı sessiz");
	}

	@Test
	void yatincaKabusGorur() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		HikayeVeri.bayrakEkle(p, "not:m_gun4");
		class_2338 yatak = new class_2338(3, 64, 3);
		boolean tavan = false, kabus = false;
		// The game chooses between the ceiling face and the DON'T SLEEP nightmare, so the loop
		// runs up to 30 nights until both have been seen. Each night clears `kabus_gun`, then
		// retries `wakeUp` and `sleep` up to 80 times until the variable is set. It then ticks up
		// to 200 times while `method_6113()` holds, and the player must end awake.
		for (int gece = 0; gece < 30 && !(tavan && kabus); gece++) {
			HikayeVeri.degiskenAyarla(p, "kabus_gun", null);
			for (int i = 0; i < 80 && HikayeVeri.degisken(p, "kabus_gun") == null; i++) {
				p.wakeUp();
				p.sleep(yatak);
			}
			p.shown.clear();
			for (int t = 0; t < 200 && p.method_6113(); t++) sunucu(1);
			assertFalse(p.method_6113(), "kâbus uyandırır");
			if (p.shown.contains("[actionbar] Something is on the ceiling.")) {
				tavan = true;
				// Twenty client ticks let the face reach the rendered frame before `tavan_yuz.png`
				// is searched for among its lines.
				for (int i = 0; i < 20; i++) o.client.tick();
				assertTrue(o.client.renderFrame().lines().stream().anyMatch(l -> l.contains("tavan_yuz.png")), "tavandaki yüz");
			} else {
				assertTrue(p.shown.contains("[title] DON'T SLEEP"));
				kabus = true;
			}
			// Each night starts from a reset game, so `not:m_gun4` is added to `p` again.
			Oyun.sifirla();
			HikayeVeri.bayrakEkle(p, "not:m_gun4");
		}
		assertTrue(tavan && kabus);
	}

	private static List<GolgeVarligi> golgeler(class_3218 w) {
		// The shadows are copied into an `ArrayList` before each is removed with `method_31472`.
		// Callers still read positions from the returned, removed entities.
		List<GolgeVarligi> g = new ArrayList<>(w.method_18198(SinyalVarliklar.GOLGE, e -> true));
		g.forEach(GolgeVarligi::method_31472); // dünyada tek gölge olur; sonrakine yer açılır
		return g;
	}

	/** Oyuncunun yazdığı "/sinyal korku <tür>" komutu (gösterilenler silinmeden). */
	private static void korku(String tur) {
		Oyun.al().server.runCommand(Oyun.al().player, "sinyal korku " + tur);
	}

	@Test
	void turlerUygulanir() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		class_3218 w = o.server.method_30002();
		kapiKoy(w);
		// Five scares are started together and given 240 ticks (12 s). The expected results are:
		// the `MESALE` block becomes `field_37569`, the door opens, at least three sounds play at
		// z -2, a join and a leave line appear, and a sign stands at negative z.
		w.method_8501(MESALE, class_2246.field_10336.method_9564());
		HikayeVeri.bayrakEkle(p, "izleme");
		w.sounds.clear();
		korku("mesale");
		korku("kapi");
		korku("adim");
		korku("giris");
		korku("tabela");
		sunucu(20 * 12);
		assertTrue(w.method_8320(MESALE).method_27852(class_2246.field_37569), "meşale sculk olur");
		assertTrue(kapiAcik(w), "kapı kendiliğinden açılır");
		assertTrue(w.sounds.stream().filter(s -> s.z() == -2.0).count() >= 3, "arkada ayak sesleri");
		assertTrue(p.shown.contains("[chat] M. joined the game") && p.shown.contains("[chat] M. left the game"));
		assertTrue(tabela(w) != null && tabela(w).method_10260() < 0, "arkada bir tabela");
		w.sounds.clear();
		korku("taklit");
		// The mimic sound must be the first recorded after the clear, 2.5 to 4.5 blocks behind the
		// player on the z axis.
		assertTrue(w.sounds.get(0).z() <= -2.5 && w.sounds.get(0).z() >= -4.5, "taklit ses arkada");
		korku("golge");
		GolgeVarligi g = golgeler(w).get(0);
		// Horizontal distance only: the hypotenuse of the x and z differences, which must lie
		// between 15 and 28.
		double d = Math.hypot(g.method_23317() - p.method_23317(), g.method_23321() - p.method_23321());
		assertTrue(d >= 15 && d <= 28, "uzakta gölge");
		korku("arkanda");
		// `method_5858` returns a squared distance, so its root must be 1.7 ± 0.01.
		assertEquals(1.7, Math.sqrt(golgeler(w).get(0).method_5858(p)), 0.01, "hemen arkada gölge");
		korku("kabus");
		// The nightmare scare must show the title and leave exactly one shadow, which `golgeler`
		// then removes.
		assertTrue(p.shown.contains("[title] DON'T SLEEP") && golgeler(w).size() == 1);
		korku("tavan");
		assertTrue(YatakKorkusu.aktif());
		korku("arkadas");
		// `arkadas_hedef` holds "x,y,z", for example "10,64,-3". The chat line must contain it
		// with spaces, as "10 64 -3". Teleporting to the block centre there and running 20 ticks
		// must bring the radio line.
		String hedef = HikayeVeri.degisken(p, "arkadas_hedef");
		assertTrue(p.shown.stream().anyMatch(s -> s.startsWith("[chat] <M.> ") && s.contains(hedef.replace(",", " "))));
		String[] h = hedef.split(",");
		p.method_5808(Integer.parseInt(h[0]) + 0.5, Integer.parseInt(h[1]), Integer.parseInt(h[2]) + 0.5, 0, 0);
		sunucu(20);
		assertTrue(p.shown.contains("[chat] [Radio] That wasn't your friend."), "hedefe varınca");
	}

	@Test
	void korkularinKosullari() {
		StandInGame o = Oyun.sifirla();
		class_3222 p = o.player;
		// With no flags set, 20 ticks must not schedule `korku_t`. `son_huzur` added on top of
		// `not:m_gun4` must still schedule nothing.
		sunucu(20);
		assertNull(HikayeVeri.degisken(p, "korku_t"), "m_gun4 notu olmadan korku yok");
		HikayeVeri.bayrakEkle(p, "not:m_gun4");
		HikayeVeri.bayrakEkle(p, "son_huzur");
		sunucu(20);
		assertNull(HikayeVeri.degisken(p, "korku_t"), "sona ulaşınca korku yok");
		// radyo bırakılınca uyarı gelir ve sıradaki korku öne çekilir
		HikayeVeri.gecmiseEkle(p, "baslangic|");
		// The due time is pushed to 999999999. After 20 ticks the action-bar line must appear and
		// `korku_t` must be pulled to at most now + 900 ticks (45 s).
		HikayeVeri.degiskenAyarla(p, "korku_t", "999999999");
		sunucu(20);
		long simdi = o.server.method_30002().method_75260();
		assertTrue(p.shown.contains("[actionbar] Without the radio it is very quiet."));
		assertTrue(Long.parseLong(HikayeVeri.degisken(p, "korku_t")) <= simdi + 900);
	}
}
