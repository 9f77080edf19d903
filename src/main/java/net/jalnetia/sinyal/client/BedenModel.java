/*
 * Builds and animates the client-side body model for DenizBedeni. veri() describes the part tree
 * on a 128x128 texture: root boxes, body, chest, radio, antennae, head, feelers, arms with
 * fingers, fibres and a third arm. The constructor looks up the parts it animates by the same
 * names and keeps them in fields. Each frame, method_2819 resets the pose, adds idle motion driven
 * by the state's time value, then adds one lifecycle pose chosen by the state's durum and scaled
 * by its ilerleme. BedenRenderer fills that state and also sinks the whole body in some of those
 * lifecycle states.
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
import net.jalnetia.sinyal.varlik.DenizBedeni;

@Environment(EnvType.CLIENT)
public class BedenModel extends class_583<BedenRenderState> {

    /**
     * Degrees-to-radians factor (pi/180). It is used only to turn the state's two look angles into
     * part angles for the head.
     */
    private static final float DERECE = 0.017453292F;

    /**
     * These parts are looked up once in the constructor. Parts that veri() builds but that are not
     * kept here (anten2b, the two hands, the four fibres, the root base) are never changed
     * directly and only move with their parents.
     */
    private final class_630 govde;
    private final class_630 gogus;
    private final class_630 radyo;
    private final class_630 kafa;
    private final class_630 anten1;
    private final class_630 anten2;
    private final class_630 kolSag;
    private final class_630 onkolSag;
    private final class_630 kolSol;
    private final class_630 onkolSol;
    private final class_630 ucuncu;
    private final class_630 onkolUcuncu;
    /**
     * Both arrays are filled in name order, so kokler[i] holds kok(i+1) and duyargalar[i] holds
     * duyarga(i+1); the per-index phase offsets in method_2819 rely on this order.
     */
    private final class_630[] duyargalar = new class_630[5];
    private final class_630[] kokler = new class_630[5];
    /** indeks 0-2: sağ el parmakları, 3-5: sol el parmakları */
    private final class_630[] parmaklar = new class_630[6];

    /**
     * Walks down the baked tree by name. Each lookup must name a child of the same parent that
     * veri() used. For example, kafa is read from gogus, not from govde, because veri() attaches
     * it to p_gogus.
     */
    public BedenModel(class_630 kok) {
        super(kok);
        class_630 kokGrubu = kok.method_32086("kokler");
        for (int i = 0; i < 5; i++) kokler[i] = kokGrubu.method_32086("kok" + (i + 1));
        govde = kok.method_32086("govde");
        gogus = govde.method_32086("gogus");
        radyo = gogus.method_32086("radyo");
        anten1 = gogus.method_32086("anten1");
        anten2 = gogus.method_32086("anten2");
        kafa = gogus.method_32086("kafa");
        for (int i = 0; i < 5; i++) duyargalar[i] = kafa.method_32086("duyarga" + (i + 1));
        kolSag = gogus.method_32086("kol_sag");
        onkolSag = kolSag.method_32086("onkol_sag");
        kolSol = gogus.method_32086("kol_sol");
        onkolSol = kolSol.method_32086("onkol_sol");
        class_630 elSag = onkolSag.method_32086("el_sag");
        class_630 elSol = onkolSol.method_32086("el_sol");
        // One loop fills both hands: j=0 stores parmak_sag1 in slot 0 and parmak_sol1 in slot 3,
        // and so on until j=2 fills slots 2 and 5.
        for (int j = 0; j < 3; j++) {
            parmaklar[j] = elSag.method_32086("parmak_sag" + (j + 1));
            parmaklar[j + 3] = elSol.method_32086("parmak_sol" + (j + 1));
        }
        ucuncu = gogus.method_32086("kol_ucuncu");
        onkolUcuncu = ucuncu.method_32086("onkol_ucuncu");
    }

    /**
     * Denizkabı'nın modelinin kalıbı — 128x128 doku atlası için.
     */
    public static class_5607 veri() {
        // Each child is added with its boxes and a pose relative to its parent's pivot, so turning
        // a parent carries every descendant with it. The constructor lookups and the per-part
        // animation both depend on this nesting.
        class_5609 md = new class_5609();
        class_5610 kok = md.method_32111();

        // kök tabanı ve 5 kök
        class_5610 p_kokler = kok.method_32117("kokler",
            class_5606.method_32108()
            .method_32101(72, 0).method_32097(-7.0F, -3.0F, -7.0F, 14.0F, 3.0F, 14.0F)
            .method_32101(0, 52).method_32097(-5.0F, -5.0F, -4.0F, 10.0F, 2.0F, 9.0F),
            class_5603.method_32091(0.0F, 24.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // kökler — döndürülerek 5 yöne dağılır
        p_kokler.method_32117("kok1",
            class_5606.method_32108().method_32101(60, 22).method_32097(-1.5F, -1.0F, 4.0F, 3.0F, 2.0F, 11.0F),
            class_5603.method_32091(0.0F, -1.0F, 0.0F, 0.06F, 0.3491F, 0.0F));
        // The five roots share one box shape and differ only in texture offset and middle rotation
        // value. That value grows by about 1.2566 each step (0.3491, 1.6057, 2.8623, 4.119,
        // 5.3756), which is a fifth of a full circle. Because the box starts 4 units out along its
        // own axis, each root fans away from the base centre.
        p_kokler.method_32117("kok2",
            class_5606.method_32108().method_32101(88, 22).method_32097(-1.5F, -1.0F, 4.0F, 3.0F, 2.0F, 11.0F),
            class_5603.method_32091(0.0F, -1.0F, 0.0F, 0.06F, 1.6057F, 0.0F));
        p_kokler.method_32117("kok3",
            class_5606.method_32108().method_32101(0, 39).method_32097(-1.5F, -1.0F, 4.0F, 3.0F, 2.0F, 11.0F),
            class_5603.method_32091(0.0F, -1.0F, 0.0F, 0.06F, 2.8623F, 0.0F));
        p_kokler.method_32117("kok4",
            class_5606.method_32108().method_32101(28, 39).method_32097(-1.5F, -1.0F, 4.0F, 3.0F, 2.0F, 11.0F),
            class_5603.method_32091(0.0F, -1.0F, 0.0F, 0.06F, 4.119F, 0.0F));
        p_kokler.method_32117("kok5",
            class_5606.method_32108().method_32101(56, 39).method_32097(-1.5F, -1.0F, 4.0F, 3.0F, 2.0F, 11.0F),
            class_5603.method_32091(0.0F, -1.0F, 0.0F, 0.06F, 5.3756F, 0.0F));

        // gövde
        class_5610 p_govde = kok.method_32117("govde",
            class_5606.method_32108()
            .method_32101(0, 0).method_32097(-2.5F, -18.0F, -2.0F, 5.0F, 18.0F, 4.0F)
            .method_32101(8, 22).method_32097(-1.0F, -16.0F, 1.5F, 2.0F, 14.0F, 2.0F),
            class_5603.method_32091(0.0F, 20.0F, 0.0F, 0.22F, 0.0F, 0.0F));

        // The chest pivot sits at y -17 on the body, near the top of the body box that spans y -18
        // to 0, so the chest and everything on it tilts from there. The six 1x1x6 bars sit in
        // pairs at x -7 and 6, just outside the 12-wide chest box.
        class_5610 p_gogus = p_govde.method_32117("gogus",
            class_5606.method_32108()
            .method_32101(18, 0).method_32097(-6.0F, -11.0F, -3.5F, 12.0F, 11.0F, 7.0F)
            .method_32101(58, 52).method_32097(2.0F, -12.0F, -2.0F, 5.0F, 4.0F, 5.0F)
            .method_32101(12, 63).method_32097(-7.0F, -9.0F, -3.0F, 1.0F, 1.0F, 6.0F)
            .method_32101(26, 63).method_32097(6.0F, -9.0F, -3.0F, 1.0F, 1.0F, 6.0F)
            .method_32101(40, 63).method_32097(-7.0F, -6.0F, -3.0F, 1.0F, 1.0F, 6.0F)
            .method_32101(54, 63).method_32097(6.0F, -6.0F, -3.0F, 1.0F, 1.0F, 6.0F)
            .method_32101(68, 63).method_32097(-7.0F, -3.0F, -3.0F, 1.0F, 1.0F, 6.0F)
            .method_32101(82, 63).method_32097(6.0F, -3.0F, -3.0F, 1.0F, 1.0F, 6.0F),
            class_5603.method_32091(0.0F, -17.0F, 0.0F, 0.1F, 0.0F, 0.0F));

        // konuşurken nabız atan radyo
        p_gogus.method_32117("radyo",
            class_5606.method_32108().method_32101(78, 52).method_32097(-3.5F, -3.0F, -2.5F, 7.0F, 6.0F, 3.0F),
            class_5603.method_32091(0.0F, -6.0F, -3.5F, 0.0F, 0.0F, 0.0F));

        // antenler
        p_gogus.method_32117("anten1",
            class_5606.method_32108().method_32101(56, 0).method_32097(-0.5F, -17.0F, -0.5F, 1.0F, 17.0F, 1.0F),
            class_5603.method_32091(-2.0F, -11.0F, 0.0F, 0.1F, 0.0F, -0.3F));
        // anten2 is kept in a local variable because anten2b hangs from it at y -12. That is the
        // far end of anten2's 12-long box, so the tip piece bends off the end with its own extra
        // -0.7 tilt.
        class_5610 p_anten2 = p_gogus.method_32117("anten2",
            class_5606.method_32108().method_32101(84, 39).method_32097(-0.5F, -12.0F, -0.5F, 1.0F, 12.0F, 1.0F),
            class_5603.method_32091(2.5F, -11.0F, 0.5F, -0.15F, 0.0F, 0.42F));
        p_anten2.method_32117("anten2b",
            class_5606.method_32108().method_32101(120, 63).method_32097(-0.5F, -5.0F, -0.5F, 1.0F, 5.0F, 1.0F),
            class_5603.method_32091(0.0F, -12.0F, 0.0F, 0.0F, 0.0F, -0.7F));
        // kafa
        class_5610 p_kafa = p_gogus.method_32117("kafa",
            class_5606.method_32108()
            .method_32101(98, 52).method_32097(-2.5F, -4.0F, -3.0F, 5.0F, 4.0F, 5.0F)
            .method_32101(96, 63).method_32097(-1.5F, -7.0F, -2.5F, 4.0F, 3.0F, 4.0F),
            class_5603.method_32091(0.0F, -11.0F, -0.5F, 0.0F, 0.0F, 0.0F));

        // 5 duyarga
        p_kafa.method_32117("duyarga1",
            class_5606.method_32108().method_32101(38, 52).method_32097(-0.5F, -9.0F, -0.5F, 1.0F, 9.0F, 1.0F),
            class_5603.method_32091(-2.0F, -6.0F, -1.0F, 0.2F, 0.0F, -0.7F));
        p_kafa.method_32117("duyarga2",
            class_5606.method_32108().method_32101(42, 52).method_32097(-0.5F, -9.0F, -0.5F, 1.0F, 9.0F, 1.0F),
            class_5603.method_32091(-0.5F, -7.0F, -2.0F, -0.3F, 0.0F, -0.3F));
        p_kafa.method_32117("duyarga3",
            class_5606.method_32108().method_32101(46, 52).method_32097(-0.5F, -9.0F, -0.5F, 1.0F, 9.0F, 1.0F),
            class_5603.method_32091(1.0F, -7.0F, -1.0F, -0.1F, 0.0F, 0.15F));
        p_kafa.method_32117("duyarga4",
            class_5606.method_32108().method_32101(50, 52).method_32097(-0.5F, -9.0F, -0.5F, 1.0F, 9.0F, 1.0F),
            class_5603.method_32091(2.0F, -6.0F, 0.0F, 0.3F, 0.0F, 0.55F));
        p_kafa.method_32117("duyarga5",
            class_5606.method_32108().method_32101(54, 52).method_32097(-0.5F, -9.0F, -0.5F, 1.0F, 9.0F, 1.0F),
            class_5603.method_32091(0.0F, -5.0F, 1.0F, 0.6F, 0.0F, 0.0F));

        // sağ kol — önkol ve üç parmaklı el
        class_5610 p_kol_sag = p_gogus.method_32117("kol_sag",
            class_5606.method_32108().method_32101(60, 0).method_32097(-1.5F, -1.0F, -1.5F, 3.0F, 15.0F, 3.0F),
            class_5603.method_32091(-6.5F, -9.0F, 0.0F, -0.25F, 0.0F, 0.15F));
        // Each joint pivot sits at the end of its parent's box. onkol_sag is at y 14 on an upper
        // arm spanning y -1 to 14, and el_sag is at 12 on a 12-long forearm. The left side uses 11
        // and 11 because its boxes are 12 and 11 long.
        class_5610 p_onkol_sag = p_kol_sag.method_32117("onkol_sag",
            class_5606.method_32108().method_32101(44, 22).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 12.0F, 2.0F),
            class_5603.method_32091(0.0F, 14.0F, 0.0F, -0.55F, 0.0F, 0.0F));
        // el_sag has no boxes. It is only a pivot that gives all three fingers a shared 0.3 bend.
        class_5610 p_el_sag = p_onkol_sag.method_32117("el_sag", class_5606.method_32108(),
            class_5603.method_32091(0.0F, 12.0F, 0.0F, 0.3F, 0.0F, 0.0F));
        // The fingers sit at x -1, 0 and 1 with tilts of 0.25, 0 and -0.25, so the two outer
        // fingers splay away from the middle one.
        p_el_sag.method_32117("parmak_sag1",
            class_5606.method_32108().method_32101(112, 63).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 6.0F, 1.0F),
            class_5603.method_32091(-1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.25F));
        p_el_sag.method_32117("parmak_sag2",
            class_5606.method_32108().method_32101(0, 63).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 7.0F, 1.0F),
            class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        p_el_sag.method_32117("parmak_sag3",
            class_5606.method_32108().method_32101(124, 63).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
            class_5603.method_32091(1.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.25F));

        // sol kol — aynı düzen
        class_5610 p_kol_sol = p_gogus.method_32117("kol_sol",
            class_5606.method_32108().method_32101(24, 22).method_32097(-1.5F, -1.0F, -1.5F, 3.0F, 12.0F, 3.0F),
            class_5603.method_32091(6.5F, -8.0F, 0.0F, -0.1F, 0.0F, -0.1F));
        class_5610 p_onkol_sol = p_kol_sol.method_32117("onkol_sol",
            class_5606.method_32108().method_32101(88, 39).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 11.0F, 2.0F),
            class_5603.method_32091(0.0F, 11.0F, 0.0F, -0.55F, 0.0F, 0.0F));
        class_5610 p_el_sol = p_onkol_sol.method_32117("el_sol", class_5606.method_32108(),
            class_5603.method_32091(0.0F, 11.0F, 0.0F, 0.3F, 0.0F, 0.0F));
        p_el_sol.method_32117("parmak_sol1",
            class_5606.method_32108().method_32101(0, 71).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
            class_5603.method_32091(-1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.25F));
        p_el_sol.method_32117("parmak_sol2",
            class_5606.method_32108().method_32101(116, 63).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 6.0F, 1.0F),
            class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        p_el_sol.method_32117("parmak_sol3",
            class_5606.method_32108().method_32101(4, 71).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F),
            class_5603.method_32091(1.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.25F));

        // 4 lif
        p_govde.method_32117("lif1",
            class_5606.method_32108().method_32101(0, 22).method_32097(-1.0F, -15.0F, -1.0F, 2.0F, 15.0F, 2.0F),
            class_5603.method_32091(-2.5F, 0.0F, 1.0F, 0.05F, 0.0F, 0.22F));
        // The fibres hang from the body, not the chest. They follow the body's sway but not the
        // chest's breathing added in method_2819, since gogus is their sibling.
        p_govde.method_32117("lif2",
            class_5606.method_32108().method_32101(16, 22).method_32097(-1.0F, -14.0F, -1.0F, 2.0F, 14.0F, 2.0F),
            class_5603.method_32091(2.2F, 0.0F, 0.5F, -0.08F, 0.0F, -0.18F));
        p_govde.method_32117("lif3",
            class_5606.method_32108().method_32101(36, 22).method_32097(-1.0F, -13.0F, -1.0F, 2.0F, 13.0F, 2.0F),
            class_5603.method_32091(0.0F, 0.0F, -1.8F, 0.2F, 0.0F, 0.05F));
        p_govde.method_32117("lif4",
            class_5606.method_32108().method_32101(52, 22).method_32097(-1.0F, -12.0F, -1.0F, 2.0F, 12.0F, 2.0F),
            class_5603.method_32091(1.0F, 0.0F, 2.0F, -0.15F, 0.0F, -0.3F));

        // üçüncü kol ve önkolu
        class_5610 p_kol_ucuncu = p_gogus.method_32117("kol_ucuncu",
            class_5606.method_32108().method_32101(118, 52).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F),
            class_5603.method_32091(-4.0F, -3.0F, -3.5F, -1.0F, 0.3F, 0.0F));
        // The third forearm starts folded at 1.9 on a pivot at the end of the 7-long upper piece.
        // When the arm contracts, method_2819 bends the two pieces in opposite directions.
        p_kol_ucuncu.method_32117("onkol_ucuncu",
            class_5606.method_32108().method_32101(4, 63).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
            class_5603.method_32091(0.0F, 7.0F, 0.0F, 1.9F, 0.0F, 0.0F));
        // Texture offsets above go as high as u 124, so they are laid out for the 128 by 128 size
        // passed here.
        return class_5607.method_32110(md, 128, 128);
    }

    /**
     * Float sine through the platform math helper. The third-arm contraction is the one place that
     * calls Math.sin in double instead.
     */
    private static float sin(float x) { return class_3532.method_15374(x); }

    @Override
    public void method_2819(BedenRenderState durum) {
        // Every angle change below uses += or *= on the parts. Without this reset, each frame's
        // offsets would pile on top of the previous frame's and the pose would drift.
        this.method_63514(); // parçaları nötr duruşa sıfırla
        // zaman drives every wave below. A wave with frequency f repeats every 2π/f units, so the
        // chest's 0.06 gives a breath about every 105 units.
        float zaman = durum.field_53328;
        float konusma = durum.konusma;

        // --- sürekli canlı hareketler (nötr duruşun üstüne biniyor) ---
        // hafif nefes alıp verme
        gogus.field_3654 += sin(zaman * 0.06F) * 0.035F;
        govde.field_3674 += sin(zaman * 0.031F) * 0.03F;
        // kollar hafifçe salınır
        kolSag.field_3654 += sin(zaman * 0.04F) * 0.05F;
        // The left arm uses the same 0.04 frequency as the right arm; the 1.3 phase offset keeps
        // them out of step.
        kolSol.field_3654 += sin(zaman * 0.04F + 1.3F) * 0.05F;
        // kökler — tentakül gibi yavaş kıpırdar
        for (int i = 0; i < 5; i++) {
            // The phase i*2.1 staggers the five roots, so neighbouring roots reach the peak of the
            // same wave at different times.
            kokler[i].field_3654 += sin(zaman * 0.08F + i * 2.1F) * 0.04F;
        }
        // In search mode the state's look angles are ignored. The head sweeps with amplitude 1.1,
        // and an extra 0.35 kick is added while sin(zaman*0.37) is above 0.93, which is about 12%
        // of each 17-unit cycle.
        if (durum.arama) {
            // ararken kafa iki yana döner, arada bir seğirir
            kafa.field_3675 += sin(zaman * 0.045F) * 1.1F
                + (sin(zaman * 0.37F) > 0.93F ? 0.35F : 0.0F);
            kafa.field_3654 += sin(zaman * 0.07F) * 0.15F;
        } else {
            // normalde bakış yönüne döner
            kafa.field_3675 += durum.field_53447 * DERECE * 0.85F;
            kafa.field_3654 += durum.field_53448 * DERECE * 0.6F;
        }
        // duyarga dalgalanmaları — konuşurken belirginleşir
        for (int i = 0; i < 5; i++) {
            // The first term is a slow idle wave. The second is multiplied by konusma, so at
            // konusma 0 only the idle wave remains, and speaking adds a fast 1.9-frequency wave of
            // up to 0.2*konusma.
            duyargalar[i].field_3654 += sin(zaman * 0.13F + i * 1.7F) * 0.12F + konusma * sin(zaman * 1.9F + i) * 0.2F;
            duyargalar[i].field_3674 += sin(zaman * 0.11F + i * 0.9F + 1.0F) * 0.08F;
        }
        // ara sıra parmaklar seğirir
        float segirme = sin(zaman * 0.05F) > 0.85F ? 1.0F : 0.0F;
        for (int j = 0; j < 6; j++) {
            // The phase j differs per slot, so all six fingers twitch out of step with each other.
            parmaklar[j].field_3654 += segirme * sin(zaman * 0.9F + j) * 0.3F;
        }
        // üçüncü kol aralıklı olarak kasılır
        float kasil = (float) Math.pow(Math.max(0.0, Math.sin(zaman * 0.23F)), 12.0);
        // kasil is max(0, sin)^12. It is zero on the negative half, and the 12th power turns the
        // positive half into a short spike: 1 at the peak, about 0.28 at sin 0.9 and 0.07 at sin
        // 0.8. This happens once every ~27 units, and the two pieces move opposite ways by 0.7 and
        // 0.9 times kasil.
        ucuncu.field_3654 += kasil * 0.7F;
        onkolUcuncu.field_3654 -= kasil * 0.9F;

        // radyo konuşurken nabız atar (ölçek)
        float nabiz = 1.0F + konusma * 0.07F * sin(zaman * 1.4F);
        // Scale is assigned rather than added, with the same value on all three axes, so the radio
        // grows and shrinks evenly between 1-0.07*konusma and 1+0.07*konusma. At konusma 0 it
        // stays exactly 1.
        radyo.field_37938 = nabiz;
        radyo.field_37939 = nabiz;
        radyo.field_37940 = nabiz;
        // This is set before the lifecycle poses so that only the OLUM branch can hide the radio
        // this frame. There it stays visible while ilerleme is below 0.08, then hides whenever
        // (int)(zaman*0.5)%3 is 0, which is 2 units hidden out of every 6.
        radyo.field_3665 = true; // durum 3'ün söndürdüğü radyo yeniden görünür
        // antenler konuşurken titrer
        anten1.field_3674 += konusma * sin(zaman * 2.3F) * 0.05F;
        anten2.field_3674 += konusma * sin(zaman * 2.1F + 1.0F) * 0.05F;

        // --- yaşam döngüsü pozları ---
        float ilerleme = durum.ilerleme;
        // Lifecycle poses come after the idle motion, so they add to it (or, for the feelers,
        // multiply it). Only one branch runs per frame, and any other durum value keeps the idle
        // pose unchanged.
        if (durum.durum == DenizBedeni.CIKIS) {
            // CIKIS starts fully posed and relaxes linearly. At ilerleme 0.25, k is 0.75 and the
            // right arm angle drops by 1.6*0.75=1.2; by ilerleme 1 the pose offset is gone.
            float k = 1.0F - ilerleme;
            kolSag.field_3654 -= 1.6F * k;
            kolSol.field_3654 -= 1.4F * k;
            kafa.field_3654 -= 0.6F * k;
        } else if (durum.durum == DenizBedeni.GIDIS) {
            // k reaches 1 at ilerleme 0.4 (0.4*2.5) and then holds. The pose is therefore complete
            // exactly when BedenRenderer starts sinking the body for GIDIS, also at 0.4.
            float k = Math.min(1.0F, ilerleme * 2.5F);
            kolSag.field_3654 -= 2.5F * k;
            kolSol.field_3654 -= 2.5F * k;
            kolSag.field_3674 += 0.35F * k;
            kolSol.field_3674 -= 0.35F * k;
            onkolSag.field_3654 += 0.45F * k;
            onkolSol.field_3654 += 0.45F * k;
            kafa.field_3654 -= 0.7F * k;
            gogus.field_3654 -= 0.35F * k;
            // Multiplying scales each feeler's current roll, including both its rest angle and the
            // idle sway, up to double at k=1. A feeler whose roll is zero stays at zero.
            for (int i = 0; i < 5; i++) duyargalar[i].field_3674 *= 1.0F + k;
        } else if (durum.durum == DenizBedeni.HUZUR) {
            // k saturates at ilerleme ≈ 0.714 (1/1.4). The renderer's HUZUR sinking already starts
            // at 0.45, so the body goes down while this pose is still forming.
            float k = Math.min(1.0F, ilerleme * 1.4F);
            govde.field_3654 += 0.45F * k;
            kafa.field_3654 += 0.7F * k;
            kolSag.field_3654 += 0.3F * k;
            kolSol.field_3654 += 0.3F * k;
            for (int i = 0; i < 5; i++) duyargalar[i].field_3654 += 0.6F * k;
        } else if (durum.durum == DenizBedeni.OLUM) {
            // k saturates at ilerleme 0.625 (1/1.6). titre shrinks with (1-k), so the body shakes
            // at first and the shake stops once k reaches 1.
            float k = Math.min(1.0F, ilerleme * 1.6F);
            float titre = (1.0F - k) * sin(zaman * 3.1F) * 0.06F;
            govde.field_3654 += 0.85F * k + titre;
            gogus.field_3654 += 0.45F * k;
            kafa.field_3654 += 0.9F * k;
            kolSag.field_3654 += 0.35F * k;
            kolSol.field_3654 += 0.35F * k;
            onkolSag.field_3654 += 0.5F * k;
            onkolSol.field_3654 += 0.5F * k;
            anten1.field_3674 -= 1.0F * k;
            anten2.field_3674 += 0.9F * k;
            for (int i = 0; i < 5; i++) duyargalar[i].field_3654 += 0.9F * k; // duyargalar sarkar
            // radyo yanıp söner
            radyo.field_3665 = ilerleme < 0.08F || ((int) (zaman * 0.5F) % 3) != 0;
        } else if (durum.durum == DenizBedeni.SAVAS) {
            // savur moves the two arms in opposite phase. At savur 1 and konusma 0, the right arm
            // angle drops by 2.4 and the left by 1.2; at savur -1 they drop by 1.4 and 2.2.
            // konusma adds another 0.6*konusma to both drops.
            float savur = sin(zaman * 0.18F);
            gogus.field_3654 += 0.25F;
            kolSag.field_3654 -= 1.9F + savur * 0.5F + konusma * 0.6F;
            kolSol.field_3654 -= 1.7F - savur * 0.5F + konusma * 0.6F; // ters fazda
            kolSag.field_3674 += 0.55F; kolSol.field_3674 -= 0.55F;
            onkolSag.field_3654 -= 0.6F + sin(zaman * 0.31F) * 0.3F;
            onkolSol.field_3654 -= 0.6F + sin(zaman * 0.27F + 2.0F) * 0.3F;
            // (int)(zaman/7)%5 is 0 for one 7-unit window in every 35. Only inside that window
            // does the head get a fast 0.35 side turn at frequency 4.
            kafa.field_3675 += ((int) (zaman / 7.0F) % 5) == 0 ? 0.35F * sin(zaman * 4.0F) : 0.0F; // nadiren yana bakar
            kafa.field_3654 -= 0.25F;
            // With konusma 0, the feeler roll is scaled by 1.6; the factor grows by 1 for each
            // unit of konusma.
            for (int i = 0; i < 5; i++) duyargalar[i].field_3674 *= 1.6F + konusma;
        }
    }
}
