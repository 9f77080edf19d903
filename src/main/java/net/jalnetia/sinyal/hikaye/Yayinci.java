package net.jalnetia.sinyal.hikaye;

import net.minecraft.class_3222;

/**
 * Yayıncı modu — açıkken istek ipuçları gösterilmez.
 */
public final class Yayinci {

    private Yayinci() {}

    /** Açık mı — {@code yayinci} değişkeni "1" ise. */
    public static boolean acik(class_3222 o) {
        // Only the exact value "1" turns it on; null or any other value leaves it off.
        return "1".equals(HikayeVeri.degisken(o, "yayinci"));
    }

    /** İstek ipucu satırı gösterilsin mi. */
    public static boolean ipucu(class_3222 o) {
        return !acik(o);
    }
}
