/*
 * Flashlight item whose on/off state lives in flag 0 of the custom model data component and whose
 * used charge is the stack's damage. Damage equal to max damage means empty. A right-click on the
 * server does one of three things: it puts in a battery (when sneaking and some charge is used),
 * refuses to turn on an empty light, or toggles the flag. The durability bar always shows, and its
 * length and colour come from PilEsyasi.
 */
package net.jalnetia.sinyal.blok;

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
import net.minecraft.class_9280;
import net.minecraft.class_9334;
import net.jalnetia.sinyal.hikaye.HikayeVeri;

/**
 * El feneri. Sağ tıkla aç/kapat, ÇÖMELEYİP sağ tıkla envanterdeki bir pili tak.
 * Açık/kapalı durumu özel model verisinin ilk bayrağında tutulur.
 */
public class ElFeneriEsyasi extends class_1792 {

    public static final int PIL_SURESI = 300;

    public ElFeneriEsyasi(class_1792.class_1793 ayarlar) {
        super(ayarlar);
    }

    public static boolean acik(class_1799 yigin) {
        class_9280 veri = yigin.method_58694(class_9334.field_49637);
        // A missing component, or a flag that is missing or false, both read as off.
        return veri != null && Boolean.TRUE.equals(veri.method_65365(0));
    }

    public static void acikAyarla(class_1799 yigin, boolean acik) {
        // Replaces the whole component, so any floats, strings or colours it held are dropped and
        // only this single flag remains.
        yigin.method_57379(class_9334.field_49637,
                new class_9280(List.of(), List.of(acik), List.of(), List.of()));
    }

    public static boolean bitti(class_1799 yigin) {
        // Empty once damage reaches max damage; for example, with a maximum of 100, damage 100 is
        // empty and damage 99 is not.
        return yigin.method_7919() >= yigin.method_7936();
    }

    @Override
    public class_1269 method_7836(class_1937 dunya, class_1657 oyuncu, class_1268 el) {
        class_1799 fener = oyuncu.method_5998(el);
        // The client reports success without changing anything; all state changes happen on the
        // server.
        if (dunya.method_8608()) return class_1269.field_5812;

        // Çömelip sağ tık: pil tak.
        if (oyuncu.method_5715() && fener.method_7919() > 0) {
            // A sneaking click at zero damage skips this branch and toggles instead. The first
            // battery stack found is used: one battery is taken through the player-aware
            // decrement, and damage resets to 0, which refills the light.
            for (class_1799 yigin : oyuncu.method_31548().method_67533()) {
                if (yigin.method_31574(SinyalBloklari.PIL)) {
                    yigin.method_57008(1, oyuncu);
                    fener.method_7974(0);
                    dunya.method_8396(null, oyuncu.method_24515(), class_3417.field_15131,
                            class_3419.field_15248, 0.5f, 1.6f);
                    oyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.fener.pil_takildi")
                            .method_27692(class_124.field_1080), true);
                    if (oyuncu instanceof class_3222 sunucuOyuncu) {
                        // Sets the fener_uyari story variable to null; this runs only for server
                        // players.
                        HikayeVeri.degiskenAyarla(sunucuOyuncu, "fener_uyari", null);
                    }
                    return class_1269.field_5812;
                }
            }
            // No battery was found, so the click still succeeds but the light's state stays as it
            // was.
            oyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.fener.pil_yok")
                    .method_27692(class_124.field_1080), true);
            return class_1269.field_5812;
        }

        // Pili bitmiş kapalı fener açılamaz.
        if (!acik(fener) && bitti(fener)) {
            // This refuses only to turn an empty light on, so a light that runs out while on can
            // still be switched off.
            dunya.method_8396(null, oyuncu.method_24515(), class_3417.field_14962,
                    class_3419.field_15248, 0.4f, 0.5f);
            oyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.fener.bos")
                    .method_27692(class_124.field_1080), true);
            return class_1269.field_5812;
        }

        // Flips the state; turning on plays the sound at pitch 1.4, turning off at 1.0.
        boolean yeni = !acik(fener);
        acikAyarla(fener, yeni);
        dunya.method_8396(null, oyuncu.method_24515(), class_3417.field_14962,
                class_3419.field_15248, 0.5f, yeni ? 1.4f : 1.0f);
        return class_1269.field_5812;
    }

    @Override
    public boolean method_31567(class_1799 yigin) {
        // The bar shows at every durability, including a full charge.
        return true;
    }

    @Override
    public int method_31569(class_1799 yigin) {
        return PilEsyasi.cubukAdim(yigin);
    }

    @Override
    public int method_31571(class_1799 yigin) {
        return PilEsyasi.cubukRengi(yigin);
    }
}
