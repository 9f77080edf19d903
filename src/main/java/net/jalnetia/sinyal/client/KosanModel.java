/*
 * Builds and animates a thin, long-armed model. A static layout creates a part tree on a 64x64
 * texture, with the head and both arms children of the torso and both legs children of the root.
 * The constructor fetches those parts by the same names, so names in the layout and the lookups
 * must match. Each animation call restores the base pose, then adds rotations from the render
 * state's cosine phase, a capped speed factor and a time value.
 */
package net.jalnetia.sinyal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_3532;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * İnce gövdeli, uzun kollu koşan bir yaratığın modeli; koşarken öne eğilir.
 */
@Environment(EnvType.CLIENT)
public class KosanModel extends class_583<class_10042> {

    /**
     * Head and arms hang off the torso, so torso lean also carries them.
     */
    private final class_630 govde;
    private final class_630 kafa;
    private final class_630 sagKol;
    private final class_630 solKol;
    private final class_630 sagBacak;
    private final class_630 solBacak;

    public KosanModel(class_630 kok) {
        super(kok);
        this.govde = kok.method_32086("govde");
        this.kafa = govde.method_32086("kafa");
        this.sagKol = govde.method_32086("sag_kol");
        this.solKol = govde.method_32086("sol_kol");
        this.sagBacak = kok.method_32086("sag_bacak");
        this.solBacak = kok.method_32086("sol_bacak");
    }

    public static class_5607 veri() {
        class_5609 md = new class_5609();
        class_5610 kok = md.method_32111();

        // The torso's pivot is at y 7 and its 6x11x3 box extends 11 units upward from there; the
        // legs share that pivot height.
        class_5610 govde = kok.method_32117("govde",
                class_5606.method_32108()
                        .method_32101(0, 16).method_32097(-3.0F, -11.0F, -1.5F, 6.0F, 11.0F, 3.0F),
                class_5603.method_32091(0.0F, 7.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // The head sits on top of the torso (y -11) with a built-in 0.35 rad pitch.
        govde.method_32117("kafa",
                class_5606.method_32108()
                        .method_32101(0, 0).method_32097(-2.5F, -8.0F, -2.5F, 5.0F, 8.0F, 5.0F),
                class_5603.method_32091(0.0F, -11.0F, 0.0F, 0.35F, 0.0F, 0.0F));

        govde.method_32117("sag_kol",
                class_5606.method_32108()
                        .method_32101(24, 0).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 20.0F, 2.0F),
                class_5603.method_32091(-4.0F, -10.0F, 0.0F, 0.0F, 0.0F, 0.08F));

        govde.method_32117("sol_kol",
                class_5606.method_32108()
                        .method_32101(32, 0).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 20.0F, 2.0F),
                class_5603.method_32091(4.0F, -10.0F, 0.0F, 0.0F, 0.0F, -0.08F));

        kok.method_32117("sag_bacak",
                class_5606.method_32108()
                        .method_32101(40, 0).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 17.0F, 2.0F),
                class_5603.method_32091(-1.6F, 7.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        kok.method_32117("sol_bacak",
                class_5606.method_32108()
                        .method_32101(48, 0).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 17.0F, 2.0F),
                class_5603.method_32091(1.6F, 7.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        return class_5607.method_32110(md, 64, 64);
    }

    @Override
    public void method_2819(class_10042 durum) {
        // Every rotation below is added with += or -=, so this restore keeps offsets from piling
        // up across frames.
        method_63514();
        float yurume = durum.field_53450;
        // The factor is scaled by 1.4 and capped at 1, so inputs of about 0.714 or more give the
        // full effect.
        float hiz = Math.min(1.0F, durum.field_53451 * 1.4f);
        float zaman = durum.field_53328;

        // The torso leans forward by up to 0.55 rad at full speed.
        govde.field_3654 += 0.55f * hiz;

        // Bacakları ritmik sallama.
        sagBacak.field_3654 += class_3532.method_15362(yurume * 0.9f) * 1.5f * hiz;
        solBacak.field_3654 += class_3532.method_15362(yurume * 0.9f + 3.1415927F) * 1.5f * hiz;

        // Kollar
        sagKol.field_3654 += class_3532.method_15362(yurume * 0.9f + 3.1415927F) * 1.3f * hiz - 0.6f * hiz;
        solKol.field_3654 += class_3532.method_15362(yurume * 0.9f) * 1.3f * hiz - 0.6f * hiz;

        // Kollar zamanla yana doğru sallanıyor.
        sagKol.field_3674 += class_3532.method_15374(zaman * 0.7f) * 0.25f * hiz + 0.1f;
        solKol.field_3674 -= class_3532.method_15374(zaman * 0.6f + 1.0f) * 0.25f * hiz + 0.1f;

        // The degree value is converted to radians and scaled by 0.6, plus a small sine twitch.
        kafa.field_3675 += durum.field_53447 * 0.017453292F * 0.6f + class_3532.method_15374(zaman * 2.1f) * 0.08f;
        kafa.field_3674 += class_3532.method_15374(zaman * 1.7f) * 0.12f * (0.3f + hiz);
        // At full speed the head pitches back 0.35 rad, cancelling its built-in tilt against the
        // torso's lean.
        kafa.field_3654 -= 0.35f * hiz;
    }
}
