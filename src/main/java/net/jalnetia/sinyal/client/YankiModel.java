/*
 * Builds the geometry of a four-legged spiked creature and poses it on every frame from a
 * YankiRenderState. veri() defines a part tree on a 64x64 texture. In it the body holds three
 * spikes and the neck, the neck holds the head, and the head holds four ears. The four upper legs
 * hang from the root, and each one holds a shin. The constructor fetches those parts by the same
 * names veri() uses, so the two must agree. method_2819 first restores the rest pose, then adds
 * walk, breathing, ear-flutter and behaviour-state offsets on top of it.
 */
package net.jalnetia.sinyal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;
import net.jalnetia.sinyal.varlik.YankiVarligi;

/**
 * Yankı modelinde animasyonun tamamı: köpek bacak yürüyüşü, nefes, kulak titreşimi ve davranış
 * durumları.
 */
@Environment(EnvType.CLIENT)
public class YankiModel extends class_583<YankiRenderState> {
    /**
     * Degrees-to-radians factor (π/180). It turns the head-look angle, given in degrees, into the
     * radian units that the part rotations are added in.
     */
    private static final float DERECE = 0.017453292f;
    private final class_630 govde;
    private final class_630 boyun;
    private final class_630 kafa;
    /**
     * Filled in index order from "diken1".."diken3" and "kulak1".."kulak4". The ear index is also
     * used as a phase offset for the ear flutter in method_2819.
     */
    private final class_630[] dikenler = new class_630[3];
    private final class_630[] kulaklar = new class_630[4];
    private final class_630 onSag;
    private final class_630 onSol;
    private final class_630 arkaSag;
    private final class_630 arkaSol;
    private final class_630 incOnSag;
    private final class_630 incOnSol;
    private final class_630 incArkaSag;
    private final class_630 incArkaSol;

    /**
     * Each lookup goes from parent to child (body → neck → head → ears, leg → shin), because a
     * child is fetched from its direct parent. Every name here must exist in the tree built by
     * veri().
     */
    public YankiModel(class_630 kok) {
        super(kok);
        govde = kok.method_32086("govde");
        for (int i = 0; i < 3; i++) {
            dikenler[i] = govde.method_32086("diken" + (i + 1));
        }
        boyun = govde.method_32086("boyun");
        kafa = boyun.method_32086("kafa");
        for (int i = 0; i < 4; i++) {
            kulaklar[i] = kafa.method_32086("kulak" + (i + 1));
        }
        // Legs are children of the root, not of the body, so the body roll added in method_2819
        // sways the torso without carrying the legs with it.
        onSag = kok.method_32086("bacak_on_sag");
        onSol = kok.method_32086("bacak_on_sol");
        arkaSag = kok.method_32086("bacak_arka_sag");
        arkaSol = kok.method_32086("bacak_arka_sol");
        incOnSag = onSag.method_32086("incik_on_sag");
        incOnSol = onSol.method_32086("incik_on_sol");
        incArkaSag = arkaSag.method_32086("incik_arka_sag");
        incArkaSol = arkaSol.method_32086("incik_arka_sol");
    }

