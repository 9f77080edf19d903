/*
 * Spawns and manages client-only shadow silhouettes around the player. Each call to tick first
 * ages every tracked silhouette and removes any whose lifetime ran out, that the player got too
 * close to, that lost enough density, or that the flashlight cone caught. It then, at most once
 * per twenty calls, with a cooldown and a one-in-five chance, places a new one ahead of the
 * player. A zorla call skips the timer, the cooldown and the chance for the next spawn and keeps
 * silhouettes alive for a while at low density.
 */
package net.jalnetia.sinyal.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_3730;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;

/**
 * İstemci tarafı gölge siluetleri: yoğunluk yeterliyse saniyede bir şansla
 * oyuncunun önünde, boş bir yerde bir siluet üretir, onu oyuncuya döndürür;
 * ömrü bitince, çok yaklaşılınca, yoğunluk düşünce ya da fener ışığına
 * yakalanınca duman efektiyle dağıtır.
 */
@Environment(EnvType.CLIENT)
public final class SisSiluetleri {

    /**
     * Shared random source for spawn angle, distance, entity id and smoke scatter.
     */
    private static final Random R = new Random();

    /** Sunucu kimlikleriyle çakışmayan, istemciye özel negatif kimlik tabanı. */
    private static final int ILK_KIMLIK = -733_000;

    /**
     * SILUETLER and OMUR are parallel lists: index i in OMUR is the remaining lifetime in ticks of
     * the silhouette at index i, so they are always added and removed together.
     */
    private static final List<GolgeVarligi> SILUETLER = new ArrayList<>();
    private static final List<Integer> OMUR = new ArrayList<>();

    /**
     * Last seen world; when it changes both lists are emptied, since the tracked entities belonged
     * to the previous world.
     */
    private static class_638 sonDunya;
    /**
     * Cooldown counted down by 20 at each once-per-second check: the starting 200 delays the first
     * spawn by ten checks, and the 500 set after a spawn delays the next by twenty-five.
     */
    private static int bekle = 200;
    private static int sayac;
    /** Zorla üretimden sonra, yoğunluk düşükken de siluetlerin kaldığı süre. */
    private static int zorlaKalan;
    /**
     * Cleared only after a forced spawn finds a free spot, so a forced request is retried every
     * tick until one succeeds.
     */
    private static boolean zorlaIstek;

    public static void zorla() { zorlaIstek = true; }

    private SisSiluetleri() {}

    public static void tick(class_310 istemci, int yogunluk) {
        class_746 oyuncu = istemci.field_1724;
        class_638 dunya = istemci.field_1687;
        if (dunya != sonDunya) { SILUETLER.clear(); OMUR.clear(); sonDunya = dunya; }
        if (oyuncu == null || dunya == null) return;

        // 1) Mevcut siluetleri güncelle / sil
        for (int i = SILUETLER.size() - 1; i >= 0; i--) {
            GolgeVarligi g = SILUETLER.get(i);
            int omur = OMUR.get(i) - 1;
            OMUR.set(i, omur);
            // A silhouette also vanishes when density drops below 40, unless a recent forced spawn
            // still has zorlaKalan time left.
            boolean sil = omur <= 0 || g.method_5858(oyuncu) < 49.0
                    || yogunluk < 40 && zorlaKalan <= 0;
            // fener: gölge ışık konisine yakalandıysa dağılır (duman)
            if (SisEfekti.fenerAcik) {
                class_243 yon = g.method_5829().method_1005()
                        .method_1023(SisEfekti.gozX, SisEfekti.gozY, SisEfekti.gozZ);
                double d = yon.method_1033();
                class_243 bak = new class_243(
                        SisEfekti.yonX, SisEfekti.yonY, SisEfekti.yonZ);
                // Removal happens within 26 blocks when the dot product of the look vector and the
                // normalized direction to the silhouette's center exceeds 0.95, a narrow cone
                // around the view line.
                if (d < 26.0 && bak.method_1026(yon.method_1029()) > 0.95) sil = true;
            }
            if (sil) {
                // Fourteen smoke particles scattered around the body and over a height of up to
                // 1.9 form the dissolve effect before the entity is removed from the world.
                for (int k = 0; k < 14; k++) {
                    dunya.method_8406(class_2398.field_11237,
                            g.method_23317() + R.nextGaussian() * 0.25,
                            g.method_23318() + R.nextFloat() * 1.9,
                            g.method_23321() + R.nextGaussian() * 0.25,
                            R.nextGaussian() * 0.02, 0.01, R.nextGaussian() * 0.02);
                }
                dunya.method_2945(g.method_5628(),
                        class_1297.class_5529.field_26999);
                SILUETLER.remove(i); OMUR.remove(i);
            } else {
                // oyuncuya dönük kalsın
                float y = (float) Math.toDegrees(Math.atan2(
                        -(oyuncu.method_23317() - g.method_23317()),
                        oyuncu.method_23321() - g.method_23321()));
                g.method_36456(y); g.method_5847(y); g.method_5636(y);
            }
        }

        if (zorlaKalan > 0) zorlaKalan--;
        // Existing silhouettes are still updated above; only new spawns are blocked when density
        // is negative.
        if (yogunluk < 0) return; // sis yokken yenisi çıkmaz

        boolean zorla = zorlaIstek;
        if (!zorla) {
            sayac++;
            if (sayac % 20 != 0) return;  // ~saniyede bir
            // Returning here also consumes this check, so the spawn chance is rolled only once the
            // cooldown has reached zero.
            if (bekle > 0) { bekle -= 20; return; }
            // yeterli yoğunluk, en fazla iki siluet, jumpscare ayarı açık ve 1/5 şans
            if (!(yogunluk >= 50 && SILUETLER.size() < 2
                    && SinyalAyarlar.jumpscare && R.nextInt(5) == 0)) return;
        }

        // 2) Oyuncunun baktığı yönde, 15-23 blok ötede yeni bir siluet üret
        double aci = Math.toRadians(oyuncu.method_36454() + 90.0F
                + (R.nextFloat() - 0.5) * (zorla ? 40 : 140));
        double u = 15.0 + R.nextDouble() * 8.0;
        double x = oyuncu.method_23317() + Math.cos(aci) * u;
        double z = oyuncu.method_23321() + Math.sin(aci) * u;
        int zemin = dunya.method_8624(class_2902.class_2903.field_13203,
                (int) Math.floor(x), (int) Math.floor(z));
        // Uses the surface height only when it lies within 6 blocks of the player's height,
        // otherwise the player's own height, so the silhouette stays near the player vertically.
        double y = Math.abs(zemin - oyuncu.method_23318()) < 6 ? zemin : oyuncu.method_23318();
        class_2338 p = class_2338.method_49637(x, y, z);
        // Both the block and the one above must pass the check, or this attempt is dropped with no
        // retry until the next chance.
        if (!dunya.method_8320(p).method_26215()) return;       // içinde katı
        if (!dunya.method_8320(p.method_10084()).method_26215()) return;

        zorlaIstek = false;
        if (zorla) zorlaKalan = 500;
        GolgeVarligi golge = SinyalVarliklar.GOLGE
                .method_5883(dunya, class_3730.field_52444);
        if (golge == null) return;
        // Negative id in the range -733000 to -733999.
        golge.method_5838(ILK_KIMLIK - R.nextInt(1000));
        golge.method_5808(x, y, z, 0, 0);
        golge.method_22862();
        dunya.method_53875(golge);
        SILUETLER.add(golge);
        OMUR.add(500);
        bekle = 500;
    }
}
