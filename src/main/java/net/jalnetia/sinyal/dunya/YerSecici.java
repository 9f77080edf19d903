/*
 * Finds a flat, dry spot for a structure by sampling a 5×5 grid of surface heights around
 * candidate points. bul tries, in turn, the centre or up to 10 random ring points under a strict
 * flatness limit, then widening rings under a looser limit. As a last resort it returns a point
 * flagged suda. temel, merdiven and karSerp place blocks around built structures with update flag
 * 3, walking down at most 12 to 14 blocks.
 */
package net.jalnetia.sinyal.dunya;

import java.util.Arrays;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_5819;

/**
 * Yapı için düz ve kuru bir yer seçer. Uygun yer bulunamazsa yedek bir nokta verir;
 * çağıran farkı bilsin diye suda bayrağıyla döner.
 */
public final class YerSecici {
    private YerSecici() {
    }

    /**
     * sapma is the trimmed height spread of the sample grid. uygun accepts a candidate only when
     * it has no liquid, no lava, and a spread within the given allowance.
     */
    private record Aday(int x, int y, int z, int sapma, boolean islak, boolean lav) {
        boolean uygun(int izin) {
            return !islak && !lav && sapma <= izin;
        }
    }

    /**
     * suda is true only for bul's last-resort point, whether or not that point is in water.
     */
    public record Yer(int x, int y, int z, boolean suda) {
        public class_2338 pos() {
            return new class_2338(x, y, z);
        }
    }

    /**
     * Loads every chunk overlapping the square of half-width r. >>4 converts block to chunk
     * coordinates and rounds negatives down. Example: x=100, r=20 gives chunks 5 to 7.
     */
    private static void yukle(class_3218 dunya, int x, int z, int r) {
        for (int cx = (x - r) >> 4; cx <= ((x + r) >> 4); cx++) {
            for (int cz = (z - r) >> 4; cz <= ((z + r) >> 4); cz++) {
                dunya.method_8497(cx, cz);
            }
        }
    }

    private static Aday olc(class_3218 dunya, int x, int z, int r) {
        yukle(dunya, x, z, r);
        int[] yukseklikler = new int[25];
        int i = 0;
        boolean islak = false;
        boolean lav = false;
        for (int ox = -2; ox <= 2; ox++) {
            for (int oz = -2; oz <= 2; oz++) {
                // Sample offsets are ox*r/2 with integer division. r=5 gives -5,-2,0,2,5 and r=20
                // gives -20,-10,0,10,20, so the grid spans ±r.
                int px = x + ox * r / 2;
                int pz = z + oz * r / 2;
                int h = dunya.method_8624(class_2902.class_2903.field_13203, px, pz);
                // h is the top from heightmap field_13203; the block just below it is the one
                // tested.
                class_2680 alt = dunya.method_8320(new class_2338(px, h - 1, pz));
                // Lavlı ya da sıvılı zemin elenir; merkezdeki belirli bir blok da ıslak sayılır.
                if (alt.method_26227().method_15767(class_3486.field_15518)) {
                    lav = true;
                } else if (!alt.method_26227().method_15769() || (alt.method_27852(class_2246.field_10295) && ox == 0 && oz == 0)) {
                    islak = true;
                }
                yukseklikler[i++] = h;
            }
        }
        // En alçak ve en yüksek ikişer ölçüm atılarak sapma bulunur; yükseklik medyandır.
        int[] s = yukseklikler.clone();
        Arrays.sort(s);
        // From the 25 sorted heights, the spread is the 23rd minus the 3rd, which ignores the two
        // lowest and two highest. Example: s[2]=63 and s[22]=66 give 3. s[12] is the median and
        // becomes y.
        int sapma = s[22] - s[2];
        return new Aday(x, s[12], z, sapma, islak, lav);
    }

    /** mx,mz merkezli min..max halkasında yapı için uygun yer dener; yoksa acil öneri döner. */
    public static Yer bul(class_3218 dunya, int mx, int mz, int min, int max, int r,
                          class_5819 rnd) {
        Aday en = null;
        // max<=0 means one try at the exact centre, which is how tick calls it. Otherwise there
        // are 10 random tries.
        int adet = max <= 0 ? 1 : 10;
        for (int i = 0; i < adet; i++) {
            int x = mx;
            int z = mz;
            if (max > 0) {
                double aci = rnd.method_43058() * Math.PI * 2;
                // The distance is min plus a random offset. Math.max keeps the bound at least 1
                // when max equals min.
                double u = min + rnd.method_43048(Math.max(1, max - min + 1));
                x = (int) Math.round(mx + Math.cos(aci) * u);
                z = (int) Math.round(mz + Math.sin(aci) * u);
            }
            Aday aday = olc(dunya, x, z, r);
            // The flattest dry candidate with a spread of 4 or less is kept.
            if (aday.uygun(4) && (en == null || aday.sapma() < en.sapma())) {
                en = aday;
            }
            // A spread of 1 or less is good enough to stop early.
            if (en != null && en.sapma() <= 1) {
                break;
            }
        }
        if (en != null) {
            return new Yer(en.x(), en.y(), en.z(), false);
        }
        // Bulunamazsa giderek büyüyen halkalarda daha gevşek ölçütle aranır.
        int baslangic = max <= 0 ? 12 : Math.max(16, min);
        int bitis = Math.max(96, max + 96);
        for (int u = baslangic; u <= bitis; u += 20) {
            // The direction count grows with the radius, max(8, u/6): 8 at u=12, 15 at u=92. The
            // first ring with any fit returns its flattest candidate, under the looser limit of 6.
            int yon = Math.max(8, u / 6);
            for (int k = 0; k < yon; k++) {
                double aci = k * Math.PI * 2 / yon;
                Aday aday = olc(dunya, (int) Math.round(mx + Math.cos(aci) * u),
                        (int) Math.round(mz + Math.sin(aci) * u), r);
                if (aday.uygun(6) && (en == null || aday.sapma() < en.sapma())) {
                    en = aday;
                }
            }
            if (en != null) {
                return new Yer(en.x(), en.y(), en.z(), false);
            }
        }
        // Yine yoksa merkez (ya da halkanın ortasında rastgele bir nokta) suda işaretlenerek döner.
        int x = mx;
        int z = mz;
        if (max > 0) {
            double aci = rnd.method_43058() * Math.PI * 2;
            double u = (min + max) / 2.0;
            x = (int) Math.round(mx + Math.cos(aci) * u);
            z = (int) Math.round(mz + Math.sin(aci) * u);
        }
        yukle(dunya, x, z, r);
        int y = dunya.method_8624(class_2902.class_2903.field_13197, x, z);
        return new Yer(x, y, z, true);
    }

