package net.jalnetia.sinyal.client;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Uzun süre karanlıkta kalan oyuncunun çevresinde, karanlık bir noktada bir çift
 * göz belirir. Gözlere uzun bakmak ya da çok yaklaşmak ani korku ekranını açar;
 * nokta aydınlanırsa, süre dolarsa ya da oyuncu uzaklaşırsa gözler bir sesle kaybolur.
 */
@Environment(EnvType.CLIENT)
public final class KaranlikGozler {

    private static final Random R = new Random();

    private static class_243 goz;
    private static int omur;
    private static int bakis;
    private static int karanlikSure;
    /**
     * The first eyes cannot appear sooner than 90 seconds after this class loads.
     */
    private static long sonraki = System.currentTimeMillis() + 90_000;
    private static class_638 sonDunya;

    private KaranlikGozler() {
    }

    /** Karanlık şartı aranmadan gözleri hemen açmayı dener. */
    public static void zorla() {
        class_310 c = class_310.method_1551();
        if (c.field_1724 != null && c.field_1687 != null) ac(c.field_1687, c.field_1724, true);
    }

    /** Işık seviyesi 3 ya da altıysa karanlık sayılır. */
    private static boolean karanlik(class_638 w, class_2338 p) {
        return w.method_22339(p) <= 3;
    }

    /** Oyuncunun yanında, 7–12 blok uzakta boş (zorlanmadıysa karanlık da) bir nokta arar;
     *  12 denemede bulamazsa vazgeçer. */
    private static void ac(class_638 w, class_746 o, boolean zorla) {
        for (int deneme = 0; deneme < 12; deneme++) {
            // Picks within a 140-degree arc around yaw + 90°.
            double aci = Math.toRadians(o.method_36454() + 90 + (R.nextFloat() - 0.5) * 140);
            double u = 7 + R.nextDouble() * 5;
            var p = new class_243(o.method_23317() + Math.cos(aci) * u,
                    o.method_23320() + (R.nextDouble() - 0.5) * 1.5, o.method_23321() + Math.sin(aci) * u);
            class_2338 b = class_2338.method_49638(p);
            if (w.method_8320(b).method_26215() && (zorla || karanlik(w, b))) {
                goz = p;
                omur = 0;
                bakis = 0;
                return;
            }
        }
    }

    public static void tick(class_310 c) {
        class_746 o = c.field_1724;
        class_638 w = c.field_1687;
        // A world change drops any eyes left from the previous world.
        if (w != sonDunya) {
            goz = null;
            sonDunya = w;
        }
        if (o == null || w == null || c.method_1493()) return;

        if (goz == null) {
            if (!SinyalAyarlar.jumpscare || !SinyalAtmosfer.hikayeBasladi() || o.method_68878() || o.method_7325()) return;
            // Any lit tick resets the count. The eyes need more than 400 dark ticks in a row, the
            // cooldown passed, and then a 1-in-300 chance per tick.
            karanlikSure = karanlik(w, class_2338.method_49638(o.method_33571())) ? karanlikSure + 1 : 0;
            if (karanlikSure > 400 && System.currentTimeMillis() > sonraki && R.nextInt(300) == 0) ac(w, o, false);
            return;
        }
        omur++;

        // İki göz, oyuncuya dönük yönde yan yana durur.
        var yon = o.method_33571().method_1020(goz).method_18805(1, 0, 1);
        // Avoids normalising a near-zero vector when the player is straight above or below the
        // eyes.
        if (yon.method_1027() < 1.0E-4) yon = new class_243(1, 0, 0);
        yon = yon.method_1029();
        // Perpendicular horizontal offset, so the two eyes sit 0.4 blocks apart.
        var yan = new class_243(-yon.field_1350, 0, yon.field_1352).method_1021(0.2);
        // Arada bir göz kırpar.
        boolean kapali = omur % 60 > 55;
        if (!kapali && omur % 2 == 0) {
            for (int s = -1; s <= 1; s += 2) {
                var p = goz.method_1019(yan.method_1021(s));
                // The colour shifts to red after 200 ticks.
                w.method_8406(new class_2390(omur > 200 ? 0xE04040 : 0xF2F4EA, 0.45f), p.field_1352, p.field_1351, p.field_1350, 0, 0, 0);
            }
        }

        // Uzun bakış ya da çok yaklaşmak korkuyu tetikler.
        double mesafe = o.method_33571().method_1022(goz);
        var bakisYonu = o.method_5828(1f);
        // A dot product above 0.985 means the gaze is within about 10 degrees of the eyes.
        boolean bakiyor = bakisYonu.method_1026(goz.method_1020(o.method_33571()).method_1029()) > 0.985;
        // Looking away decays the count by one per tick instead of resetting it. The trigger needs
        // a net count above 14.
        bakis = bakiyor ? bakis + 1 : Math.max(0, bakis - 1);

        if (bakis > 14 || mesafe < 3) {
            goz = null;
            AniKorkuEkrani.baslat("karanlik");
            bitti();
            return;
        }
        // Lifetime is capped at 440 ticks.
        if (!karanlik(w, class_2338.method_49638(goz)) || omur > 440 || mesafe > 24) {
            goz = null; // gözler kaybolur; oyuncunun arkasından bir ses gelir
            // The sound plays 1.2 blocks behind the player's horizontal facing.
            var arka = o.method_33571().method_1020(bakisYonu.method_18805(1, 0, 1).method_1029().method_1021(1.2));
            w.method_8486(arka.field_1352, arka.field_1351, arka.field_1350, class_3417.field_14726, class_3419.field_15251, 0.8f, 0.6f, false);
            bitti();
        }
    }

    private static void bitti() {
        karanlikSure = 0;
        // Next appearance no sooner than 240–420 seconds from now.
        sonraki = System.currentTimeMillis() + 240_000 + R.nextInt(180_000);
    }
}
