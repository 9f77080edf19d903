/*
 * Chooses four target spots (s1, s2, s3, koy) around a tower or the player, builds each target's
 * structure once the player comes near, and marks the target found once the player reaches it. All
 * state is kept in per-player HikayeVeri string variables and flags: id+"_x"/"_z", id+"_y",
 * id+"_kuruldu", "bulundu:"+id and "tarama". The presence of "s1_x" shows that the spots were
 * chosen. kanal turns scanning on or off, tick runs the build and arrival checks, and gonder sends
 * the current target, or an empty id with 0,0, to the client as a TaramaPayload.
 */
package net.jalnetia.sinyal.dunya;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.jalnetia.sinyal.Basarimlar;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.ag.TaramaPayload;
import net.jalnetia.sinyal.hikaye.HikayeVeri;

/** Kanal 2 tarama: üç sığınak ve köy için hedef koordinatları seçer; yaklaşınca yapı kurulur, girince bulunmuş sayılır. */
public final class Tarama {
    private Tarama() {
    }

    /**
     * Goes through the player's world's server to get the world passed to YerSecici and
     * DunyaYapilari, rather than using the player's world object directly.
     */
    private static class_3218 anaDunya(class_3222 oyuncu) {
        return oyuncu.method_51469().method_8503().method_30002();
    }

    /**
     * The order matters: index i picks the i-th distance band in yerleriSec, and hedef reports the
     * first unfound id in this order.
     */
    public static final List<String> SIRA = List.of("s1", "s2", "s3", "koy");

    /** 4 hedef, kule (yoksa oyuncu) etrafında artan uzaklıklarda ve farklı yönlerde seçilir. */
    public static void yerleriSec(class_3222 oyuncu) {
        // Once "s1_x" exists the spots are never chosen again, so calling kanal(2) again keeps the
        // same targets.
        if (HikayeVeri.degisken(oyuncu, "s1_x") != null) {
            return;
        }
        // If kule_x or kule_z is missing, the player's own coordinate is used as the centre. A
        // stored value that is not an integer makes parseInt throw.
        double mx = HikayeVeri.degisken(oyuncu, "kule_x") != null ? Integer.parseInt(HikayeVeri.degisken(oyuncu, "kule_x")) : oyuncu.method_23317();
        double mz = HikayeVeri.degisken(oyuncu, "kule_z") != null ? Integer.parseInt(HikayeVeri.degisken(oyuncu, "kule_z")) : oyuncu.method_23321();
        class_5819 rnd = oyuncu.method_59922();
        // Each band is {lower, upper}: the distance is the lower value plus a random offset
        // bounded by the band width. So s1 lands near 180–260 and koy near 600–720, and each
        // target is farther out than the one before.
        int[][] uzaklik = {{180, 260}, {300, 400}, {420, 520}, {600, 720}}; // 4 hedef: 3 sığınak + köy
        double aci = rnd.method_43058() * Math.PI * 2;
        for (int i = 0; i < SIRA.size(); i++) {
            // Each target turns 70 degrees plus a random extra, bounded by 80, from the previous
            // direction, so no two consecutive targets share a bearing. Example: a start of 0° and
            // a turn of 100° put s1 at 100°.
            aci += Math.toRadians(70 + rnd.method_43048(80));
            int u = uzaklik[i][0] + rnd.method_43048(uzaklik[i][1] - uzaklik[i][0]);
            String id = SIRA.get(i);
            // Coordinates are rounded and stored as strings. Example: centre (0,0), angle 90° and
            // u=200 give x "0" and z "200".
            HikayeVeri.degiskenAyarla(oyuncu, id + "_x", String.valueOf((int) Math.round(mx + Math.cos(aci) * u)));
            HikayeVeri.degiskenAyarla(oyuncu, id + "_z", String.valueOf((int) Math.round(mz + Math.sin(aci) * u)));
        }
    }

    /**
     * Returns the first id in SIRA without a "bulundu:" flag. It returns "" both before the spots
     * are chosen and after all four are found.
     */
    public static String hedef(class_3222 oyuncu) {
        if (HikayeVeri.degisken(oyuncu, "s1_x") == null) {
            return "";
        }
        for (String id : SIRA) {
            if (!HikayeVeri.bayraklar(oyuncu).contains("bulundu:" + id)) {
                return id;
            }
        }
        return "";
    }

