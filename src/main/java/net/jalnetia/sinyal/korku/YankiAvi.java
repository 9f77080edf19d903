/*
 * Runs a per-player "echo" layer and its "nest" from story variables and flags kept in HikayeVeri,
 * all stored as strings and read back with parsing. Each server tick, tick first runs yuvaTick,
 * which places, builds, hints at and restores the nest. It then checks aktif and either removes
 * echoes, schedules and spawns a new one, or sends radio warnings about the nearest one. Spawning
 * goes through cikar and yerBul. The public helpers gecir, sagaKoy, testCikar and katalizorKirildi
 * share the same variables, above all yanki_var, yanki_t and yuva_kirildi_t.
 */
package net.jalnetia.sinyal.korku;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5712;
import net.minecraft.class_5819;
import net.jalnetia.sinyal.Basarimlar;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.dunya.DunyaYapilari;
import net.jalnetia.sinyal.hikaye.Bozulma;
import net.jalnetia.sinyal.hikaye.HikayeMotoru;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.hikaye.Yayinci;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;
import net.jalnetia.sinyal.varlik.YankiVarligi;

/**
 * Yankı varlığı ve Yankı Yuvası: yankının ortaya çıkışı ve kayboluşu, radyodan
 * gelen uyarılar, yuvanın kurulması, kırılması ve yeniden oluşması.
 */
public final class YankiAvi {

    private YankiAvi() {}

    /**
     * A missing variable reads as 0, so a time check against it passes at once; a non-numeric
     * string throws NumberFormatException.
     */
    private static long uzun(String v) {
        return v == null ? 0L : Long.parseLong(v);
    }

    /**
     * Any one of the four ending flags is enough to shut both the echo layer and the nest logic.
     */
    private static boolean sonGoruldu(class_3222 sp) {
        List<String> b = HikayeVeri.bayraklar(sp);
        return b.contains("son_yanki") || b.contains("son_sessizlik")
                || b.contains("son_gizli") || b.contains("son_huzur");
    }

    /** Yankı katmanı bu oyuncu için etkin mi. */
    public static boolean aktif(class_3222 sp) {
        // Kaynak henüz yoksa ya da bir son görüldüyse katman kapalıdır.
        if (HikayeVeri.degisken(sp, "kaynak_x") == null || sonGoruldu(sp)) {
            return false;
        }
        // Yalnızca normal dünyada ve izleyici olmayan oyuncu için.
        if (sp.method_51469().method_27983() != class_1937.field_25179 || sp.method_7325()) {
            return false;
        }
        // Yankı yalnızca yeraltında (y < 0) etkindir.
        if (sp.method_23318() >= 0) {
            return false;
        }
        // Yuva kırıldıktan sonraki bekleme süresince yankı gelmez.
        String yk = HikayeVeri.degisken(sp, "yuva_kirildi_t");
        // yuva_kirildi_t is set by katalizorKirildi to the break time plus 12000 ticks, so the
        // layer stays off until then.
        if (yk != null && sp.method_51469().method_8503().method_30002().method_75260()
                < Long.parseLong(yk)) {
            return false;
        }
        // The squared distance must exceed 400, so the player must be more than 20 blocks from the
        // source.
        return DunyaYapilari.kaynakMesafesiKare(sp, true) > 400.0;
    }

    /** Envanterde ya da ikinci elde çalışan bir radyo var mı. */
    public static boolean radyoAcik(class_3222 sp) {
        // Checks the main inventory list first and returns on the first running radio; the
        // off-hand item is checked only after that.
        for (class_1799 y : sp.method_31548().method_67533()) {
            if (calisirAcik(y)) {
                return true;
            }
        }
        return calisirAcik(sp.method_6079());
    }

    private static boolean calisirAcik(class_1799 y) {
        return RadyoEsyasi.calisiyor(y);
    }

    /**
     * The search box is the player's bounding box grown by menzil on every side, so it is a cube,
     * not a sphere. Only living echoes whose owner equals this player's UUID are kept, so other
     * players' echoes are never counted.
     */
    public static List<YankiVarligi> yankilar(class_3222 sp, double menzil) {
        class_3218 dunya = sp.method_51469();
        return dunya.method_18023(SinyalVarliklar.YANKI, sp.method_5829().method_1014(menzil),
                y -> y.method_5805() && sp.method_5667().equals(y.sahip()));
    }

