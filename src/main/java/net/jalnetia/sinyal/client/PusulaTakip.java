/*
 * `hedef` computes the block position a compass should point at and returns null when there is no
 * player or world. Outside a forced window, it also returns null before the story has begun, below
 * story level 0.6, or outside world times 13000–22999. Otherwise it picks the nearest
 * `GolgeVarligi`, `YankiVarligi`, `TaklitciVarligi` or `SizintiVarligi` within 96 blocks. If none
 * is found, it points 30 blocks behind the player. `zorla` opens a 60-second window, stored in a
 * static field, that skips the story and time checks.
 */
package net.jalnetia.sinyal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.SizintiVarligi;
import net.jalnetia.sinyal.varlik.TaklitciVarligi;
import net.jalnetia.sinyal.varlik.YankiVarligi;

/**
 * Pusulanın gösterdiği hedef: en yakın korku varlığı.
 */
@Environment(EnvType.CLIENT)
public final class PusulaTakip {

    private static long zorlaBitis;

    private PusulaTakip() {}

    /** Bir dakika boyunca koşullara bakmadan hedef gösterilir. */
    public static void zorla() {
        // Each call restarts the window from now rather than extending any remaining time.
        zorlaBitis = System.currentTimeMillis() + 60_000;
    }

    /**
     * Pusulanın göstereceği yer. Birden çok tehlike olunca en yakını seçilir.
     */
    public static class_2338 hedef() {
        class_310 istemci = class_310.method_1551();
        class_746 oyuncu = istemci.field_1724;
        if (oyuncu == null || istemci.field_1687 == null) return null;
        boolean zorla = System.currentTimeMillis() < zorlaBitis;
        // Zorlanmadıkça yalnızca hikaye ilerlemişken ve gece çalışır
        if (!zorla) {
            if (!SinyalAtmosfer.hikayeBasladi() || SinyalAtmosfer.hikayeSeviyesi() < 0.6f) return null;
            // Taking the time modulo 24000 ignores the day count, so only the time within the day
            // is compared.
            long saat = istemci.field_1687.method_8532() % 24000L;
            if (saat < 13000 || saat >= 23000) return null;
        }

        // 96 blok içindeki en yakın varlık
        class_1308 en = null;
        // Squared distances avoid a square root, and starting at 96² also rejects box corners
        // farther than 96 blocks.
        double enK = 96.0 * 96.0;
        for (class_1308 varlik : istemci.field_1687.method_8390(class_1308.class,
                oyuncu.method_5829().method_1014(96), e -> e instanceof GolgeVarligi
                        || e instanceof YankiVarligi || e instanceof TaklitciVarligi
                        || e instanceof SizintiVarligi)) {
            double uzaklik = varlik.method_5858(oyuncu);
            if (uzaklik < enK) {
                enK = uzaklik;
                en = varlik;
            }
        }
        if (en != null) return en.method_24515();

        // Varlık yoksa oyuncunun 30 blok arkasını göster
        class_243 arka = oyuncu.method_73189()
                .method_1020(oyuncu.method_5828(1f).method_18805(1, 0, 1).method_1029().method_1021(30));
        return class_2338.method_49638(arka);
    }
}
