package net.jalnetia.sinyal.hikaye;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5250;
import net.jalnetia.sinyal.Basarimlar;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.korku.YankiAvi;

/**
 * Telsiz — envanterinde radyo olan oyuncunun yazdığı satırı, radyosu açık
 * tüm oyunculara yayar. Deniz izleme aşamasındayken satırlar bazen değişir
 * ve göndericiye gecikmeli bir yankı dönebilir.
 */
public final class Telsiz {

    private Telsiz() {}

    private static boolean calisirAcik(class_1799 y) {
        return RadyoEsyasi.calisiyor(y);
    }

    /** Oyuncunun envanterinde radyo var mı. */
    public static boolean elinde(class_3222 o) {
        return RadyoEsyasi.envanterde(o);
    }

    /** Önek, gönderen adı ve içerikten oluşan telsiz satırı. */
    public static class_5250 satir(String ad, class_2561 icerik) {
        return class_2561.method_43471("mesaj.sinyal.telsiz.onek")
                .method_27692(class_124.field_1062)
                .method_10852(class_2561.method_43470(ad + ": ").method_27692(class_124.field_1075))
                .method_10852(icerik.method_27661().method_27692(class_124.field_1068));
    }

    /* ---------------------------------------------------------------
     * Yayın — radyosu açık tüm oyuncular
     * --------------------------------------------------------------- */

    /** Deniz izleme aşamasında mı ve sessizlik/huzur sonu alınmamış mı. */
    private static boolean denizAktif(class_3222 o) {
        List<String> b = HikayeVeri.bayraklar(o);
        return b.contains("izleme") && !b.contains("son_sessizlik") && !b.contains("son_huzur");
    }

    /** Yayını gönder — göndericiye ve radyosu açık diğer oyunculara. */
    public static boolean gonder(class_3222 o, String yazi) {
        // Without a radio in the inventory nothing is sent and false is returned.
        if (!elinde(o)) return false;
        Basarimlar.ver(o, "telsiz", "olay");
        String ad = o.method_5477().getString();
        for (class_3222 p : o.method_51469().method_8503().method_3760().method_14571()) {
            // The sender always sees their own line. Other players receive it only with their
            // radio on.
            if (p != o && !YankiAvi.radyoAcik(p)) continue;
            // Each receiver gets a fresh component, so one player's altered line does not reach
            // the next.
            class_2561 icerik = class_2561.method_43470(yazi);
            // Deniz izlemedeyken diğer alıcılarda satır nadiren ek alır ya da değişir.
            if (p != o && denizAktif(p) && p.method_59922().method_43057() < 0.15F) {
                icerik = p.method_59922().method_43056()
                        ? class_2561.method_43470(yazi + " ").method_10852(class_2561.method_43471(
                                "telsiz.sinyal.ek." + p.method_59922().method_43048(3)))
                        : class_2561.method_43471("telsiz.sinyal.degisik." + p.method_59922().method_43048(4));
            }
            p.method_7353(satir(ad, icerik), false);
            p.method_51469().method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(),
                    SinyalSesleri.PARAZIT, class_3419.field_15248, 0.3F, 1.2F);
        }
        // Deniz izlemedeyken şansla göndericiye gecikmeli yankı planla; tick çalar.
        if (denizAktif(o) && o.method_59922().method_43057() < 0.2F) {
            HikayeVeri.degiskenAyarla(o, "telsiz_yanki",
                    yazi.replace(";", " ").replace(",", " "));
            HikayeVeri.degiskenAyarla(o, "telsiz_yanki_t",
                    String.valueOf(o.method_51469().method_8503().method_30002().method_75260()
                    + 20L * (40 + o.method_59922().method_43048(60))));
        }
        return true;
    }

    /** Zamanı gelen yankıyı, radyo açıksa oyuncuya geri çalar. */
    public static void tick(class_3222 o) {
        String t = HikayeVeri.degisken(o, "telsiz_yanki_t");
        if (t == null) return;
        // A stored time that is not numeric throws NumberFormatException.
        if (o.method_51469().method_8503().method_30002().method_75260() >= Long.parseLong(t)) {
            String yazi = HikayeVeri.degisken(o, "telsiz_yanki");
            // Both values are cleared before the radio check. An echo that comes due while the
            // radio is off is dropped, not retried.
            HikayeVeri.degiskenAyarla(o, "telsiz_yanki_t", null);
            HikayeVeri.degiskenAyarla(o, "telsiz_yanki", null);
            if (yazi != null && YankiAvi.radyoAcik(o)) {
                o.method_7353(satir(o.method_5477().getString(), class_2561.method_43470(yazi)), false);
                o.method_51469().method_43128(null, o.method_23317(), o.method_23318(), o.method_23321(),
                        SinyalSesleri.PARAZIT, class_3419.field_15248, 0.4F, 0.8F);
                Basarimlar.ver(o, "kendi_sesin", "olay");
            }
        }
    }
}
