/*
 * Battery item that restores a carried radio or flashlight and consumes one battery from the hand
 * it was used from. enBos finds the target stack and method_7836 resets its used value to zero.
 * kalan turns a stack's used/maximum ratio into a remaining-charge fraction, which cubukAdim and
 * cubukRengi turn into a bar frame and colour. A radio counts as a target only once its stored
 * part count has reached RadyoBlok.TAM.
 */
package net.jalnetia.sinyal.blok;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.jalnetia.sinyal.hikaye.HikayeVeri;

/** Radyo veya el feneri pili. Çantadaki enerjisi en boş olan cihazı doldurur. */
public class PilEsyasi extends class_1792 {

    public PilEsyasi(class_1792.class_1793 ayarlar) {
        super(ayarlar);
    }

    /**
     * Scans all inventory stacks plus the method_6079 stack and returns the eligible one with the
     * highest used/maximum ratio, or null if none qualifies. Because the test is strictly greater,
     * the first stack wins a tie. Example: a radio at 30/100 (0.3) beats a flashlight at 50/200
     * (0.25).
     */
    public static class_1799 enBos(class_1657 o) {
        List<class_1799> hepsi = new ArrayList<>(o.method_31548().method_67533());
        hepsi.add(o.method_6079());
        class_1799 secilen = null;
        float enCok = 0f;
        for (class_1799 y : hepsi) {
            boolean radyo = y.method_31574(SinyalBloklari.RADYO_ESYA) && RadyoEsyasi.parca(y) >= RadyoBlok.TAM;
            boolean fener = y.method_31574(SinyalBloklari.EL_FENERI);
            if (!radyo && !fener) continue;
            // A maximum of 0 would divide by zero, and a used value of 0 means there is nothing to
            // refill.
            if (y.method_7936() <= 0 || y.method_7919() <= 0) continue; // zaten dolu / dayanıksızı yok
            float bos = (float) y.method_7919() / y.method_7936();
            if (bos > enCok) {
                enCok = bos;
                secilen = y;
            }
        }
        return secilen;
    }

    /** Cihazın kalan enerjisi (1 = şarjlı, 0 = boş). */
    public static float kalan(class_1799 y) {
        // Stacks with no maximum count as full. Example: 25 used of 100 gives 1 - 0.25 = 0.75.
        return y.method_7936() <= 0 ? 1f : 1f - (float) y.method_7919() / y.method_7936();
    }

    /** Çubuk animasyonu çerçevesi (0-13; 13 dolu). */
    public static int cubukAdim(class_1799 y) {
        // Example: kalan 0.75 gives 13 × 0.75 = 9.75, which rounds to frame 10.
        return Math.round(13f * kalan(y));
    }

    /** Çubuk rengi — boşaldıkça yeşilden kırmızıya; %15 altında yanıp söner. */
    public static int cubukRengi(class_1799 y) {
        float k = kalan(y);
        // Thresholds are inclusive. Below the lowest one, the colour flips between two reds every
        // 400 ms using the parity of millis / 400.
        if (k <= 0.15f) return (System.currentTimeMillis() / 400) % 2 == 0 ? 0xFF3030 : 0x501010;
        if (k <= 0.4f) return 0xFF9A2E;
        if (k <= 0.7f) return 0xF2D13A;
        return 0x4FE07A;
    }

    @Override
    public class_1269 method_7836(class_1937 dunya, class_1657 oyuncu, class_1268 el) {
        // On this branch nothing is changed, so the search, refill and battery use all happen only
        // in the other branch.
        if (dunya.method_8608()) return class_1269.field_5812;

        class_1799 pil = oyuncu.method_5998(el);
        class_1799 hedef = enBos(oyuncu);
        // With no target found, the player gets a hint and field_5814 is returned without using up
        // a battery.
        if (hedef == null) {
            oyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.pil.gerek_yok")
                    .method_27692(class_124.field_1080), true);
            return class_1269.field_5814;
        }

        // The device type is read before the refill so it can pick the story variable, sound pitch
        // and message.
        boolean radyo = hedef.method_31574(SinyalBloklari.RADYO_ESYA);

        // tamamen doldur, bir pil tüket
        hedef.method_7974(0);
        // The battery is taken from the stack in the hand that was used, not from the target.
        pil.method_57008(1, oyuncu);

        if (oyuncu instanceof class_3222 o) {
            // Clears the warning variable that matches the refilled device by setting it to null.
            HikayeVeri.degiskenAyarla(o, radyo ? "radyo_pil_uyari" : "fener_uyari", null);
        }

        dunya.method_8396(null, oyuncu.method_24515(), class_3417.field_15131, class_3419.field_15248,
                0.5f, radyo ? 1.4f : 1.6f);
        oyuncu.method_7353(class_2561.method_43471(radyo ? "mesaj.sinyal.pil.radyo" : "mesaj.sinyal.pil.fener")
                .method_27692(class_124.field_1080), true);
        return class_1269.field_5812;
    }
}
