/*
 * Builds a one-off advancement entry whose icon is a head item carrying the local player's
 * profile. It then hands the entry to `istemci.method_1566().method_1999`, so a notification
 * appears with no real progress recorded. One of `CESIT` variants is picked at random, and it
 * selects both the title and description translation keys and the entry id.
 */
package net.jalnetia.sinyal.client;

import java.util.Map;
import java.util.Optional;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_161;
import net.minecraft.class_170;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_185;
import net.minecraft.class_189;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_367;
import net.minecraft.class_8779;
import net.minecraft.class_8782;
import net.minecraft.class_9296;
import net.minecraft.class_9334;
import net.jalnetia.sinyal.Sinyal;

/**
 * Sahte bir başarım bildirimi gösterir; simgesi oyuncunun kendi kafası.
 */
@Environment(EnvType.CLIENT)
public final class SahteBasarim {

    private SahteBasarim() {}

    private static final Random R = new Random();

    /** Sahte başarım çeşidi sayısı. */
    private static final int CESIT = 4;

    /** Listeye degil, toast'a duser — gercek basarim degil ki. */
    public static void goster() {
        class_310 istemci = class_310.method_1551();
        // Nothing is shown without a player, because the icon needs that player's profile.
        if (istemci.field_1724 == null) return;

        int n = R.nextInt(CESIT);
        class_1799 simge = new class_1799(class_1802.field_8575);
        simge.method_57379(class_9334.field_49617,
                class_9296.method_73307(istemci.field_1724.method_7334()));

        class_185 gorunum = new class_185(simge,
                class_2561.method_43471("korku.sinyal.basarim." + n),
                class_2561.method_43471("korku.sinyal.basarim." + n + ".aciklama"),
                Optional.empty(),
                class_189.field_1254,
                true, false, false);

        class_161 basarim = new class_161(Optional.empty(), Optional.of(gorunum),
                class_170.field_1167, Map.of(), class_8782.field_46084, false);

        // The id "sahte_"+n repeats for the same variant, so repeated calls can produce entries
        // with the same id.
        istemci.method_1566().method_1999(new class_367(
                new class_8779(Sinyal.id("sahte_" + n), basarim)));
    }
}
