/*
 * Runs a client-side bedtime jumpscare from one static tick counter. baslat sets the counter to
 * zero. tick advances it once per game tick and plays the scream at 38. ciz reads it every frame
 * to draw nothing, a growing face, a screen-filling face or solid black. egim turns the first 12
 * ticks into a smooth tilt toward -88 degrees. The counter drops back to -1 after SURE ticks or
 * when c.field_1724 is null, which makes aktif false and stops both drawing and tilting.
 */
package net.jalnetia.sinyal.client;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.jalnetia.sinyal.Sinyal;
import net.jalnetia.sinyal.SinyalSesleri;

/** Yatakta uyuyan oyuncunun ekranı: kamera eğilir, tavandan bir yüz büyüyerek belirir, çığlıkla ekranı kaplar, sonra ekran kararır. */
@Environment(EnvType.CLIENT)
public final class YatakKorkusu {

    private static final class_2960 YUZ = Sinyal.id("textures/gui/tavan_yuz.png");

    /** Korkunun toplam süresi (tick). */
    private static final int SURE = 58;

    /**
     * -1 means idle; any other value is the number of ticks since baslat, shared by tick, egim and
     * ciz.
     */
    private static int t = -1;
    private static final Random R = new Random();

    private YatakKorkusu() {}

    public static void baslat() {
        // Calling this mid-sequence simply rewinds to the start; there is no guard against
        // restarting.
        t = 0;
    }

    public static boolean aktif() {
        return t >= 0;
    }

    /** Oyuncu kafasını yastığa eğer — 0'dan -88 dereceye yumuşak (smoothstep), 12 tick'te. */
    public static float egim(float kare) {
        // kare is the fraction between ticks, so the tilt moves smoothly between updates; for
        // example t=6, kare=0 gives z=0.5, smoothstep 0.5 and an angle of -44.
        float z = Math.min(1f, (t + kare) / 12f);
        float yumusak = z * z * (3f - 2f * z);
        return -88f * yumusak;
    }

    public static void tick(class_310 c) {
        if (t < 0) return;
        t++;
        // tavan yüzü ekranı kaplarken çığlık
        if (t == 38) {
            c.method_1483().method_4873(class_1109.method_4757(SinyalSesleri.ANI_CIGLIK, 0.8f, 1.0f));
        }
        // t reaches 59 here and is reset, so ciz last draws at t=58.
        if (t > SURE || c.field_1724 == null) {
            t = -1;
        }
    }

    public static void ciz(class_332 ctx) {
        if (t < 0) return;
        class_310 c = class_310.method_1551();
        int w = c.method_22683().method_4486();
        int h = c.method_22683().method_4502();

        // Checked before the silence and face branches, so ticks 46 through 58 draw only black.
        if (t >= 46) { // varış anı — siyah
            ctx.method_25294(0, 0, w, h, 0xFF000000);
            return;
        }
        if (t < 16) return; // jumpscare öncesi sessizlik

        boolean titrek = SinyalAyarlar.titreme;
        float alfa;
        float boyut;
        int sx = 0;
        int sy = 0;
        if (t < 38) { // çıkış — büyüyerek belirir
            // p runs from 0 at t=16 to about 0.95 at t=37; at t=27, p=0.5 gives alpha
            // min(1,0.8)*0.92≈0.74 and a size of 0.28 of the shorter side.
            float p = (t - 16) / 22f;
            alfa = Math.min(1f, p * 1.6f) * 0.92f;
            boyut = Math.min(w, h) * (0.22f + p * 0.12f);
        } else { // varış — ekranı kaplar, ayar açıksa titrer
            alfa = 1f;
            // Starts larger than the shorter side and keeps growing; at t=45 the factor is
            // 1.15+0.28=1.43, so the face is clipped at the edges.
            boyut = Math.min(w, h) * (1.15f + (t - 38) * 0.04f);
            if (titrek) {
                // Each offset is a uniform value from -7 to 7 pixels.
                sx = R.nextInt(15) - 7;
                sy = R.nextInt(15) - 7;
            }
        }
        int b = Math.round(boyut);
        // Alpha goes in the top byte over white RGB, so the texture keeps its own colours; alfa
        // never exceeds 1, so the byte stays within 255.
        int a = Math.round(alfa * 255f) << 24 | 0xFFFFFF;
        // The square of side b is centred on the screen and then shifted by the shake offsets.
        ctx.method_25293(class_10799.field_56883, YUZ, (w - b) / 2 + sx, (h - b) / 2 + sy, 0f, 0f, b, b, 64, 64, 64, 64, a);
    }
}
