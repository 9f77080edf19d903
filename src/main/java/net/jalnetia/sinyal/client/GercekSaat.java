/*
 * Checks the real local clock every 200 client ticks and, once the story has started, posts a
 * prefixed chat line and a static sound for the matching hour key. Each key, once shown, stays in
 * a static set and never fires again while the class stays loaded.
 */
package net.jalnetia.sinyal.client;

import java.time.LocalTime;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.jalnetia.sinyal.SinyalSesleri;

/**
 * After the story has started, posts a radio chat line at certain real local
 * hours (midnight, 3:00, 3:33, 5:00), each at most once per session.
 */
@Environment(EnvType.CLIENT)
public final class GercekSaat {

    private static final Set<String> GOSTERILEN = new HashSet<>();
    private static int sayac;

    private GercekSaat() {}

    public static void tick(class_310 client) {
        // The counter only advances while a player and world exist, so the 200-tick gap (about 10
        // seconds) restarts counting only in-game time.
        if (client.field_1724 == null || client.field_1687 == null || ++sayac % 200 != 0) return;
        if (!SinyalAtmosfer.hikayeBasladi()) return;
        LocalTime simdi = LocalTime.now();

        String anahtar = null;
        // 3:33 is tested before plain hour 3; otherwise "uc" would always match first and
        // "uc_otuz_uc" could never be chosen.
        if (simdi.getHour() == 0) anahtar = "gece_yarisi";
        else if (simdi.getHour() == 3 && simdi.getMinute() == 33) anahtar = "uc_otuz_uc";
        else if (simdi.getHour() == 3) anahtar = "uc";
        else if (simdi.getHour() == 5) anahtar = "sabah";
        // Set.add returns false for a key already present, which is what stops repeats.
        if (anahtar == null || !GOSTERILEN.add(anahtar)) return;

        // The formatted time is passed as the translation argument, e.g. 03:33 for the 3:33 key.
        client.field_1705.method_1743().method_1812(class_2561.method_43471("mesaj.sinyal.radyo.onek")
                .method_27692(class_124.field_1063)
                .method_10852(class_2561.method_43469("deniz.sinyal.saat." + anahtar,
                        String.format("%02d:%02d", simdi.getHour(), simdi.getMinute()))
                        .method_27695(class_124.field_1062, class_124.field_1056)));
        client.method_1483().method_4873(class_1109.method_4757(SinyalSesleri.PARAZIT, 0.8f, 0.4f));
    }
}
