package net.jalnetia.sinyal.client;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * İstemci tarafı hava: sunucudan gelen hava adını tutar, fırtınada ara sıra
 * oyuncunun çevresinde ses çalar ve yağmurda, hikaye yeterince ilerlemişse
 * (ya da zorlanmışsa) sculk yağmuru parçacıkları düşürür.
 */
@Environment(EnvType.CLIENT)
public final class HavaIstemci {

    private static final Random R = new Random();

    /**
     * Never null; geldi maps null to "".
     */
    private static String hava = "";
    private static boolean yagmurZorla;
    private static int sayac;

    private HavaIstemci() {
    }

    /** Sunucudan gelen hava adını saklar; null boş sayılır. */
    public static void geldi(String yeni) {
        hava = yeni == null ? "" : yeni;
    }

    public static boolean sessiz() {
        return "sessiz".equals(hava);
    }

    public static boolean firtina() {
        return "firtina".equals(hava);
    }

    /** Sculk yağmurunu hava durumundan bağımsız açar ya da kapatır. */
    public static void yagmurZorla(boolean acik) {
        yagmurZorla = acik;
    }

    public static void tick(class_310 c) {
        class_746 o = c.field_1724;
        class_638 w = c.field_1687;
        if (o == null || w == null || c.method_1493()) return;
        sayac++;

        // Fırtınada altı saniyede bir, oyuncunun çevresinde rastgele bir yerden uzak bir ses.
        if (firtina() && sayac % 120 == 0) {
            w.method_8486(o.method_23317() + R.nextGaussian() * 8, o.method_23320(), o.method_23321() + R.nextGaussian() * 8,
                    class_3417.field_14572, class_3419.field_15252, 0.25f, 0.4f + R.nextFloat() * 0.2f, false);
        }

        // The forced flag overrides both rain and the 0.6 story threshold. The ambience setting
        // still has to be on.
        boolean sculkYagmuru = yagmurZorla || (w.method_8419() && SinyalAtmosfer.hikayeSeviyesi() >= 0.6f);
        if (!sculkYagmuru || !SinyalAyarlar.ortam) return;

        // Parçacıklar oyuncunun çevresinde yukarıdan düşer.
        class_2388 damla = new class_2388(class_2398.field_11206, class_2246.field_37568.method_9564());
        // 28 drops per tick, spread over a 28×28 square centred on the player.
        for (int i = 0; i < 28; i++) {
            double x = o.method_23317() + (R.nextDouble() - 0.5) * 28;
            double z = o.method_23321() + (R.nextDouble() - 0.5) * 28;
            int ust = w.method_8624(class_2902.class_2903.field_13197, (int) Math.floor(x), (int) Math.floor(z));
            // Starts 6–14 blocks above whichever is higher, the column top or the player's feet.
            double y = Math.max(ust, o.method_23318()) + 6 + R.nextDouble() * 8;
            if (ust > o.method_23320() + 12) continue; // üstü çok yüksekte kapalı yerlerde düşürülmez
            w.method_8406(damla, x, y, z, 0, -0.5, 0);
        }
        // Yerde de ara sıra yükselen bir parçacık.
        if (sayac % 4 == 0) {
            double x = o.method_23317() + (R.nextDouble() - 0.5) * 10, z = o.method_23321() + (R.nextDouble() - 0.5) * 10;
            // Rising ground particles use a smaller 10×10 square at the column top.
            class_2338 p = class_2338.method_49637(x, w.method_8624(class_2902.class_2903.field_13197, (int) Math.floor(x), (int) Math.floor(z)), z);
            w.method_8406(class_2398.field_38004, x, p.method_10264() + 0.05, z, 0, 0.01, 0);
        }
    }
}