    /** Alanın altını temel bloğuyla doldurur; kazıklı temada direk dikilir, salda kenarlara kütük konur. */
    public static void temel(class_3218 dunya, int x0, int z0, int x1, int z1, int y, Tema t) {
        // These midpoints mark the middle row and column used for kazik posts.
        int ox = (x0 + x1) / 2;
        int oz = (z0 + z1) / 2;
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) {
                boolean kenarX = x == x0 || x == x1;
                boolean kenarZ = z == z0 || z == z1;
                if (t.sal()) {
                    // Sal: yalnız kenarların altına kütük.
                    if (kenarX || kenarZ) {
                        // Only the layer at y-1 receives logs for a raft; the interior gets
                        // nothing.
                        dunya.method_8652(new class_2338(x, y - 1, z), t.kutuk(), 3);
                    }
                    continue;
                }
                // Kazıklı: kenar ve orta hatların kesiştiği yerlere katı zemine kadar direk.
                if (t.kazik()) {
                    // Posts stand where an edge-or-middle column meets an edge-or-middle row.
                    // Example: x0=z0=0 and x1=z1=8 give x and z in {0,4,8}, so 9 posts.
                    boolean direk = (kenarX || x == ox) && (kenarZ || z == oz);
                    if (direk) {
                        // Posts descend from y-2 to y-13 and stop at the first non-air block that
                        // has no fluid and for which method_45474 is false. y-1 is not touched
                        // here.
                        for (int d = 2; d < 14; d++) {
                            class_2338 p = new class_2338(x, y - d, z);
                            class_2680 durum = dunya.method_8320(p);
                            if (!durum.method_26215() && durum.method_26227().method_15769() && !durum.method_45474()) {
                                break;
                            }
                            dunya.method_8652(p, t.kutuk(), 3);
                        }
                    }
                    continue;
                }
                // Diğerleri: zeminin altı katı bloğa kadar temel bloğuyla doldurulur.
                for (int d = 2; d < 14; d++) {
                    class_2338 p = new class_2338(x, y - d, z);
                    class_2680 durum = dunya.method_8320(p);
                    if (!durum.method_26215() && durum.method_26227().method_15769() && !durum.method_45474()) {
                        break;
                    }
                    dunya.method_8652(p, t.temel(), 3);
                }
            }
        }
    }

    /** Üstten aşağıya katı zemine kadar merdiven koyar; arkası boşsa destek bloğu ekler. */
    public static void merdiven(class_3218 dunya, class_2338 ust, class_2350 yuz) {
        // The top position at d=0 is always placed, even when occupied. Below it, the walk stops
        // at the first block that passes the solid test, up to 13 below.
        for (int d = 0; d < 14; d++) {
            class_2338 p = ust.method_10087(d);
            class_2680 durum = dunya.method_8320(p);
            if (d > 0 && !durum.method_26215() && durum.method_26227().method_15769() && !durum.method_45474()) {
                break;
            }
            // arka is the block opposite yuz. It is filled with field_37545 when it is air or
            // method_45474 is true, so the ladder has something to attach to.
            class_2338 arka = p.method_10093(yuz.method_10153());
            if (dunya.method_8320(arka).method_26215() || dunya.method_8320(arka).method_45474()) {
                dunya.method_8652(arka, class_2246.field_37545.method_9564(), 3);
            }
            // The ladder block is placed with its field_11253 property set to yuz.
            dunya.method_8652(p, class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, yuz), 3);
        }
    }

    /** Alana seyrek kar serper (yaklaşık üçte iki sütuna). */
    public static void karSerp(class_3218 dunya, int x0, int z0, int x1, int z1,
                               class_5819 rnd) {
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) {
                // Two of the three draw outcomes place snow, giving about two columns in three.
                if (rnd.method_43048(3) != 0) {
                    int h = dunya.method_8624(class_2902.class_2903.field_13197, x, z);
                    class_2338 p = new class_2338(x, h, z);
                    // Snow is placed only when the heightmap top is air and the snow state reports
                    // it can stand there.
                    if (dunya.method_8320(p).method_26215() && class_2246.field_10477.method_9564().method_26184(dunya, p)) {
                        dunya.method_8652(p, class_2246.field_10477.method_9564(), 3);
                    }
                }
            }
        }
    }
}
