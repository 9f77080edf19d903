/*
 * Item that, on a server-side right-click, plays a sound at the player and opens the journal
 * through Gunluk.ac.
 */
package net.jalnetia.sinyal.blok;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.jalnetia.sinyal.hikaye.Gunluk;

/** Günlük — sağ tıkla açılır. */
public class GunlukEsyasi extends class_1792 {

    public GunlukEsyasi(class_1792.class_1793 ayarlar) {
        super(ayarlar);
    }

    @Override
    public class_1269 method_7836(class_1937 dunya, class_1657 oyuncu, class_1268 el) {
        // Only server players get any effect; the client side returns the same success result and
        // does nothing.
        if (oyuncu instanceof class_3222 sunucuOyuncu) {
            dunya.method_8396(null, sunucuOyuncu.method_24515(), class_3417.field_17481,
                    class_3419.field_15248, 0.8f, 1.0f);
            Gunluk.ac(sunucuOyuncu);
        }
        return class_1269.field_5812;
    }
}
