package net.jalnetia.sinyal.client;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.jalnetia.sinyal.SinyalSesleri;

/**
 * Rarely shows a pair of eyes on the inventory screen once the story has
 * started. At most one per 8 minutes.
 */
@Environment(EnvType.CLIENT)
public final class EnvanterKorkusu {

    /**
     * Shared by ekranAcildi's chance roll and its 600–1499 ms start delay.
     */
    private static final Random R = new Random();
    private static final long BEKLEME_MS = 8 * 60_000L;

    private static Object sonEkran;
    private static long baslangic = -1, sonKorku;
    private static boolean ses, zorlandi;

    private EnvanterKorkusu() {}

    public static void ekranAcildi(Object ekran) {
        // Compared by identity, so repeated calls for the same screen object keep the current roll
        // and only a different object rerolls.
        if (ekran == sonEkran) return; // same open — don't reroll
        sonEkran = ekran;
        // A pending unforced scare never carries over to a newly opened screen.
        baslangic = -1;
        long simdi = System.currentTimeMillis();
        // Zorlanan korku yeni açılan ekranda zar atılmadan baştan başlar.
        if (zorlandi) { baslangic = simdi + 700; ses = false; return; }
        if (!SinyalAyarlar.jumpscare || !SinyalAtmosfer.hikayeBasladi()
                || simdi - sonKorku < BEKLEME_MS)
            return;
        // A value above 0.5 gives 1 in 6 odds; otherwise 1 in 12.
        int sans = SinyalBozulma.deger() > 0.5f ? 6 : 12;
        if (R.nextInt(sans) != 0) return;
        baslangic = simdi + 600 + R.nextInt(900);
        // The cooldown runs from the roll, not from when the eyes appear.
        sonKorku = simdi;
        ses = false;
    }

    public static void zorla() {
        // Zero lets the next ekranAcildi roll pass the cooldown check.
        sonKorku = 0;
        baslangic = System.currentTimeMillis() + 700;
        ses = false;
        zorlandi = true;
    }

    /** 0–1 strength of the current scare: fade in, hold, fade out. */
    public static float bakis() {
        if (baslangic < 0) return 0;
        long g = System.currentTimeMillis() - baslangic;
        if (g < 0) return 0;
        // Timeline from baslangic: 0–120 ms fade in, 120–2100 ms full, 2100–2400 ms fade out.
        if (g < 120) return g / 120f;
        if (g < 2100) return 1;
        if (g < 2400) return 1 - (g - 2100) / 300f;
        // State is cleared only here, once a call sees the scare has ended.
        baslangic = -1;
        zorlandi = false;
        return 0;
    }

    /**
     * Draws the small pixel face around the given point while the scare is
     * fully visible, playing the whisper sound once.
     */
    public static void yuzCiz(class_332 ctx, float cx, float cy) {
        long gecen = baslangic < 0 ? -1 : System.currentTimeMillis() - baslangic;
        // Drawn only at full strength; an idle -1 also falls below 120.
        if (gecen < 120 || gecen > 2100) return;
        if (!ses) {
            ses = true;
            class_310.method_1551().method_1483()
                    .method_4873(class_1109.method_4757(SinyalSesleri.FISILTI, 0.6f, 0.5f));
        }
        // One unit is 60/32 × 0.9375 = 1.7578125 px; shifting by 4 units centres the 8-unit-wide
        // face (x 1–7) on cx.
        float birim = 60f / 32f * 0.9375f;
        float yx = cx - birim * 4, yy = cy - 27.375f;
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(yx, yy);
        ctx.method_51448().scale(birim, birim);
        ctx.method_25294(1, 4, 3, 5, 0xFF000000);
        ctx.method_25294(5, 4, 7, 5, 0xFF000000);
        ctx.method_25294(2, 6, 6, 7, 0xFF050000);
        // Quarter units from here, so 7–9 becomes 1.75–2.25, a pupil inside the eye at 1–3.
        ctx.method_51448().scale(0.25f, 0.25f);
        ctx.method_25294(7, 17, 9, 19, 0xFF7FF6FF);
        ctx.method_25294(23, 17, 25, 19, 0xFF7FF6FF);
        ctx.method_51448().popMatrix();
    }
}
