/*
 * While the player carries a stack for which `RadyoEsyasi.calisiyor` is true, `tick` computes
 * closeness to the nearest `GolgeVarligi` (within 40 blocks) or `YankiVarligi` (within 32). It
 * then plays the `PARAZIT` sound at a rate and volume that rise with closeness. `ciz` paints an
 * edge darkening, specks and an occasional bar, all scaled by a smoothed copy of that closeness.
 * The two values live in static fields, so `ciz` shows whatever the latest `tick` produced.
 */
package net.jalnetia.sinyal.client;

import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.YankiVarligi;

/**
 * Parazit sensörü: radyo açıkken varlıklara yaklaşıldıkça ekran bozuluyor, sinyal vızıldıyor.
 */
@Environment(EnvType.CLIENT)
public final class ParazitSensoru {

    private static final Random RASTGELE = new Random();
    /**
     * `yakinlik` is reset to 0 at the start of every `tick`, and `gosterilen` eases toward it.
     * `sayac` counts ticks since the last sound.
     */
    private static float yakinlik;   // 1.0 = üstünde, 0.0 = yok
    private static float gosterilen; // yumuşatılmış çizim gücü
    private static int sayac;

    private ParazitSensoru() {}

    private static boolean radyoVar(class_746 oyuncu) {
        // Each stack in the collection is tested, then the stack from `method_6079`; the first
        // match ends the search.
        for (class_1799 yigin : oyuncu.method_31548().method_67533()) {
            if (RadyoEsyasi.calisiyor(yigin)) return true;
        }
        class_1799 sol = oyuncu.method_6079();
        return RadyoEsyasi.calisiyor(sol);
    }

    public static void tick(class_310 client) {
        class_746 oyuncu = client.field_1724;
        yakinlik = 0;
        if (oyuncu == null || client.field_1687 == null || !radyoVar(oyuncu)) {
            // Without a player, world or radio, the drawn strength decays by 10% per tick, so from
            // 1.0 it drops below the 0.02 drawing cutoff after 38 ticks.
            gosterilen *= 0.9f;
            return;
        }
        List<GolgeVarligi> golgeler = client.field_1687.method_8390(GolgeVarligi.class,
                new class_238(oyuncu.method_24515()).method_1014(40), s -> true);
        double enYakin = Double.MAX_VALUE;
        for (GolgeVarligi g : golgeler) enYakin = Math.min(enYakin, g.method_5739(oyuncu));
        // Closeness is linear, 1 at distance 0 and 0 at 40; 10 blocks gives 0.75. Entities in the
        // corners of the search box, beyond 40, are ignored.
        if (enYakin < 40) yakinlik = (float) (1.0 - enYakin / 40.0);
        // yankılar da bozuyor
        for (YankiVarligi yanki : client.field_1687.method_8390(YankiVarligi.class,
                new class_238(oyuncu.method_24515()).method_1014(32), s -> true)) {
            // Echoes can only raise the value; one past 32 blocks gives a negative number that
            // `Math.max` discards.
            yakinlik = Math.max(yakinlik, (float) (1.0 - yanki.method_5739(oyuncu) / 32.0));
        }
        // Each tick closes 15% of the remaining gap, which smooths jumps in the drawn effect.
        gosterilen += (yakinlik - gosterilen) * 0.15f;

        if (yakinlik <= 0) return;
        // Yakındayken vızıltı daha sık, daha yüksek
        int aralik = Math.max(3, Math.round(40f - yakinlik * 37f));
        // `sayac` is not reset while closeness is 0, so the first buzz after an approach can come
        // early.
        if (++sayac >= aralik) {
            sayac = 0;
            client.method_1483().method_4873(class_1109.method_4757(
                    SinyalSesleri.PARAZIT, 0.8f + RASTGELE.nextFloat() * 0.4f, 0.15f + yakinlik * 0.7f));
        }
    }

    /** Ekranın üstüne çizilir; güç yakınlıkla orantılı. */
    public static void ciz(class_332 g) {
        if (gosterilen < 0.02f) return;
        class_310 client = class_310.method_1551();
        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();

        // Kenarlardan çöken siyah halka (gözü dar göster)
        int kalinlik = Math.round(10 + gosterilen * 60);
        int alfa = Math.round(gosterilen * 150);
        for (int i = 0; i < kalinlik; i += 2) {
            int seffaflik = Math.max(0, alfa - (alfa * i / kalinlik));
            int renk = seffaflik << 24;
            g.method_25294(0, i, w, i + 2, renk);
            g.method_25294(0, h - i - 2, w, h - i, renk);
            g.method_25294(i, 0, i + 2, h, renk);
            g.method_25294(w - i - 2, 0, w - i, h, renk);
        }
        // Ekrana dağılan beyaz/yeşil karıncalar
        int nokta = Math.round(gosterilen * 400);
        for (int i = 0; i < nokta; i++) {
            int x = RASTGELE.nextInt(w);
            int y = RASTGELE.nextInt(h);
            // çoğunu kenar bantlarına koy ki orta biraz okunur kalsın
            boolean kenar = x < kalinlik * 2 || y < kalinlik * 2 || x > w - kalinlik * 2 || y > h - kalinlik * 2;
            // Specks in the edge band (twice the band width) are always kept; inner ones survive
            // only with probability gosterilen×0.4.
            if (!kenar && RASTGELE.nextFloat() > gosterilen * 0.4f) continue;
            int renk = RASTGELE.nextBoolean() ? 0x60FFFFFF : 0x504FF2D6;
            g.method_25294(x, y, x + 1 + RASTGELE.nextInt(2), y + 1, renk);
        }
        // Nadiren yatay bir parazit çizgisi
        if (gosterilen > 0.6f && RASTGELE.nextInt(6) == 0) {
            int y = RASTGELE.nextInt(h);
            g.method_25294(0, y, w, y + 1 + RASTGELE.nextInt(3), 0x30FFFFFF);
        }
    }
}
