/*
 * Defines a six-legged model with a body, a mouth and two spines, and animates it from the render
 * state. veri builds the part tree and texture layout, and the constructor looks the same parts up
 * by name, so the names used in both must match. Each frame the pose is reset, then legs, body and
 * spines get periodic offsets added.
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
 * Sızıntı modeli — dikenli, altı bacaklı.
 * Bacaklar hızdan etkilenir; gövde + iki diken hafifçe sallanır.
 */
@Environment(EnvType.CLIENT)
public class SizintiModel extends class_583<class_10042> {

    private final class_630 govde;
    /**
     * Index 0-2 holds the bacakS legs, on the x = -4 side, and 3-5 holds the bacakL legs, on the x
     * = +4 side.
     */
    private final class_630[] bacaklar = new class_630[6];   // 0-2 bacakS, 3-5 bacakL
    private final class_630[] dikenler = new class_630[2];

    public SizintiModel(class_630 kok) {
        super(kok);
        this.govde = kok.method_32086("govde");
        for (int i = 0; i < 3; i++) {
            this.bacaklar[i] = kok.method_32086("bacakS" + (i + 1));
            this.bacaklar[i + 3] = kok.method_32086("bacakL" + (i + 1));
        }
        // The spines are children of the body, so they are looked up on govde and move with it.
        this.dikenler[0] = this.govde.method_32086("diken1");
        this.dikenler[1] = this.govde.method_32086("diken2");
    }

    public static class_5607 veri() {
        class_5609 md = new class_5609();
        class_5610 kok = md.method_32111();

        // Body pivot sits at y 21 with two stacked boxes; the mouth part is a child placed 5 units
        // toward negative z.
        class_5610 p_govde = kok.method_32117("govde", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-4.0F, -2.0F, -5.0F, 8.0F, 3.0F, 10.0F)
                .method_32101(36, 0).method_32097(-2.5F, -3.0F, -3.0F, 5.0F, 1.0F, 6.0F),
                class_5603.method_32091(0.0F, 21.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        p_govde.method_32117("agiz", class_5606.method_32108()
                .method_32101(20, 13).method_32097(-3.0F, -1.5F, -2.0F, 6.0F, 3.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, -5.0F, 0.0F, 0.0F, 0.0F));

        // 6 bacak — iki yanda üçer tane
        kok.method_32117("bacakS1", class_5606.method_32108().method_32101(58, 0)
                .method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
                class_5603.method_32091(-4.0F, 21.0F, -3.0F, -0.15F, 0.0F, 0.9F));
        kok.method_32117("bacakS2", class_5606.method_32108().method_32101(0, 13)
                .method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
                class_5603.method_32091(-4.0F, 21.0F, 0.0F, 0.0F, 0.0F, 0.9F));
        kok.method_32117("bacakS3", class_5606.method_32108().method_32101(4, 13)
                .method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
                class_5603.method_32091(-4.0F, 21.0F, 3.0F, 0.15F, 0.0F, 0.9F));
        kok.method_32117("bacakL1", class_5606.method_32108().method_32101(8, 13)
                .method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
                class_5603.method_32091(4.0F, 21.0F, -3.0F, -0.15F, 0.0F, -0.9F));
        kok.method_32117("bacakL2", class_5606.method_32108().method_32101(12, 13)
                .method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
                class_5603.method_32091(4.0F, 21.0F, 0.0F, 0.0F, 0.0F, -0.9F));
        kok.method_32117("bacakL3", class_5606.method_32108().method_32101(16, 13)
                .method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
                class_5603.method_32091(4.0F, 21.0F, 3.0F, 0.15F, 0.0F, -0.9F));

        // 2 diken — gövdenin üstünde
        p_govde.method_32117("diken1", class_5606.method_32108().method_32101(36, 13)
                .method_32097(-0.5F, -4.0F, -0.5F, 1.0F, 4.0F, 1.0F),
                class_5603.method_32091(-1.5F, -2.0F, 2.0F, -0.6F, 0.0F, -0.2F));
        p_govde.method_32117("diken2", class_5606.method_32108().method_32101(40, 13)
                .method_32097(-0.5F, -4.0F, -0.5F, 1.0F, 4.0F, 1.0F),
                class_5603.method_32091(1.5F, -2.0F, 2.0F, -0.6F, 0.0F, 0.2F));

        // UV offsets above address a 64 by 64 texture.
        return class_5607.method_32110(md, 64, 64);
    }

    @Override
    public void method_2819(class_10042 durum) {
        // Required because every rotation below is added with +=, so without the reset the offsets
        // would accumulate across frames.
        this.method_63514();    // parçaları varsayılan poza döndür
        float lp = durum.field_53450 * 1.6F;                               // yürüme fazı (bacaklar)
        // Amplitude is capped at 1; for example 0.5 gives 0.75 and anything from about 0.67 up
        // gives 1.
        float la = Math.min(1.0F, durum.field_53451 * 1.5F);               // genlik (hızdan etkilenir)
        for (int i = 0; i < 6; i++) {
            // Phase is 0 for legs 0 and 2 and π for leg 1, and the other side adds π, giving 3 and
            // 5 π and 4 zero, so neighbouring legs and opposite legs swing out of step.
            float faz = (i % 3 % 2 == 0 ? 0.0F : (float) Math.PI)
                    + (i >= 3 ? (float) Math.PI : 0.0F);
            bacaklar[i].field_3654 += class_3532.method_15374(lp + faz) * 0.6F * la;
            bacaklar[i].field_3674 += class_3532.method_15362(lp + faz) * 0.2F * la;
        }
        this.govde.field_3674 += class_3532.method_15374(lp) * 0.05F * la;
        // dikenler boşta da düşük genlikli sallanır
        for (int i = 0; i < 2; i++) {
            // Driven by field_53328 alone, not by the amplitude, so the spines keep swaying while
            // standing still; adding i offsets the two spines.
            this.dikenler[i].field_3654 += class_3532.method_15374(
                    durum.field_53328 * 0.3F + i) * 0.15F;
        }
    }
}
