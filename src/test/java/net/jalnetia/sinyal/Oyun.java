package net.jalnetia.sinyal;

import net.fabricmc.loader.impl.standin.StandInLoader;
import net.jalnetia.sinyal.hikaye.HikayeMotoru;
import net.minecraft.class_1297;
import net.minecraft.class_1934;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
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

	/**
	 * Her testin başı: hikâye sıfır, envanter boş, hayatta kalma kipi, oyuncu doğuşta, canı tam ve ayakta, gündüz, hava açık,
	 * ekran kapalı, oyuncudan başka varlık yok, gösterilenler temiz.
	 */
	public static StandInGame sifirla() {
		StandInGame o = al();
		class_3222 p = o.player;
		HikayeMotoru.sifirla(p);
		p.method_31548().method_5448();
		p.method_31548().setSelectedSlot(0);
		p.setGameMode(class_1934.field_9215);
		p.setSneaking(false);
		p.method_6033(p.method_6063());
		if (p.method_6113()) p.wakeUp();
		p.method_5808(0.5, 64, 0.5, 0, 0);
		for (class_3218 w : o.server.worlds()) {
			w.setTimeOfDay(1000);
			w.setWeather(false, false);
			for (class_1297 e : w.entities())
				if (e != p) e.method_5650(class_1297.class_5529.field_26999);
		}
		o.client.method_1507(null);
		o.tick();
		p.shown.clear();
		return o;
	}

	/** Oyunu n tik ilerletir. */
	public static void tik(int n) {
		StandInGame o = al();
		for (int i = 0; i < n; i++) o.tick();
	}
}
