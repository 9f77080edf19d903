/*
 * Posts short radio lines while the player has the "izleme" flag and is in the field_25179 world.
 * Event hooks and the tick funnel into soyle, which enforces a random cooldown. The cooldown is
 * stored as an absolute game time in the variable "izleme_t". tick counts consecutive moving
 * checks with method_5715 true, using two UUID maps, and speaks on the eighth.
 */
package net.jalnetia.sinyal.hikaye;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.jalnetia.sinyal.SinyalSesleri;

/**
 * Deniz izliyor: oyuncu sandık açtığında, uyuduğunda, hasar aldığında, eğilerek yürüdüğünde ya da
 * sculk kırdığında radyodan kısa bir replikle araya girer. Replikler arasında rastgele bir bekleme
 * süresi vardır.
 */
public final class DenizIzliyor {
	private DenizIzliyor() {}

	/** Oyuncunun eğilerek yürüdüğü ardışık kontrol sayısı. */
	private static final Map<UUID, Integer> EGILME = new HashMap<>();
	/**
	 * Last x and z per player, compared on the next check to detect movement.
	 */
	private static final Map<UUID, double[]> SON_KONUM = new HashMap<>();

	private static boolean aktif(class_3222 oyuncu) {
		return HikayeVeri.bayraklar(oyuncu).contains("izleme")
				&& oyuncu.method_51469().method_27983() == class_1937.field_25179;
	}

	private static void soyle(class_3222 oyuncu, String olay, boolean beklemesiz) {
		if (!aktif(oyuncu)) {
			return;
		}
		// Time is read from the server's method_30002 world, not the player's own, so the deadline
		// always uses one clock.
		long simdi = oyuncu.method_51469().method_8503().method_30002().method_75260();
		String sonraki = HikayeVeri.degisken(oyuncu, "izleme_t");
		if (!beklemesiz && sonraki != null && simdi < Long.parseLong(sonraki)) {
			return;
		}
		// Next allowed time is now plus 20×(70–159), which is 1400–3180 ticks. It is set even for
		// the cooldown-free sculk line.
		HikayeVeri.degiskenAyarla(oyuncu, "izleme_t", String.valueOf(simdi + 20L * (70 + oyuncu.method_59922().method_43048(90))));
		int varyant = oyuncu.method_59922().method_43048(2);
		// Sculk has a single key; other events get suffix .0 or .1, for example
		// "deniz.sinyal.izle.hasar.1".
		String anahtar = "deniz.sinyal.izle." + olay + (olay.equals("sculk") ? "" : "." + varyant);
		oyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.onek").method_27692(class_124.field_1063)
				.method_10852(class_2561.method_43471(anahtar).method_27695(class_124.field_1062, class_124.field_1056)), false);
		oyuncu.method_51469().method_43128(null, oyuncu.method_23317(), oyuncu.method_23318(), oyuncu.method_23321(),
				SinyalSesleri.PARAZIT, class_3419.field_15248, 0.35f, 0.8f);
	}

	public static void sandikAcildi(class_3222 oyuncu) {
		soyle(oyuncu, "sandik", false);
	}

	public static void uyudu(class_3222 oyuncu) {
		soyle(oyuncu, "uyku", false);
	}

	public static void hasarAldi(class_3222 oyuncu) {
		soyle(oyuncu, "hasar", false);
	}

	public static void sculkKirildi(class_3222 oyuncu) {
		if (!aktif(oyuncu) || HikayeVeri.bayraklar(oyuncu).contains("sculk_kirdi")) {
			return;
		}
		// The flag is added before speaking, so the sculk line fires once per player.
		HikayeVeri.bayrakEkle(oyuncu, "sculk_kirdi");
		soyle(oyuncu, "sculk", true); // tek seferlik — bekleme şartı aranmaz
	}

	/** Eğilerek yürümeyi izler; sekizinci ardışık kontrolde Deniz konuşur. */
	public static void tick(class_3222 oyuncu) {
		if (!aktif(oyuncu)) {
			// Only the streak is cleared while inactive; the stored position stays.
			EGILME.remove(oyuncu.method_5667());
			return;
		}
		double[] son = SON_KONUM.put(oyuncu.method_5667(), new double[]{oyuncu.method_23317(), oyuncu.method_23321()});
		// Movement is the x plus z distance since the previous check exceeding 0.3. The first
		// check has no previous position, so it counts as still.
		boolean yuruyor = son != null && Math.abs(son[0] - oyuncu.method_23317()) + Math.abs(son[1] - oyuncu.method_23321()) > 0.3;
		// Any check that is still, or has method_5715 false, resets the streak. Because the line
		// fires at exactly 8, a longer streak speaks only once.
		int sure = oyuncu.method_5715() && yuruyor ? EGILME.getOrDefault(oyuncu.method_5667(), 0) + 1 : 0;
		EGILME.put(oyuncu.method_5667(), sure);
		if (sure == 8) { // üst üste sekiz kontrol boyunca eğilerek yürüdü
			soyle(oyuncu, "egilme", false);
		}
	}
}
