package net.jalnetia.sinyal.client;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Titreme: ara sıra ekranı çok kısa bir an (100 ms) karartır. İki karartma
 * arasında en az on dakika geçer.
 */
@Environment(EnvType.CLIENT)
public final class Karartma {

    private static final Random R = new Random();

    private static final long ARA_MS = 600_000; // en az on dakika ara

    /**
     * The first flicker cannot come sooner than two minutes after this class loads. bitis starts
     * at 0, so nothing is drawn until one is triggered.
     */
    private static long sonraki = System.currentTimeMillis() + 120_000, bitis;
    private static int sayac;

    private Karartma() {
    }

    public static void tick(class_310 c) {
        if (c.field_1724 == null || c.field_1687 == null || c.method_1493() || !SinyalAyarlar.titreme) return;
        // Checked once every 20 ticks. After the cooldown, a 1-in-90 chance per check averages
        // about one trigger per 1800 ticks.
        if (++sayac % 20 != 0) return;
        long simdi = System.currentTimeMillis();
        if (simdi < sonraki || R.nextInt(90) != 0) return;
        bitis = simdi + 100;
        sonraki = simdi + ARA_MS;
    }

    /** Karartmayı hemen başlatır. */
    public static void zorla() {
        long simdi = System.currentTimeMillis();
        bitis = simdi + 100;
        sonraki = simdi + ARA_MS; // bekleme süresi yeniden başlar
    }

    public static void ciz(class_332 ctx) {
        // Driven only by wall-clock time, so a forced blackout also draws when the flicker setting
        // is off.
        if (System.currentTimeMillis() >= bitis) return;
        class_310 c = class_310.method_1551();
        ctx.method_25294(0, 0, c.method_22683().method_4486(), c.method_22683().method_4502(), 0xFF000000);
    }
}