    private static YankiVarligi enYakin(class_3222 sp, double menzil) {
        YankiVarligi en = null;
        for (YankiVarligi y : yankilar(sp, menzil)) {
            // Squared distances are compared, so no square root is needed. On a tie the earlier
            // echo is kept, and an empty list gives null.
            if (en == null || y.method_5858(sp) < en.method_5858(sp)) {
                en = y;
            }
        }
        return en;
    }

    /** Her tick: yuvanın işleyişi, yankının ortaya çıkması, kaybolması ve radyo uyarıları. */
    public static void tick(class_3222 sp) {
        if (!(sp.method_51469() instanceof class_3218 dunya)) {
            return;
        }
        long simdi = dunya.method_75260();
        // Runs before the aktif check, so the nest keeps working while the echo layer is off, for
        // example above ground.
        yuvaTick(sp, dunya, simdi);

        boolean aktif = aktif(sp);
        List<YankiVarligi> mevcut = yankilar(sp, 96.0);
        if (!aktif) {
            // Katman kapalı: son görüldüyse, oyuncu yukarı çıktıysa ya da
            // normal dünyadan ayrıldıysa yankılar kaybolur.
            for (YankiVarligi yk : mevcut) {
                // Test yankısına dokunulmaz.
                if (!yk.test() && (sonGoruldu(sp) || sp.method_23318() > 20
                        || sp.method_51469().method_27983() != class_1937.field_25179)) {
                    yk.kaybol(dunya);
                }
            }
            // Clearing yanki_var here means that when the layer comes back, tick takes the yanki_t
            // path rather than the respawn-delay path. If yanki_t is already in the past, an echo
            // can appear on the first active tick.
            if (mevcut.isEmpty()) {
                HikayeVeri.degiskenAyarla(sp, "yanki_var", null);
            }
            return;
        }
        if (mevcut.isEmpty()) {
            if ("1".equals(HikayeVeri.degisken(sp, "yanki_var"))) {
                // Yankı vardı ama artık yok: 45-104 saniye sonra yeniden çıkar.
                HikayeVeri.degiskenAyarla(sp, "yanki_var", null);
                // The delay is 20 × (45 + 0..59) ticks, so 900 to 2080 ticks. The flag is cleared
                // first so that this runs only once per disappearance.
                HikayeVeri.degiskenAyarla(sp, "yanki_t",
                        String.valueOf(simdi + 20L * (45 + sp.method_59922()
                                .method_43048(60))));
                return;
            }
            // İlk çıkış için bekleme süresi kurulur.
            if (HikayeVeri.degisken(sp, "yanki_t") == null) {
                // 500 ticks, or 25 seconds at the 20 ticks per second the 45-104 second comment
                // assumes.
                HikayeVeri.degiskenAyarla(sp, "yanki_t", String.valueOf(simdi + 500L));
                return;
            }
            if (simdi < uzun(HikayeVeri.degisken(sp, "yanki_t"))) {
                return;
            }
            // Süre doldu: oyuncunun arkasında yankı çıkarılır.
            if (cikar(sp, dunya, arka(sp), 20, 32, true, false) != null) {
                HikayeVeri.degiskenAyarla(sp, "yanki_var", "1");
            }
            return;
        }
        // Set on every tick while an echo exists, so its later disappearance is noticed by the
        // branch above.
        HikayeVeri.degiskenAyarla(sp, "yanki_var", "1");

        YankiVarligi yk = enYakin(sp, 96.0);
        if (yk == null) {
            return;
        }
        double mesafe = Math.sqrt(yk.method_5858(sp));
        boolean radyo = radyoAcik(sp);

        // İlk tanışma: ipucu mesajı ve radyo açıksa tanışma yayını.
        if (!HikayeVeri.bayraklar(sp).contains("yanki_tanisma") && mesafe < 40.0) {
            HikayeVeri.bayrakEkle(sp, "yanki_tanisma");
            if (Yayinci.ipucu(sp)) {
                sp.method_7353(class_2561.method_43471("mesaj.sinyal.yanki.ipucu")
                        .method_27692(class_124.field_1065), true);
            }
            if (radyo) {
                deniz(sp, "deniz.sinyal.yanki.tanisma");
            }
            HikayeVeri.degiskenAyarla(sp, "yanki_ipucu_t", String.valueOf(simdi + 300L));
            return;
        }
        if (!radyo) {
            return;   // radyo kapalıysa deniz çıktısı yok
        }

        // Yankı yaklaştıkça artan olasılıkla oyuncunun konumunda oyun olayı yayılır.
        if (mesafe < 24.0) {
            // Intensity falls linearly from 1 at the player to 0 at 24 blocks. At 12 blocks it is
            // 0.5, which gives a chance of 0.25 + 0.3 = 0.55 per tick; at 0 blocks the chance is
            // 0.85.
            float siddet = 1.0F - (float) mesafe / 24.0F;
            if (sp.method_59922().method_43057() < 0.25F + 0.6F * siddet) {
                dunya.method_43275(sp, class_5712.field_39415, sp.method_73189());
            }
        }

        // Yankı yakınsa (ya da durum 2'de orta mesafedeyse) radyo yön bildirir;
        // güven düşükse ya da yüzleşildiyse bildirimler yalan olabilir.
        boolean tehlike = (mesafe < 14.0 || (yk.durum() == YankiVarligi.AV && mesafe < 24.0));
        // A missing yanki_ipucu_t reads as 0, so the first warning is allowed. Later warnings are
        // spaced 20 × (16..25) ticks apart, that is 320 to 500 ticks.
        if (tehlike && simdi >= uzun(HikayeVeri.degisken(sp, "yanki_ipucu_t"))) {
            HikayeVeri.degiskenAyarla(sp, "yanki_ipucu_t",
                    String.valueOf(simdi + 20L * (16 + sp.method_59922().method_43048(10))));
            List<String> tum = HikayeMotoru.tumBayraklar(sp);
            boolean yalan = tum.contains("guven_dusuk") || tum.contains("yuzlesti");
            String yon = yon(sp, yk.method_73189());
            // Under 6 blocks, the key is "kos" when lying and "dogru.yakin" otherwise. Farther
            // out, a lying radio says "kos" one time in three and otherwise gives a yalan key with
            // a direction. A truthful radio gives dogru plus the real direction, for example
            // "deniz.sinyal.yanki.dogru.sol".
            String anahtar = mesafe < 6.0
                    ? (yalan ? "deniz.sinyal.yanki.yalan.kos" : "deniz.sinyal.yanki.dogru.yakin")
                    : (yalan
                    ? ((sp.method_59922().method_43048(3) == 0)
                    ? "deniz.sinyal.yanki.yalan.kos" : "deniz.sinyal.yanki.yalan." + yon)
                    : "deniz.sinyal.yanki.dogru." + yon);
            deniz(sp, anahtar);
        }
    }