    /**
     * Each part gets a texture offset (method_32101) and a box given as corner x, y, z then size.
     * The part is then placed with a pivot x, y, z and a rest pitch, yaw, roll in radians. Those
     * rest angles are what method_2819 adds to.
     */
    public static class_5607 veri() {
        class_5609 modelData = new class_5609();
        class_5610 kok = modelData.method_32111();

        // The 7x6x16 main box spans z -8..8, so the neck pivot at z -8 sits on its front face. The
        // eight 1x4x1 boxes are side pegs at z -5, -2, 1 and 4 on both flanks (x -4.5 and 3.5).
        class_5610 govdeParca = kok.method_32117("govde",
                class_5606.method_32108()
                        .method_32101(0, 0).method_32097(-3.5f, -3.0f, -8.0f, 7.0f, 6.0f, 16.0f)
                        .method_32101(32, 36).method_32097(-2.5f, -5.0f, -6.0f, 5.0f, 2.0f, 8.0f)
                        .method_32101(32, 47).method_32097(-4.5f, -2.0f, -5.0f, 1.0f, 4.0f, 1.0f)
                        .method_32101(36, 47).method_32097(3.5f, -2.0f, -5.0f, 1.0f, 4.0f, 1.0f)
                        .method_32101(40, 47).method_32097(-4.5f, -2.0f, -2.0f, 1.0f, 4.0f, 1.0f)
                        .method_32101(44, 47).method_32097(3.5f, -2.0f, -2.0f, 1.0f, 4.0f, 1.0f)
                        .method_32101(48, 47).method_32097(-4.5f, -2.0f, 1.0f, 1.0f, 4.0f, 1.0f)
                        .method_32101(52, 47).method_32097(3.5f, -2.0f, 1.0f, 1.0f, 4.0f, 1.0f)
                        .method_32101(56, 47).method_32097(-4.5f, -2.0f, 4.0f, 1.0f, 4.0f, 1.0f)
                        .method_32101(60, 47).method_32097(3.5f, -2.0f, 4.0f, 1.0f, 4.0f, 1.0f),
                class_5603.method_32091(0.0f, 8.0f, 0.0f, 0.0f, 0.0f, 0.0f));

        // Spikes stand along the top (y -5) at z -4, 0 and 4, each tilted to a rest pitch of -0.5
        // rad that the behaviour states raise.
        govdeParca.method_32117("diken1",
                class_5606.method_32108().method_32101(20, 47).method_32097(-0.5f, -6.0f, -0.5f, 1.0f, 6.0f, 1.0f),
                class_5603.method_32091(0.0f, -5.0f, -4.0f, -0.5f, 0.0f, 0.0f));
        govdeParca.method_32117("diken2",
                class_5606.method_32108().method_32101(24, 47).method_32097(-0.5f, -6.0f, -0.5f, 1.0f, 6.0f, 1.0f),
                class_5603.method_32091(0.0f, -5.0f, 0.0f, -0.5f, 0.0f, 0.0f));
        govdeParca.method_32117("diken3",
                class_5606.method_32108().method_32101(28, 47).method_32097(-0.5f, -6.0f, -0.5f, 1.0f, 6.0f, 1.0f),
                class_5603.method_32091(0.0f, -5.0f, 4.0f, -0.5f, 0.0f, 0.0f));

        // The neck's pitch of -0.7 and the head's +0.7 cancel to 0, because both are pure x
        // rotations. The head plate therefore faces straight ahead when nothing is animated.
        class_5610 boyunParca = govdeParca.method_32117("boyun",
                class_5606.method_32108().method_32101(0, 47).method_32097(-1.5f, -1.5f, -7.0f, 3.0f, 3.0f, 7.0f),
                class_5603.method_32091(0.0f, -1.0f, -8.0f, -0.7f, 0.0f, 0.0f));

        // The head is a 12x12x2 plate with a 4x4x1 snout box in front of it at z -3. Its ears sit
        // at the plate's four corners (±6, ±6).
        class_5610 kafaParca = boyunParca.method_32117("kafa",
                class_5606.method_32108()
                        .method_32101(0, 22).method_32097(-6.0f, -6.0f, -2.0f, 12.0f, 12.0f, 2.0f)
                        .method_32101(0, 57).method_32097(-2.0f, -2.0f, -3.0f, 4.0f, 4.0f, 1.0f),
                class_5603.method_32091(0.0f, 0.0f, -7.0f, 0.7f, 0.0f, 0.0f));

        // The upper ears are rolled ±0.6 rad. The lower pair at y +6 are rolled ±2.5 rad, which
        // turns their 4-unit boxes to point mostly downward.
        kafaParca.method_32117("kulak1",
                class_5606.method_32108().method_32101(10, 57).method_32097(-0.5f, -4.0f, -0.5f, 1.0f, 4.0f, 1.0f),
                class_5603.method_32091(-6.0f, -6.0f, -1.0f, 0.0f, 0.0f, -0.6f));
        kafaParca.method_32117("kulak2",
                class_5606.method_32108().method_32101(14, 57).method_32097(-0.5f, -4.0f, -0.5f, 1.0f, 4.0f, 1.0f),
                class_5603.method_32091(6.0f, -6.0f, -1.0f, 0.0f, 0.0f, 0.6f));
        kafaParca.method_32117("kulak3",
                class_5606.method_32108().method_32101(18, 57).method_32097(-0.5f, -4.0f, -0.5f, 1.0f, 4.0f, 1.0f),
                class_5603.method_32091(-6.0f, 6.0f, -1.0f, 0.0f, 0.0f, -2.5f));
        kafaParca.method_32117("kulak4",
                class_5606.method_32108().method_32101(22, 57).method_32097(-0.5f, -4.0f, -0.5f, 1.0f, 4.0f, 1.0f),
                class_5603.method_32091(6.0f, 6.0f, -1.0f, 0.0f, 0.0f, 2.5f));

        // Each upper leg is 9 units long and hangs from y 9, placed ±3 sideways and ±6 fore or
        // aft. Its shin pivots at y 9 in leg space, i.e. at the knee. Front legs rest at pitch 0.5
        // with shins at -1.0, and rear legs at -0.5 with shins at +1.0, so front and rear knees
        // bend opposite ways. The ±0.32 roll splays each leg out, and the shin's opposite ∓0.288
        // roll turns the lower leg partly back in.
        class_5610 bacakOnSagParca = kok.method_32117("bacak_on_sag",
                class_5606.method_32108().method_32101(28, 22).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 9.0f, 2.0f),
                class_5603.method_32091(-3.0f, 9.0f, -6.0f, 0.5f, 0.0f, 0.32f));
        bacakOnSagParca.method_32117("incik_on_sag",
                class_5606.method_32108().method_32101(36, 22).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 9.0f, 2.0f),
                class_5603.method_32091(0.0f, 9.0f, 0.0f, -1.0f, 0.0f, -0.288f));

        class_5610 bacakOnSolParca = kok.method_32117("bacak_on_sol",
                class_5606.method_32108().method_32101(44, 22).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 9.0f, 2.0f),
                class_5603.method_32091(3.0f, 9.0f, -6.0f, 0.5f, 0.0f, -0.32f));
        bacakOnSolParca.method_32117("incik_on_sol",
                class_5606.method_32108().method_32101(52, 22).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 9.0f, 2.0f),
                class_5603.method_32091(0.0f, 9.0f, 0.0f, -1.0f, 0.0f, 0.288f));

        class_5610 bacakArkaSagParca = kok.method_32117("bacak_arka_sag",
                class_5606.method_32108().method_32101(0, 36).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 9.0f, 2.0f),
                class_5603.method_32091(-3.0f, 9.0f, 6.0f, -0.5f, 0.0f, 0.32f));
        bacakArkaSagParca.method_32117("incik_arka_sag",
                class_5606.method_32108().method_32101(8, 36).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 9.0f, 2.0f),
                class_5603.method_32091(0.0f, 9.0f, 0.0f, 1.0f, 0.0f, -0.288f));

        class_5610 bacakArkaSolParca = kok.method_32117("bacak_arka_sol",
                class_5606.method_32108().method_32101(16, 36).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 9.0f, 2.0f),
                class_5603.method_32091(3.0f, 9.0f, 6.0f, -0.5f, 0.0f, -0.32f));
        bacakArkaSolParca.method_32117("incik_arka_sol",
                class_5606.method_32108().method_32101(24, 36).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 9.0f, 2.0f),
                class_5603.method_32091(0.0f, 9.0f, 0.0f, 1.0f, 0.0f, 0.288f));

        return class_5607.method_32110(modelData, 64, 64);
    }

    /**
     * Short alias for the library's sine helper, used for every wave in method_2819.
     */
    private static float sin(float x) {
        return class_3532.method_15374(x);
    }

    @Override
    public void method_2819(YankiRenderState durum) {
        // Restores the rest pose from veri() before any offsets are applied. Every rotation below
        // uses += or -=, so without this step the angles would pile up from frame to frame.
        method_63514();
        float t = durum.field_53328;

        // Bacaklar: yürüyüş döngüsü (köşegen çiftler); genlik yürüme hızıyla ölçeklenir.
        float lp = durum.field_53450 * 0.9f;
        // Walk amplitude is scaled by 1.4 and capped at 1. For example, 0.5 gives 0.7, so half
        // speed swings at 70%, and anything from about 0.714 upward swings fully. When standing
        // still it is 0 and every leg term vanishes.
        float la = Math.min(1.0f, durum.field_53451 * 1.4f);
        float a = sin(lp) * 0.7f * la;
        // Adding π makes b = -a, so each diagonal pair swings against the other with a peak of 0.7
        // rad when la is 1.
        float b = sin(lp + 3.1415927f) * 0.7f * la;
        // Köşegen çiftler ters fazda savrulur.
        onSag.field_3654 += a;
        arkaSol.field_3654 += a;
        onSol.field_3654 += b;
        arkaSag.field_3654 += b;
        // İncikler bacaktan kaydırılmış fazda, yalnızca tek yöne bükülür.
        incOnSag.field_3654 += Math.max(0.0f, sin(lp + 1.2f)) * 0.5f * la;
        incArkaSol.field_3654 -= Math.max(0.0f, sin(lp + 1.2f)) * 0.5f * la;
        incOnSol.field_3654 += Math.max(0.0f, sin(lp + 1.2f + 3.1415927f)) * 0.5f * la;
        incArkaSag.field_3654 -= Math.max(0.0f, sin(lp + 1.2f + 3.1415927f)) * 0.5f * la;
        // The body rolls ±0.06 rad in step with wave a.
        govde.field_3674 += sin(lp) * 0.06f * la;
        // Başı bakışa çevir.
        boyun.field_3675 += durum.field_53447 * DERECE * 0.7f;

        // Nefes + kulak titreşimi.
        kafa.field_3674 += sin(t * 0.05f) * 0.12f;
        for (int i = 0; i < 4; i++) {
            kulaklar[i].field_3654 += sin(t * 0.2f + i) * 0.1f;
        }

        // ----- Davranış durumları -----
        switch (durum.durum) {
            case YankiVarligi.DINLE -> {
                // MERAK: başı uzanır, kulaklar titrer, dikenler kalkar, başı iki yana sallanır.
                boyun.field_3654 -= 0.35f;
                kafa.field_3674 += sin(t * 2.7f) * 0.1f;
                kafa.field_3654 += sin(t * 3.1f) * 0.05f;
                govde.field_3654 -= 0.08f;
                for (class_630 k : kulaklar) {
                    k.field_3654 += sin(t * 4.0f) * 0.25f;
                }
                for (class_630 dk : dikenler) {
                    dk.field_3654 += 0.45f;
                }
            }
            case YankiVarligi.AV -> {
                // ÖFKE: boyun uzanır, kafa öne düşer, dikenler dikleşir.
                boyun.field_3654 += 0.35f;
                kafa.field_3654 -= 0.25f;
                kafa.field_3674 += sin(t * 1.3f) * 0.08f;
                for (class_630 dk : dikenler) {
                    dk.field_3654 += 0.3f;
                }
            }
            case YankiVarligi.KOKLA -> {
                // Boyun eğilir, baş yavaşça iki yana döner.
                boyun.field_3654 += 0.55f;
                kafa.field_3675 += sin(t * 0.25f) * 0.6f;
            }
            default -> {
            }
        }
    }
}