    public static void tick(class_3222 oyuncu) {
        // Nothing happens, not even a resend, until the spots exist and while the player's world
        // key differs from field_25179.
        if (HikayeVeri.degisken(oyuncu, "s1_x") == null || oyuncu.method_51469().method_27983() != class_1937.field_25179) {
            return;
        }
        class_3218 dunya = anaDunya(oyuncu);
        for (String id : SIRA) {
            // yerleriSec writes all four ids together, so each _x/_z pair exists here. The
            // distance is horizontal only; height is ignored.
            int x = Integer.parseInt(HikayeVeri.degisken(oyuncu, id + "_x"));
            int z = Integer.parseInt(HikayeVeri.degisken(oyuncu, id + "_z"));
            double dx = oyuncu.method_23317() - x;
            double dz = oyuncu.method_23321() - z;
            double mesafe = Math.sqrt(dx * dx + dz * dz);
            // Yaklaşınca kurulur; merkez uygun değilse yakındaki kuru bir yere kaydırılır.
            if (!"1".equals(HikayeVeri.degisken(oyuncu, id + "_kuruldu")) && mesafe < 110) {
                // With min and max both 0, bul measures only the stored centre. koy gets a sample
                // radius of 20 and the shelters get 5.
                YerSecici.Yer yer = YerSecici.bul(dunya, x, z, 0, 0,
                        id.equals("koy") ? 20 : 5, oyuncu.method_59922());
                // The stored spot is kept when bul fell back (suda) or returned the same point.
                // Otherwise the new point replaces it, so later ticks and gonder use it.
                if (!(yer.suda() || (yer.x() == x && yer.z() == z))) {
                    x = yer.x();
                    z = yer.z();
                    HikayeVeri.degiskenAyarla(oyuncu, id + "_x", String.valueOf(x));
                    HikayeVeri.degiskenAyarla(oyuncu, id + "_z", String.valueOf(z));
                    gonder(oyuncu); // oyuncu SEÇİLEN yeri görsün, eski koordinatı değil
                }
                // The y returned by the builder is stored as id_y and read later by the arrival
                // check.
                int y = id.equals("koy") ? DunyaYapilari.koyKur(dunya, x, z, oyuncu.method_59922())
                        : DunyaYapilari.siginakKur(dunya, x, z, id, oyuncu.method_59922());
                HikayeVeri.degiskenAyarla(oyuncu, id + "_y", String.valueOf(y));
                // Setting _kuruldu to "1" makes this build block run only once per target.
                HikayeVeri.degiskenAyarla(oyuncu, id + "_kuruldu", "1");
                // Kurulan yapıya göre ilgili kaset verilmiş sayılır.
                switch (id) {
                    case "s2" -> HikayeVeri.bayrakEkle(oyuncu, "kaset_verildi:k2");
                    case "s3" -> HikayeVeri.bayrakEkle(oyuncu, "kaset_verildi:d1");
                    case "koy" -> HikayeVeri.bayrakEkle(oyuncu, "kaset_verildi:d2");
                    default -> {
                    }
                }
            }
            // Yakına gelince hedef bulunmuş sayılır.
            double varis = id.equals("koy") ? 22.0 : 7.0; // sığınağı yanından geçerek değil, GİREREK bulursun
            // A target counts as found only when it is unflagged, within the arrival radius, and
            // already built.
            if (!HikayeVeri.bayraklar(oyuncu).contains("bulundu:" + id) && mesafe < varis
                    && "1".equals(HikayeVeri.degisken(oyuncu, id + "_kuruldu"))) {
                // Sığınağı BULMAK için aşağı inmiş olmalı (köyde dışarıdan yakınlık yeterli).
                int y = Integer.parseInt(HikayeVeri.degisken(oyuncu, id + "_y"));
                // For shelters the player's height must lie within 6 of y-8. Example: y=70 gives
                // 62, so a player between 56 and 68 passes. continue skips only this id; the other
                // ids are still checked.
                if (!id.equals("koy") && Math.abs(oyuncu.method_23318() - (y - 8)) > 6) {
                    continue;
                }
                HikayeVeri.bayrakEkle(oyuncu, "bulundu:" + id);
                oyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.onek").method_27692(class_124.field_1063)
                        .method_10852(class_2561.method_43471("deniz.sinyal.tarama.bulundu." + id).method_27695(class_124.field_1062, class_124.field_1056)), false);
                dunya.method_43128(null, oyuncu.method_23317(), oyuncu.method_23318(), oyuncu.method_23321(),
                        SinyalSesleri.PARAZIT, class_3419.field_15248, 0.6f, 0.7f);
                if (id.equals("koy")) {
                    Basarimlar.ver(oyuncu, "koy", "olay");
                }
                // This check runs on every find, including koy, once all three shelter flags are
                // present.
                if (HikayeVeri.bayraklar(oyuncu).contains("bulundu:s1")
                        && HikayeVeri.bayraklar(oyuncu).contains("bulundu:s2")
                        && HikayeVeri.bayraklar(oyuncu).contains("bulundu:s3")) {
                    Basarimlar.ver(oyuncu, "siginak_hepsi", "olay"); // üç sığınak da bulundu (köy DAHİL değil)
                }
                // Resending right after a find lets the client switch to the next target that
                // hedef reports.
                gonder(oyuncu);
            }
        }
        // Tarama açıkken hedef her tick yeniden gönderilir.
        if ("1".equals(HikayeVeri.degisken(oyuncu, "tarama"))) {
            gonder(oyuncu);
        }
    }

    /**
     * Does nothing when the client cannot receive TaramaPayload.
     */
    public static void gonder(class_3222 oyuncu) {
        if (!ServerPlayNetworking.canSend(oyuncu, TaramaPayload.ID)) {
            return;
        }
        // When scanning is off, or nothing is left to find, an empty id with 0,0 is sent.
        String h = "1".equals(HikayeVeri.degisken(oyuncu, "tarama")) ? hedef(oyuncu) : "";
        int x = h.isEmpty() ? 0 : Integer.parseInt(HikayeVeri.degisken(oyuncu, h + "_x"));
        int z = h.isEmpty() ? 0 : Integer.parseInt(HikayeVeri.degisken(oyuncu, h + "_z"));
        ServerPlayNetworking.send(oyuncu,
                new TaramaPayload(h, x, z));
    }

    /**
     * Only channel 2 enables scanning, and it chooses spots first. Any other channel clears
     * "tarama" by setting it to null. Both paths end with gonder so the client updates at once.
     */
    public static void kanal(class_3222 oyuncu, int kanal) {
        if (kanal == 2) {
            yerleriSec(oyuncu);
            HikayeVeri.degiskenAyarla(oyuncu, "tarama", "1");
        } else {
            HikayeVeri.degiskenAyarla(oyuncu, "tarama", null);
        }
        gonder(oyuncu);
    }
}
