/*
 * Estimates movement noise every client tick and draws it as a semicircle gauge beside the hotbar.
 * `tick` alone updates the shared static state and `ciz` only reads it, so nothing shows until
 * `tick` has set `gorunur`, which it refreshes every 10 ticks. A steady level comes from speed,
 * sneaking and sprinting, while jumps, hard landings and swings add spikes that decay. The
 * displayed value chases the target quickly upward and slowly downward.
 */
package net.jalnetia.sinyal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_746;
import net.jalnetia.sinyal.varlik.YankiVarligi;

/**
 * Oyuncunun hareketle çıkardığı gürültüyü hotbar'ın sağında küçük bir yay
 * göstergesiyle gösterir. Yakında bir yankı varken gürültü yüksekse gösterge
 * kırmızı yanıp söner. Ayar açık ve hikaye başlamışsa görünür.
 */
@Environment(EnvType.CLIENT)
public final class GurultuGostergesi {

    private static float hedef;
    private static float gosterge;
    /**
     * Drops by 0.04 per tick; a 0.9 landing spike fades to zero in about 23 ticks.
     */
    private static float ani;
    /**
     * Ground state from the previous tick, used to detect the tick of take-off or landing.
     */
    private static boolean yerde;
    private static boolean yakinYanki;
    private static boolean gorunur;
    /**
     * Drives the 10-tick refresh in `tick` and the 4-tick blink in `ciz`.
     */
    private static int sayac;

    private GurultuGostergesi() {
    }

    public static void tick(class_310 c) {
        class_746 o = c.field_1724;
        if (o == null || c.field_1687 == null) return;
        sayac++;

        // Horizontal distance moved since the previous tick; vertical motion is ignored.
        double hiz = Math.sqrt(Math.pow(o.method_23317() - o.field_6014, 2) + Math.pow(o.method_23321() - o.field_5969, 2));
        float taban;
        // Sprinting gives 0.65 regardless of measured speed; sneaking gives at most 0.08.
        if (o.method_5715()) taban = hiz > 0.01 ? 0.08f : 0f;
        else if (o.method_5624()) taban = 0.65f;
        else taban = hiz > 0.03 ? 0.3f : 0f;

        // Zıplama, sert iniş ve kol sallama ani gürültü sayılır; zamanla söner.
        if (yerde && !o.method_24828() && o.method_18798().field_1351 > 0.2) ani = Math.max(ani, 0.7f);
        // Landing after a fall distance above 2 gives the largest spike.
        if (!yerde && o.method_24828() && o.field_6017 > 2) ani = Math.max(ani, 0.9f);
        if (o.field_6252) ani = Math.max(ani, 0.5f);
        yerde = o.method_24828();
        ani = Math.max(0f, ani - 0.04f);

        hedef = Math.max(taban, ani);
        // It rises halfway to the target each tick (0 → 0.325 → 0.4875 toward 0.65) and falls 0.02
        // per tick without going below the target.
        gosterge = hedef > gosterge ? gosterge + (hedef - gosterge) * 0.5f : Math.max(hedef, gosterge - 0.02f);

        if (sayac % 10 == 0) {
            // Yakında yankı var mı: 32 blok çevrede, yarım saniyede bir bakılır.
            yakinYanki = !c.field_1687.method_8390(YankiVarligi.class,
                    o.method_5829().method_1014(32), e -> true).isEmpty();
            gorunur = SinyalAyarlar.gurultu
                    && SinyalAtmosfer.hikayeBasladi();
        }
    }

    public static void ciz(class_332 ctx) {
        class_310 c = class_310.method_1551();
        // Besides the visibility flag and the player check, two further client and player flags
        // suppress drawing.
        if (!gorunur || c.field_1724 == null || c.field_1690.field_1842 || c.field_1724.method_7325()) return;

        int w = c.method_22683().method_4486();
        int h = c.method_22683().method_4502();
        // The panel is 38 px wide, starts 8 px right of x = w/2 + 91, and spans from h−23 to h−1.
        int px = w / 2 + 91 + 8, py = h - 39 + 16;
        int pg = 38, py2 = h - 1;
        int cx = px + pg / 2, cy = py2 - 6;
        final int r = 14;
        // Blinks only with an echo nearby and the gauge above 0.45, toggling every 4 ticks.
        boolean tehlike = yakinYanki && gosterge > 0.45f && (sayac / 4) % 2 == 0;

        ctx.method_25294(px, py, px + pg, py2, tehlike ? 0xC0400808 : 0xA0101418);
        ctx.method_25294(px, py, px + pg, py + 1, 0x60FFFFFF); // silik açık üst çizgi
        ctx.method_25294(px, py2 - 1, px + pg, py2, 0x60000000);
        // Draws 29 dots from angle π on the left to 0 on the right; `t` picks the band colour
        // below 0.4, below 0.7, or above.
        for (int i = 0; i <= 28; i++) {
            double a = Math.PI - Math.PI * i / 28;
            int x = cx + (int) Math.round(Math.cos(a) * r), y = cy - (int) Math.round(Math.sin(a) * r);
            float t = i / 28f;
            int renk = t < 0.4f ? 0xFF2FD9C0 : t < 0.7f ? 0xFFE0B040 : 0xFFE04030;
            if (tehlike) renk = 0xFFFF3030;
            // Dots past the gauge value keep their colour but drop to alpha 0x55.
            if (t > gosterge + 0.02f) renk = (renk & 0x00FFFFFF) | 0x55000000;
            ctx.method_25294(x - 1, y - 1, x + 1, y + 1, renk);
        }
        // Example: a gauge of 0.5 gives angle π/2, so the needle points straight up.
        double a = Math.PI - Math.PI * Math.min(1f, gosterge);
        for (int k = 0; k < r - 2; k++) {
            int x = cx + (int) Math.round(Math.cos(a) * k), y = cy - (int) Math.round(Math.sin(a) * k);
            ctx.method_25294(x, y, x + 1, y + 1, 0xFFF2F2F2);
        }
        ctx.method_25294(cx - 1, cy - 1, cx + 2, cy + 2, 0xFFF2F2F2);
        // Yayın altında küçük etiket.
        class_5250 etiket = class_2561.method_43471("gurultu.sinyal.etiket");
        ctx.method_51448().pushMatrix();
        // The label is translated before scaling, so it stays centred at `cx` while its offset is
        // measured in half-size units.
        ctx.method_51448().translate(cx, cy + 1);
        ctx.method_51448().scale(0.5f, 0.5f); // yarı boyutta
        ctx.method_51439(c.field_1772, etiket, -c.field_1772.method_27525(etiket) / 2, 0, tehlike ? 0xFFFF6060 : 0xFFAAB4B8, false);
        ctx.method_51448().popMatrix();
    }
}
