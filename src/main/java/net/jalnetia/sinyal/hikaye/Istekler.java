/*
 * Runs a one-at-a-time chain of sound requests for a player, keeping all state in HikayeVeri flags
 * and string variables. Once aktif allows, tick waits for the "istek_t" deadline, picks the next
 * unmet entry of SIRA and announces it, then builds timed progress for the two waiting requests.
 * The door, bell and chat requests finish only through kapiDokunuldu, canCalindi and sohbet, each
 * gated by bekliyor. tamamla is the single completion path: it sets the "ses:" flag, clears the
 * request, schedules the next one and raises GUVEN.
 */
package net.jalnetia.sinyal.hikaye;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1472;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.jalnetia.sinyal.Basarimlar;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.korku.YankiAvi;

/**
 * Denizin oyuncudan istediği sesler. Bir kerede yalnız bir istek; tamamlanınca
 * "ses:" bayrağı kaydolur ve kayıt sayısı artar.
 *
 * "not:m_gun4" notundan sonra, hiçbir son alınmamışken ve yalnız ana dünyada
 * aktiftir.
 *
 * Tamamlanma yolları: dokunmak (kapı, çan), sohbet (söz), bekleme (koyun
 * yakınında; yağmur altında).
 */
public final class Istekler {

    private Istekler() {}

    /** Sıra — deniz bunları böyle istiyor. */
    public static final List<String> SIRA = List.of("soz", "koyun", "kapi", "can", "yagmur");

    /**
     * True only after the "not:m_gun4" flag, with none of the four ending flags, and while the
     * player's world key equals class_1937.field_25179. Both tick and bekliyor stop when it is
     * false.
     */
    private static boolean aktif(class_3222 o) {
        List<String> b = HikayeVeri.bayraklar(o);
        if (!b.contains("not:m_gun4")) return false;
        if (b.contains("son_yanki") || b.contains("son_sessizlik")
                || b.contains("son_gizli") || b.contains("son_huzur")) return false;
        return o.method_51469().method_27983() == class_1937.field_25179;
    }

    /** Oyuncunun şu ana kadar verdiği sesler. */
    public static List<String> ogrenilen(class_3222 o) {
        // Entries follow SIRA order, not the order the sounds were given, so the size simply
        // counts completed requests.
        List<String> liste = new ArrayList<>();
        for (String s : SIRA) {
            if (HikayeVeri.bayraklar(o).contains("ses:" + s)) liste.add(s);
        }
        return liste;
    }

    private static boolean calisirAcik(class_1799 y) {
        return RadyoEsyasi.calisiyor(y);
    }

    private static boolean elinde(class_3222 o) {
        return RadyoEsyasi.envanterde(o);
    }

    /**
     * Null stands for an unset variable and reads as tick 0. Stored non-numeric text throws
     * NumberFormatException.
     */
    private static long uzun(String s) {
        return s == null ? 0 : Long.parseLong(s);
    }

