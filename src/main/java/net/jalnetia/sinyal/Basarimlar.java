/*
 * Grants one criterion of a mod advancement to a player, after first granting the root
 * advancement's "basla" criterion.
 */
package net.jalnetia.sinyal;

import net.minecraft.class_3222;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;
import net.jalnetia.sinyal.hikaye.Gunluk;

/**
 * Özel başarımları ver; önce kök başarımın kriteri verilir.
 */
public final class Basarimlar {

	private Basarimlar() {
	}

	public static void ver(class_3222 oyuncu, String ad, String kriter) {
		MinecraftServer sunucu = oyuncu.method_51469().method_8503();
		class_8779 kok = sunucu.method_3851().method_12896(Sinyal.id("root"));
		class_8779 basarim = sunucu.method_3851().method_12896(Sinyal.id(ad));
		if (kok != null) oyuncu.method_14236().method_12878(kok, "basla"); // önce kök başarım
		// A journal entry is written only when this grant call returns true and the name is not
		// "root", so a missing advancement or a failed grant writes nothing.
		if (basarim != null && oyuncu.method_14236().method_12878(basarim, kriter) && !ad.equals("root"))
			Gunluk.yaz(oyuncu, "basarim", ad);
	}
}
