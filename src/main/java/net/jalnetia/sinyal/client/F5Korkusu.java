/*
 * Puts a short-lived shadow entity just in front of the player when the camera leaves the
 * perspective that method_31034 reports true for. tick compares this tick's perspective with the
 * one saved on the last tick. On that change it either passes a settings, cooldown and random
 * check or uses a pending zorla request, then cikar creates the entity. yerlestir pins it facing
 * the player on every tick, and kaldir deletes it by its fixed id.
 */
package net.jalnetia.sinyal.client;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3730;
import net.minecraft.class_5498;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;

/**
 * Birinci şahıs kameradan çıkıldığında bazen oyuncunun hemen önüne, ona
 * bakan bir gölge koyar; kamera geri dönünce ya da süre bitince kaldırır.
 */
@Environment(EnvType.CLIENT)
public final class F5Korkusu {

    private static final Random R = new Random();
    /**
     * Fixed id that cikar gives the entity and kaldir later uses to remove it, so only one shadow
     * is tracked at a time.
     */
    private static final int KIMLIK = -731999;
    /**
     * 4 × 60,000 = 240,000 ms of cooldown between unforced scares.
     */
    private static final long BEKLEME_MS = 4 * 60_000L;

    private static class_5498 onceki = class_5498.field_26664;
    private static GolgeVarligi golge;
    private static int kalan;
    private static long son;
    private static boolean zorlanacak;

    private F5Korkusu() {}

    public static void zorla() {
        zorlanacak = true;
    }

    public static void tick(class_310 istemci) {
        // Without a world or player, the reference is dropped and the saved perspective resets, so
        // a stale shadow never survives into a new world.
        if (istemci.field_1687 == null || istemci.field_1724 == null) {
            golge = null;
            onceki = class_5498.field_26664;
            return;
        }

        class_5498 simdi = istemci.field_1690.method_31044();
        // The golge == null check keeps a second shadow from spawning while one is still alive.
        if (onceki.method_31034() && !simdi.method_31034() && golge == null) {
            long zaman = System.currentTimeMillis();
            boolean uygun = SinyalAyarlar.jumpscare
                    && SinyalAtmosfer.hikayeBasladi()
                    && zaman - son > BEKLEME_MS
                    && R.nextInt(istemci.field_1687.method_22339(istemci.field_1724.method_24515()) < 7 ? 4 : 7) == 0;
            // A forced request skips the settings, cooldown and roll, but still needs the
            // perspective change.
            if (uygun || zorlanacak) {
                zorlanacak = false;
                son = zaman;
                cikar(istemci);
            }
        }
        onceki = simdi;

        if (golge == null) return;
        // Short-circuit order means kalan only counts down while the camera stays out; the shadow
        // also goes if the client's world has changed.
        if (simdi.method_31034() || --kalan <= 0 || golge.method_73183() != istemci.field_1687) {
            kaldir(istemci);
            return;
        }
        yerlestir(istemci);
    }

    private static void cikar(class_310 istemci) {
        GolgeVarligi varlik = SinyalVarliklar.GOLGE.method_5883(istemci.field_1687, class_3730.field_52444);
        if (varlik == null) return;
        varlik.method_5838(KIMLIK);
        golge = varlik;
        // 120 ticks at 20 ticks per second.
        kalan = 120; // yaklaşık altı saniye
        yerlestir(istemci);
        varlik.method_22862();
        istemci.field_1687.method_53875(varlik);
        istemci.method_1483().method_4873(class_1109.method_4757(SinyalSesleri.BEDEN_NEFES, 1f, 0.35f));
    }

    private static void yerlestir(class_310 istemci) {
        float yaw = istemci.field_1724.method_36454();
        double radyan = Math.toRadians(yaw);
        double ileri = 1.25;
        // With yaw 0 the offset is (0, 0, 1) × 1.25, so the shadow stands 1.25 blocks along +Z
        // from the player.
        class_243 yer = istemci.field_1724.method_73189().method_1019(new class_243(-Math.sin(radyan), 0, Math.cos(radyan)).method_1021(ileri));
        // Adding 180 to the player's yaw turns the shadow to face back toward the player.
        golge.method_5808(yer.field_1352, istemci.field_1724.method_23318(), yer.field_1350, yaw + 180, 0);
        golge.method_5847(yaw + 180);
        golge.method_5636(yaw + 180);
        golge.method_18799(class_243.field_1353);
    }

    private static void kaldir(class_310 istemci) {
        // golge is cleared even when no world is left to remove the entity from.
        if (istemci.field_1687 != null) istemci.field_1687.method_2945(KIMLIK, class_1297.class_5529.field_26999);
        golge = null;
    }
}
