package net.jalnetia.sinyal;

import net.fabricmc.loader.impl.standin.StandInLoader;
import net.minecraft.client.main.StandInGame;

/** Testlerin ortak oyunu: mod, sunucu, istemci ve tek oyuncu başlangıçtaki gibi bir kez kurulur. */
public final class Oyun {
	private static StandInGame oyun;

	private Oyun() {}

	public static synchronized StandInGame al() {
		if (oyun == null) {
			StandInLoader.runEntrypoints();
			oyun = new StandInGame("Deneme", false);
		}
		return oyun;
	}

	/** Oyunu n tik ilerletir. */
	public static void tik(int n) {
		StandInGame o = al();
		for (int i = 0; i < n; i++) o.tick();
	}
}
