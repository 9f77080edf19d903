/*
 * Model for an entity with a head, a mouth, six feelers and three hanging strands on a 64×64
 * texture. `veri` defines the part tree and the constructor fetches parts by the same names, so
 * names must stay in step between the two. `method_2819` calls `method_63514` and then adds
 * age-driven offsets to head, mouth, feelers and strands on every call.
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

/** 64x64 doku; kafa, ağız, altı duyarga ve üç sarkan parça. */
@Environment(EnvType.CLIENT)
public class SesbasModel extends class_583<class_10042> {
    private final class_630 kafa;
    private final class_630 agiz;
    /**
     * Array sizes match the loop counts of 6 and 3 in the constructor and in `method_2819`.
     */
    private final class_630[] duyargalar = new class_630[6];
    private final class_630[] sarkanlar = new class_630[3];

    public SesbasModel(class_630 kok) {
        super(kok);
        this.kafa = kok.method_32086("kafa");
        this.agiz = kafa.method_32086("agiz");
        // Names are built 1-based ("duyarga1" to "duyarga6"), matching the children added in
        // `veri`.
        for (int i = 0; i < 6; i++) duyargalar[i] = kafa.method_32086("duyarga" + (i + 1));
        for (int i = 0; i < 3; i++) sarkanlar[i] = kafa.method_32086("sarkan" + (i + 1));
    }

    public static class_5607 veri() {
        class_5609 md = new class_5609();
        class_5610 kok = md.method_32111();
        // UV origins are packed into the 64-wide texture. The 8×8×8 head starts at 0,0, the
        // strands at 32, 36 and 40 and feelers one to five at 44 to 60 on the top row, and the
        // front feeler and mouth at 0,16 and 4,16. Each 1-wide box needs a 4-texel strip.
        class_5610 kafaParca = kok.method_32117("kafa", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-4, -4, -4, 8, 8, 8),
                class_5603.method_32091(0, 12, 0, 0, 0, 0));

        kafaParca.method_32117("agiz", class_5606.method_32108()
                .method_32101(4, 16).method_32097(-3, -1, -1, 6, 2, 1),
                class_5603.method_32091(0, 2, -4, 0, 0, 0));

        // altı duyarga, farklı yönlere önceden bükük
        kafaParca.method_32117("duyarga1", class_5606.method_32108()
                .method_32101(44, 0).method_32097(-0.5f, -6, -0.5f, 1, 6, 1),
                class_5603.method_32091(-3, -4, -2, -0.3f, 0, -0.5f));
        kafaParca.method_32117("duyarga2", class_5606.method_32108()
                .method_32101(48, 0).method_32097(-0.5f, -6, -0.5f, 1, 6, 1),
                class_5603.method_32091(3, -4, -2, -0.3f, 0, 0.5f));
        kafaParca.method_32117("duyarga3", class_5606.method_32108()
                .method_32101(52, 0).method_32097(-0.5f, -6, -0.5f, 1, 6, 1),
                class_5603.method_32091(0, -4, 2, 0.4f, 0, 0));
        // iki tanesi yana
        kafaParca.method_32117("duyarga4", class_5606.method_32108()
                .method_32101(56, 0).method_32097(-0.5f, -6, -0.5f, 1, 6, 1),
                class_5603.method_32091(-4, -1, 1, 0, 0, -1.2f));
        kafaParca.method_32117("duyarga5", class_5606.method_32108()
                .method_32101(60, 0).method_32097(-0.5f, -6, -0.5f, 1, 6, 1),
                class_5603.method_32091(4, -1, 1, 0, 0, 1.2f));
        // en önde, öne eğik
        kafaParca.method_32117("duyarga6", class_5606.method_32108()
                .method_32101(0, 16).method_32097(-0.5f, -6, -0.5f, 1, 6, 1),
                class_5603.method_32091(0, -4, -3, -0.6f, 0, 0));

        kafaParca.method_32117("sarkan1", class_5606.method_32108()
                .method_32101(32, 0).method_32097(-0.5f, 0, -0.5f, 1, 7, 1),
                class_5603.method_32091(-2, 4, 0, -0.1f, 0, -0.15f));
        kafaParca.method_32117("sarkan2", class_5606.method_32108()
                .method_32101(36, 0).method_32097(-0.5f, 0, -0.5f, 1, 7, 1),
                class_5603.method_32091(2, 4, 1, 0, 0, 0));
        kafaParca.method_32117("sarkan3", class_5606.method_32108()
                .method_32101(40, 0).method_32097(-0.5f, 0, -0.5f, 1, 7, 1),
                class_5603.method_32091(0, 4, -2, 0.1f, 0, 0.15f));

        return class_5607.method_32110(md, 64, 64);
    }

    @Override
    public void method_2819(class_10042 durum) {
        // Runs before the `+=` adjustments below, which add onto whatever values the parts hold at
        // that point.
        method_63514();
        float t = durum.field_53328; // varlığın yaşı (tick)
        // kafa yavaşça inip kalkar ve bakış yönünü izler
        kafa.field_3656 += class_3532.method_15374(t * 0.08f) * 1.2f;
        // 0.017453292 is π/180, converting the two angle fields from degrees to radians; pitch is
        // then scaled to 70%.
        kafa.field_3675 += durum.field_53447 * 0.017453292f;
        kafa.field_3654 += durum.field_53448 * 0.017453292f * 0.7f;
        // ağız açılıp kapanır
        agiz.field_3656 += Math.max(0, class_3532.method_15374(t * 0.2f)) * 1.2f;
        // The phase offset i×1.3 keeps the six feelers from swinging in unison.
        for (int i = 0; i < 6; i++) duyargalar[i].field_3654 += class_3532.method_15374(t * 0.25f + i * 1.3f) * 0.25f;
        for (int i = 0; i < 3; i++) {
            // Each strand uses two different functions and rates on two axes, offset by its index,
            // so the sway does not repeat in step across strands.
            sarkanlar[i].field_3654 += class_3532.method_15374(t * 0.1f + i) * 0.2f;
            sarkanlar[i].field_3674 += class_3532.method_15362(t * 0.12f + i) * 0.15f;
        }
    }
}
