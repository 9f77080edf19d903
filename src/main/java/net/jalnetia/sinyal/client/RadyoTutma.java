/*
 * Helpers that test whether a stack is the radio item and whether the radio is held with the other
 * hand empty.
 */
package net.jalnetia.sinyal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.jalnetia.sinyal.blok.SinyalBloklari;

/**
 * Radyo iki elle tutulur: bir elde radyo, diğer el boş.
 */
@Environment(EnvType.CLIENT)
public final class RadyoTutma {

    private RadyoTutma() {}

    public static boolean radyo(class_1799 yigin) {
        return yigin != null && yigin.method_31574(SinyalBloklari.RADYO_ESYA);
    }

    public static boolean ikiElle(class_1657 oyuncu) {
        // Only the `method_6047` stack can be the radio here. The two-stack overload below accepts
        // either order and treats null as empty.
        return radyo(oyuncu.method_6047()) && oyuncu.method_6079().method_7960();
    }

    public static boolean ikiElle(class_1799 sag, class_1799 sol) {
        return (radyo(sag) && (sol == null || sol.method_7960()))
                || (radyo(sol) && (sag == null || sag.method_7960()));
    }
}