    /**
     * Sends the prefixed radio line to chat and plays the static sound at the player. Both the
     * request and the thanks go through here.
     */
    private static void deniz(class_3222 o, class_2561 metin) {
        o.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.onek")
                .method_27692(class_124.field_1063)
                .method_10852(metin.method_27661().method_27695(new class_124[]{class_124.field_1062, class_124.field_1056})), false);
        o.method_51469().method_43128(null, o.method_23317(), o.method_23318(), o.method_23321(),
                SinyalSesleri.PARAZIT, class_3419.field_15248, 0.35F, 0.8F);
    }

    /* ------------------------------------------------------------------ */

    /**
     * Süren isteği ilerletir ya da bekleme dolunca yenisini başlatır.
     */
    public static void tick(class_3222 o) {
        if (!aktif(o)) return;
        if (!(o.method_51469() instanceof class_3218 dunya)) return;
        long simdi = dunya.method_75260();

        // "istek" holds the running request name. Null means none is running, which is also the
        // state tamamla leaves behind.
        String istek = HikayeVeri.degisken(o, "istek");
        if (istek == null) {
            // Henüz istek yok: bekleme süresi dolunca yenisini seç.
            String t = HikayeVeri.degisken(o, "istek_t");
            // On first activation this arms a 3000-tick (20 × 150) delay instead of asking at
            // once.
            if (t == null) {
                HikayeVeri.degiskenAyarla(o, "istek_t",
                        String.valueOf(simdi + 20L * 150));      // biraz sonra
                return;
            }
            if (simdi < uzun(t)) return;

            // Sıradakini seç — yağmur isteği yalnız yağmur yağarken; alınmış sesi geç.
            boolean yagmur = dunya.method_8520(o.method_24515().method_10084());
            for (String s : SIRA) {
                if (HikayeVeri.bayraklar(o).contains("ses:" + s)) continue;
                // Example: with soz, koyun, kapi and can done and no rain, nothing is chosen and
                // istek stays null.
                if (s.equals("yagmur") && !yagmur) continue;
                istek = s;
                break;
            }
            if (istek == null) {
                // When nothing is selectable, the next try comes 1800 ticks (20 × 90) later rather
                // than on every call.
                HikayeVeri.degiskenAyarla(o, "istek_t",
                        String.valueOf(simdi + 20L * 90L));
                return;
            }
            HikayeVeri.degiskenAyarla(o, "istek", istek);
            // Clears leftover progress so a new waiting request starts from zero.
            HikayeVeri.degiskenAyarla(o, "istek_ilerleme", null);
            deniz(o, class_2561.method_43471("deniz.sinyal.istek." + istek));
            // The hint goes to the action bar (true) and is skipped while Yayinci mode is on.
            if (Yayinci.ipucu(o)) {
                o.method_7353(class_2561.method_43471("mesaj.sinyal.istek.ipucu." + istek)
                        .method_27692(class_124.field_1065), true);
            }
            HikayeMotoru.gonder(o, 0);
            return;
        }

        // İstek sürüyor: bekleme isteyenlerde ilerlemeyi güncelle.
        int ilerleme = HikayeVeri.degisken(o, "istek_ilerleme") == null ? 0
                : Integer.parseInt(HikayeVeri.degisken(o, "istek_ilerleme"));
        // gereken stays 0 for every request except koyun and yagmur, and the early return below
        // then skips the non-waiting ones.
        int gereken = 0;
        boolean oluyor = false;
        switch (istek) {
            case "koyun" -> {
                gereken = 4;
                // Needs a radio in the inventory and at least one class_1472 entity inside the
                // player's bounding box grown by 4 blocks.
                oluyor = elinde(o) && !dunya.method_8390(class_1472.class,
                        o.method_5829().method_1014(4.0), s -> true).isEmpty();
            }
            case "yagmur" -> {
                gereken = 5;
                oluyor = elinde(o) && dunya.method_8520(o.method_24515().method_10084());
            }
            default -> {
                // kapı, çan, söz — dokunmak / sohbet ile biter; bekleme yok.
            }
        }
        if (gereken == 0) return;
        // Progress rises by one per call while the condition holds and falls by one, never below
        // zero, when it lapses. Example: koyun at 3 drops to 2 when the sheep leave, and two good
        // calls later it reaches 4 and completes.
        ilerleme = oluyor ? ilerleme + 1 : Math.max(0, ilerleme - 1);
        HikayeVeri.degiskenAyarla(o, "istek_ilerleme", String.valueOf(ilerleme));
        // Reaching gereken completes the request. Otherwise the bar shows only while the condition
        // holds, e.g. progress 2 of 5 gives "▮▮▯▯▯".
        if (ilerleme >= gereken) {
            tamamla(o, istek);
        } else if (oluyor) {
            // İlerleme şeridini eylem çubuğunda göster.
            o.method_7353(class_2561.method_43469("mesaj.sinyal.istek.kaydediliyor",
                    new Object[]{"▮".repeat(ilerleme) + "▯".repeat(gereken - ilerleme)})
                    .method_27692(class_124.field_1061), true);
        }
    }

    private static void tamamla(class_3222 o, String istek) {
        long simdi = o.method_51469().method_8503().method_30002().method_75260();
        // The flag is written before tamamla later calls ogrenilen, so that count already includes
        // this sound.
        HikayeVeri.bayrakEkle(o, "ses:" + istek);
        HikayeVeri.degiskenAyarla(o, "istek", null);
        HikayeVeri.degiskenAyarla(o, "istek_ilerleme", null);
        // Sonraki istek için geri sayım.
        HikayeVeri.degiskenAyarla(o, "istek_t",
                String.valueOf(simdi + 20L * (300 + o.method_59922().method_43048(240))));
        // Each completion adds exactly one to GUVEN.
        HikayeVeri.sayiAyarla(o, HikayeVeri.GUVEN, HikayeVeri.sayi(o, HikayeVeri.GUVEN) + 1);

        o.method_51469().method_43128(null, o.method_23317(), o.method_23318(), o.method_23321(),
                SinyalSesleri.KAYIT, class_3419.field_15248, 0.8F, 1.0F);
        o.method_7353(class_2561.method_43471("mesaj.sinyal.istek.kaydedildi")
                .method_27692(class_124.field_1062), true);
        // Deniz teşekkür — soz varsa kendi sözünü.
        class_2561 tesekkur = (istek.equals("soz") && HikayeVeri.degisken(o, "soz") != null)
                ? class_2561.method_43469("deniz.sinyal.istek.tesekkur.soz",
                new Object[]{HikayeVeri.degisken(o, "soz")})
                : class_2561.method_43471("deniz.sinyal.istek.tesekkur." + istek);
        // For soz, the thanks quotes the stored sentence when one exists and otherwise falls back
        // to the per-request key.
        deniz(o, tesekkur);
        // Tüm sesler — başarım.
        if (ogrenilen(o).size() == SIRA.size()) {
            Basarimlar.ver(o, "istek_hepsi", "olay");
        }
        HikayeMotoru.gonder(o, 0);
    }

    /* ---------------------------------------------------------------
     * Tamamlanma yolları
     * --------------------------------------------------------------- */

    private static boolean bekliyor(class_3222 o, String istek) {
        // An event counts only if it matches the running request, aktif still holds and YankiAvi
        // reports the radio on. Otherwise it is ignored with no effect.
        return istek.equals(HikayeVeri.degisken(o, "istek"))
                && aktif(o)
                && YankiAvi.radyoAcik(o);
    }

    /** Kapı oyuncu tarafından dokunuldu. */
    public static void kapiDokunuldu(class_3222 o) {
        if (bekliyor(o, "kapi")) tamamla(o, "kapi");
    }

    /** Çan çalındı. */
    public static void canCalindi(class_3222 o) {
        if (bekliyor(o, "can")) tamamla(o, "can");
    }

    /**
     * Söz isteği beklenirken gelen sohbet satırını söz olarak kaydeder.
     */
    public static void sohbet(class_3222 o, String yazi) {
        if (!bekliyor(o, "soz")) return;
        // Önce ayraç karakterlerini temizle, sonra en fazla 60 karakter tut.
        String temiz = yazi.replace(";", " ").replace("|", " ").replace(",", " ").trim();
        // Input made only of separators and spaces ends up empty and leaves the soz request open.
        // Example: "a;b|c" becomes "a b c".
        if (temiz.isEmpty()) return;
        if (temiz.length() > 60) temiz = temiz.substring(0, 60);
        // Stored before tamamla so the thanks message can quote it.
        HikayeVeri.degiskenAyarla(o, "soz", temiz);
        tamamla(o, "soz");
    }
}