    /** Radyo mesajı: renkli önek ve renkli, eğik gövde, ardından parazit sesi. */
    public static void denizMetin(class_3222 sp, class_2561 metin) {
        // Takes a ready-made text, for example one with arguments, where deniz takes a translation
        // key; the formatting and the sound (volume 0.35, pitch 0.8) are the same.
        sp.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.onek")
                .method_27692(class_124.field_1063)
                .method_10852(metin.method_27661().method_27695(
                        class_124.field_1062, class_124.field_1056)), false);
        sp.method_51469().method_43128(null, sp.method_23317(), sp.method_23318(), sp.method_23321(),
                SinyalSesleri.PARAZIT, class_3419.field_15248, 0.35F, 0.8F);
    }

    private static void deniz(class_3222 sp, String anahtar) {
        sp.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.onek")
                .method_27692(class_124.field_1063)
                .method_10852(class_2561.method_43471(anahtar).method_27695(
                        class_124.field_1062, class_124.field_1056)), false);
        sp.method_51469().method_43128(null, sp.method_23317(), sp.method_23318(), sp.method_23321(),
                SinyalSesleri.PARAZIT, class_3419.field_15248, 0.35F, 0.8F);
    }

    /**
     * Example: a target straight along +x with the player's yaw at 0 gives dx = 1 and dz = 0. Then
     * atan2(-1, 0) is -90°, so fark is -90 and the result is "sol".
     */
    private static String yon(class_3222 sp, class_243 hedef) {
        double dx = hedef.field_1352 - sp.method_23317();
        double dz = hedef.field_1350 - sp.method_23321();
        float hedefYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float fark = class_3532.method_15393(hedefYaw - sp.method_36454());
        // The boundaries are inclusive: exactly 45 gives "on", 135 gives "sag" and -135 gives
        // "sol". Anything beyond ±135 falls through to "arka".
        if (Math.abs(fark) <= 45) {
            return "on";
        }
        if (fark > 45 && fark <= 135) {
            return "sag";
        }
        if (fark < -45 && fark >= -135) {
            return "sol";
        }
        return "arka";
    }

    // ------------------------------------------------------------------
    // Yankı Yuvası
    // ------------------------------------------------------------------

    private static void yuvaTick(class_3222 sp, class_3218 dunya, long simdi) {
        // Uses the same guard as aktif: the nest is placed relative to the source, so nothing
        // happens until kaynak_x exists.
        if (HikayeVeri.degisken(sp, "kaynak_x") == null || sonGoruldu(sp)) {
            return;
        }
        if (HikayeVeri.degisken(sp, "yuva_x") == null) {
            // Yuva, kaynaktan rastgele yönde 70-129 blok uzağa yerleştirilir.
            class_5819 rastgele = sp.method_59922();
            // The distance u ranges from 70 to 129 blocks. Height is min(-12, ky + 14), so the
            // nest is never above -12. For example, ky = -40 gives -26, and ky = -20 gives -12.
            double aci = rastgele.method_43058() * Math.PI * 2;
            int u = 70 + rastgele.method_43048(60);
            // kaynak_y and kaynak_z are expected whenever kaynak_x is set; if either is missing,
            // parseInt throws.
            int kx = Integer.parseInt(HikayeVeri.degisken(sp, "kaynak_x"));
            int ky = Integer.parseInt(HikayeVeri.degisken(sp, "kaynak_y"));
            int kz = Integer.parseInt(HikayeVeri.degisken(sp, "kaynak_z"));
            HikayeVeri.degiskenAyarla(sp, "yuva_x", String.valueOf((int) Math.round(kx + Math.cos(aci) * u)));
            HikayeVeri.degiskenAyarla(sp, "yuva_y", String.valueOf(Math.min(-12, ky + 14)));
            HikayeVeri.degiskenAyarla(sp, "yuva_z", String.valueOf((int) Math.round(kz + Math.sin(aci) * u)));
        }
        int x = Integer.parseInt(HikayeVeri.degisken(sp, "yuva_x"));
        int y = Integer.parseInt(HikayeVeri.degisken(sp, "yuva_y"));
        int z = Integer.parseInt(HikayeVeri.degisken(sp, "yuva_z"));

        // Oyuncu yatayda 70 bloktan yakına gelince yuva bir kez kurulur.
        double dx = sp.method_23317() - x;
        double dz = sp.method_23321() - z;
        // 70 × 70 = 4900 is compared with the squared horizontal distance, so height is ignored.
        // The yuva_kuruldu flag makes the build happen once, whether or not the layer is active.
        if (!"1".equals(HikayeVeri.degisken(sp, "yuva_kuruldu")) && dx * dx + dz * dz < 70 * 70
                && dunya.method_27983() == class_1937.field_25179) { // yalnızca normal dünyada
            DunyaYapilari.yuvaKur(dunya, x, y, z, sp.method_59922());
            HikayeVeri.degiskenAyarla(sp, "yuva_kuruldu", "1");
        }

        // Yankıyla tanıştıktan bir süre sonra radyo yuvanın yaklaşık konumunu söyler.
        if (HikayeVeri.bayraklar(sp).contains("yanki_tanisma")
                && !HikayeVeri.bayraklar(sp).contains("yuva_ipucu")) {
            // The hint works in two steps. The first pass schedules it 1200 ticks ahead. It then
            // fires on the first tick after that with a radio on, and the yuva_ipucu flag stops
            // any repeat.
            String ipucuZaman = HikayeVeri.degisken(sp, "yuva_ipucu_t");
            if (ipucuZaman == null) {
                HikayeVeri.degiskenAyarla(sp, "yuva_ipucu_t", String.valueOf(simdi + 1200L));
            } else if (simdi >= Long.parseLong(ipucuZaman) && radyoAcik(sp)) {
                HikayeVeri.bayrakEkle(sp, "yuva_ipucu");
                // x and z are rounded to the nearest ten: 137 becomes 140, and -134 gives
                // Math.round(-13.4) = -13, so -130. y is given exactly.
                denizMetin(sp,
                        class_2561.method_43469("deniz.sinyal.yuva.ipucu",
                                Math.round(x / 10f) * 10, y, Math.round(z / 10f) * 10));
            }
        }

        // Kırılma süresi dolunca katalizör yeniden yerleştirilir ve sayaç temizlenir.
        String yk = HikayeVeri.degisken(sp, "yuva_kirildi_t");
        // x >> 4 and z >> 4 are chunk coordinates. The restore waits until the player is in the
        // overworld and that chunk is loaded; the timer is cleared then, so it runs only once.
        if (yk != null && simdi >= Long.parseLong(yk)
                && dunya.method_27983() == class_1937.field_25179 && dunya.method_8393(x >> 4, z >> 4)) {
            // The timer is cleared before the block is placed, so the restore and its radio
            // message cannot run twice.
            HikayeVeri.degiskenAyarla(sp, "yuva_kirildi_t", null);
            class_2338 hedef = new class_2338(x, y, z);
            dunya.method_8501(hedef, class_2246.field_37570.method_9564());
            if (radyoAcik(sp)) {
                deniz(sp, "deniz.sinyal.yuva.dondu");
            }
        }
    }

    /** Yuvanın katalizörü kırıldığında: yankılar kaybolur ve bir süre yenisi çıkmaz. */
    public static void katalizorKirildi(class_3222 sp, class_2338 konum) {
        // Does nothing before the nest position exists. Only a break at exactly the stored nest
        // position counts.
        String sx = HikayeVeri.degisken(sp, "yuva_x");
        if (sx == null) {
            return;
        }
        class_2338 m = new class_2338(Integer.parseInt(sx),
                Integer.parseInt(HikayeVeri.degisken(sp, "yuva_y")),
                Integer.parseInt(HikayeVeri.degisken(sp, "yuva_z")));
        if (!m.equals(konum)) {
            return;
        }
        class_3218 dunya = sp.method_51469();
        // The 12000-tick wait both blocks new echoes in aktif and sets when yuvaTick puts the
        // block back.
        HikayeVeri.degiskenAyarla(sp, "yuva_kirildi_t",
                String.valueOf(dunya.method_75260() + 12000L));
        // Uses a 128-block range, wider than the 96 used in tick, so echoes just outside tick's
        // range are removed too.
        for (YankiVarligi yk : yankilar(sp, 128.0)) {
            yk.kaybol(dunya);
        }
        HikayeVeri.degiskenAyarla(sp, "yanki_var", null);
        // Trust drops by one per break, with no lower bound applied here.
        HikayeVeri.sayiAyarla(sp, HikayeVeri.GUVEN, HikayeVeri.sayi(sp, HikayeVeri.GUVEN) - 1);
        dunya.method_8396(null, konum, class_3417.field_38065, class_3419.field_15251, 1.5F, 1.4F);
        Bozulma.ekle(sp, -20);
        Basarimlar.ver(sp, "yuva", "olay");
        deniz(sp, "deniz.sinyal.yuva.kirildi");
    }

    // ------------------------------------------------------------------
    // Yankının çıkacağı yer
    // ------------------------------------------------------------------

    private static class_243 arka(class_3222 sp) {
        // A horizontal unit vector built from the yaw: yaw 0 gives (0, 0, -1), and yaw 90 gives
        // (1, 0, 0).
        double yaw = Math.toRadians(sp.method_36454());
        return new class_243(Math.sin(yaw), 0.0, -Math.cos(yaw));
    }

    private static class_243 sag(class_3222 sp) {
        // At yaw 0 this gives (-1, 0, 0), and at yaw 90 it gives (0, 0, -1).
        double yaw = Math.toRadians(sp.method_36454());
        return new class_243(-Math.cos(yaw), 0.0, -Math.sin(yaw));
    }

    /** Verilen yönde uygun bir yer bulup oyuncuya dönük bir yankı çıkarır; yer yoksa null. */
    private static YankiVarligi cikar(class_3222 sp, class_3218 dunya, class_243 yon,
            int min, int max, boolean yeralti, boolean test) {
        class_243 yer = yerBul(sp, dunya, yon, min, max, yeralti);
        if (yer == null) {
            return null;
        }
        YankiVarligi yk = new YankiVarligi(SinyalVarliklar.YANKI, dunya);
        class_5819 rastgele = sp.method_59922();
        // The wander target is offset by -6 to +6 blocks on x and z from the player's position.
        class_243 dolas = sp.method_73189().method_1031(
                rastgele.method_43048(13) - 6, 0, rastgele.method_43048(13) - 6);
        yk.ayarla(sp.method_5667(), test, dolas);
        // The yaw points from the spawn spot back toward the player.
        float yuz = (float) Math.toDegrees(Math.atan2(-(sp.method_23317() - yer.field_1352),
                (sp.method_23321() - yer.field_1350)));
        yk.method_5808(yer.field_1352, yer.field_1351, yer.field_1350, yuz, 0);
        dunya.method_8649(yk);
        return yk;
    }

    /** Verilen yön çevresinde (±35°) durulabilir bir blok arar; 24 denemede bulunamazsa null. */
    private static class_243 yerBul(class_3222 sp, class_3218 dunya, class_243 yon,
            int min, int max, boolean yeralti) {
        class_5819 rastgele = sp.method_59922();
        for (int deneme = 0; deneme < 24; deneme++) {
            // The direction is spread randomly by ±35° around yon's angle. The distance is min to
            // max inclusive, and Math.max keeps the bound at least 1 if max is below min.
            double aci = Math.atan2(yon.field_1350, yon.field_1352)
                    + Math.toRadians((rastgele.method_43058() - 0.5) * 70);
            int uzaklik = min + rastgele.method_43048(Math.max(1, max - min + 1));
            int x = (int) Math.floor(sp.method_23317() + Math.cos(aci) * uzaklik);
            int z = (int) Math.floor(sp.method_23321() + Math.sin(aci) * uzaklik);
            // Skips columns in unloaded chunks rather than loading them; this still uses up one of
            // the 24 tries.
            if (!dunya.method_8393(x >> 4, z >> 4)) {
                continue;
            }
            // Scans from 6 above to 10 below the player's block height, and the highest spot that
            // fits wins. The spot and the block above it must be air, and the block below must
            // pass method_26212. When yeralti is set, the light value from method_8314 must also
            // be 0 or less.
            for (int dy = 6; dy >= -10; dy--) {
                class_2338 konum = new class_2338(x, sp.method_31478() + dy, z);
                if (dunya.method_8320(konum).method_26215()
                        && dunya.method_8320(konum.method_10084()).method_26215()
                        && dunya.method_8320(konum.method_10074()).method_26212(dunya, konum.method_10074())
                        && (!yeralti || dunya.method_8314(class_1944.field_9284, konum) <= 0)) {
                    return class_243.method_24955(konum);
                }
            }
        }
        return null;
    }

    /**
     * Yankıyı oyuncunun bir yanından öbür yanına geçirir: var olan en yakın yankı
     * kullanılır, yoksa rastgele bir yanda yenisi çıkarılır.
     */
    public static void gecir(class_3222 sp) {
        if (!(sp.method_51469() instanceof class_3218 dunya)) {
            return;
        }
        class_243 sag = sag(sp);
        // The side is chosen at random. Multiplying by -1 flips the right-hand vector to the left.
        boolean sagdan = sp.method_59922().method_43056();
        class_243 yon = sagdan ? sag : sag.method_1021(-1);
        // A nearby echo is reused wherever it stands, not only on the chosen side. A new one is
        // spawned, 12 to 16 blocks out, only when none is within 48 blocks.
        YankiVarligi yk = enYakin(sp, 48.0);
        if (yk == null) {
            yk = cikar(sp, dunya, yon, 12, 16, true, false);
        }
        if (yk == null) {
            return;
        }
        HikayeVeri.degiskenAyarla(sp, "yanki_var", "1");
        // Hedef, oyuncunun karşı tarafında 16 blok öteye konur.
        class_243 karsi = sp.method_73189().method_1019(yon.method_1021(-16));
        // Passes test = false, so even a reused test echo becomes an ordinary one that tick may
        // remove.
        yk.ayarla(sp.method_5667(), false, karsi);
    }

    /** Oyuncunun sağında bir yankı çıkarır ve onu oyuncunun sağındaki bir sesi duymuş gibi yönlendirir. */
    public static void sagaKoy(class_3222 sp) {
        if (!(sp.method_51469() instanceof class_3218 dunya)) {
            return;
        }
        YankiVarligi yk = cikar(sp, dunya, sag(sp), 14, 18, true, false);
        if (yk == null) {
            return;
        }
        HikayeVeri.degiskenAyarla(sp, "yanki_var", "1");
        // The heard point is 6 blocks to the player's right, between the player and the echo,
        // which spawns 14 to 18 blocks to that side.
        yk.duymusGibi(sp.method_73189().method_1019(sag(sp).method_1021(6)));
    }

    /** Oyuncunun arkasında bir test yankısı çıkarır; başarılıysa true. */
    public static boolean testCikar(class_3222 sp) {
        if (!(sp.method_51469() instanceof class_3218 dunya)) {
            return false;
        }
        // yeralti = false skips the darkness check. test = true makes tick's inactive branch leave
        // this echo in place.
        return cikar(sp, dunya, arka(sp), 12, 18, false, true) != null;
    }
}
