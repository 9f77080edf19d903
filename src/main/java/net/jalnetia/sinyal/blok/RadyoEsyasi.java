/*
 * Handles the radio item in hand: on the server, a use either installs the next missing part from
 * the inventory, fits a battery when the charge is spent, or, on a finished radio, switches power
 * or plays static and calls HikayeMotoru.radyoKullanildi. The part count lives in a data component
 * of the stack under the RadyoBlok.PARCA property, and the off flag lives in its NBT data as
 * sinyal_kapali. Battery charge is the stack's damage: damage reaching the max damage means empty,
 * and setting damage back to 0 refills it. The public static readers let other code test the same
 * stack state that this class writes.
 */
package net.jalnetia.sinyal.blok;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9275;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.hikaye.HikayeMotoru;
import net.jalnetia.sinyal.hikaye.HikayeVeri;

/**
 * Radyo eşyası. Sağ tıkla sıradaki eksik parça envanterden takılır; 3/3 parça takılınca
 * çömel+tık radyoyu açar/kapatır, düz tık statik çalar. Pil bitince envanterdeki pil takılır.
 *
 * Genel yardımcılar (parça/açık/pil) diğer radyo yüzeyleri için public statik kalır.
 */
public class RadyoEsyasi extends class_1747 {

    /** Radyonun pil ömrü (en yüksek hasar). */
    public static final int PIL_SURESI = 480;

    public RadyoEsyasi(class_2248 blok, class_1792.class_1793 ayarlar) {
        super(blok, ayarlar);
    }

    /** Bu radyo eşyasının pili bitti mi (hasarı dolmuş). */
    public static boolean pilBitti(class_1799 y) {
        // A max damage of 0 never counts as empty. Otherwise, damage at or past the max means
        // spent. The radio is registered with max damage PIL_SURESI, so damage 480 of 480 is
        // empty.
        return y.method_7936() > 0 && y.method_7919() >= y.method_7936();
    }

    /** Üzerinde 3 parça takılı, açık VE pili bitmemiş radyo mu. */
    public static boolean calisiyor(class_1799 y) {
        // All four conditions must hold. A finished radio that is switched off or has a flat
        // battery returns false, and so does any item other than the radio.
        return y.method_31574(SinyalBloklari.RADYO_ESYA)
                && parca(y) >= RadyoBlok.TAM
                && !kapali(y)
                && !pilBitti(y);
    }

    /**
     * Oyuncunun envanterinde ya da ikinci elinde çalışan bir radyo var mı.
     */
    public static boolean envanterde(class_1657 o) {
        // Scans the inventory stacks in order and returns on the first working radio, then also
        // checks the off-hand stack.
        for (class_1799 y : o.method_31548().method_67533()) {
            if (calisiyor(y)) return true;
        }
        return calisiyor(o.method_6079());
    }

    /**
     * Oyuncunun üzerinde (açık/kapalı/sağlam/bozuk farketmez) bir radyo var mı.
     */
    public static boolean tasiyor(class_1657 o) {
        // Uses the same scan as envanterde, but matches only the item type and ignores parts,
        // power and charge.
        for (class_1799 y : o.method_31548().method_67533()) {
            if (y.method_31574(SinyalBloklari.RADYO_ESYA)) return true;
        }
        return o.method_6079().method_31574(SinyalBloklari.RADYO_ESYA);
    }

    @Override
    public class_1269 method_7884(class_1838 baglam) {
        // Yerleştirme yok — dokunuş method_7836'da işlenir.
        return class_1269.field_5811;
    }

    /** Takılı parça sayısı; veri bileşeni yoksa 0 kabul edilir. */
    public static int parca(class_1799 yigin) {
        // A missing component and a missing property both yield 0, so a new radio starts with no
        // parts.
        class_9275 bilesen = yigin.method_58694(class_9334.field_49623);
        Integer deger = bilesen == null ? null : bilesen.method_57418(RadyoBlok.PARCA);
        return deger == null ? 0 : deger;
    }

    public static void parcaAyarla(class_1799 yigin, int parca) {
        // Starts from the stored component or an empty default, adds the property, and writes the
        // result back with set. The value from the with-call is a new component that must be
        // stored.
        class_9275 bilesen = yigin.method_58695(class_9334.field_49623, class_9275.field_49284);
        yigin.method_57379(class_9334.field_49623, bilesen.method_57420(RadyoBlok.PARCA, parca));
    }

    /** Radyo kapalı mı — veri bileşeninde yoksa false (açık başlar). */
    public static boolean kapali(class_1799 yigin) {
        class_9279 veri = yigin.method_58694(class_9334.field_49628);
        return veri != null && veri.method_57461().method_68566("sinyal_kapali", false);
    }

    public static void kapaliAyarla(class_1799 yigin, boolean kapali) {
        // Writes under the same sinyal_kapali key that kapali reads.
        class_9279.method_57452(class_9334.field_49628, yigin, n -> n.method_10556("sinyal_kapali", kapali));
    }

    @Override
    public class_1269 method_7836(class_1937 dunya, class_1657 oyuncu, class_1268 el) {
        // On the client, or for a player that is not a server player, nothing changes. It returns
        // the same result as the handled paths, so every state change below runs only on the
        // server.
        if (!(dunya instanceof class_3218 sunucu) || !(oyuncu instanceof class_3222 o)) {
            return class_1269.field_5812;
        }
        // Parts, power and charge all change on this exact stack, the one in the hand that was
        // used.
        class_1799 radyo = oyuncu.method_5998(el);
        int parca = parca(radyo);

        // Pil bitmişse düz tıkta envanterdeki pili tak; pil yoksa uyar.
        if (parca >= RadyoBlok.TAM && pilBitti(radyo) && !oyuncu.method_5715()) {
            // Envanterde pil var mı? Bulunca otomatik tak.
            for (class_1799 y : oyuncu.method_31548().method_67533()) {
                // Takes the first battery stack in inventory order and uses up one battery.
                // Setting the damage to 0 restores the full PIL_SURESI charge, and the
                // radyo_pil_uyari story variable is reset to null. Sneaking skips this whole
                // branch, so a flat radio can still be switched on or off below.
                if (y.method_31574(SinyalBloklari.PIL)) {
                    y.method_57008(1, oyuncu);
                    radyo.method_7974(0);
                    HikayeVeri.degiskenAyarla(o, "radyo_pil_uyari", null);
                    sunucu.method_43128(null, oyuncu.method_23317(), oyuncu.method_23318(), oyuncu.method_23321(),
                            class_3417.field_15131, class_3419.field_15248, 0.5F, 1.4F);
                    oyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.pil_takildi")
                            .method_27692(class_124.field_1080), true);
                    return class_1269.field_5812;
                }
            }
            // This runs only when no battery was found. It plays a quiet, low interference sound
            // and shows the empty message, leaving the radio unchanged.
            sunucu.method_43128(null, oyuncu.method_23317(), oyuncu.method_23318(), oyuncu.method_23321(),
                    SinyalSesleri.PARAZIT, class_3419.field_15248, 0.2F, 0.5F);
            oyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.pil_bitti")
                    .method_27692(class_124.field_1080), true);
            return class_1269.field_5812;
        }

        // Tamamlanmış radyo: çömel+tık KAPAT/AÇ; düz tık kapalıysa açar, statik çalar
        // ve hikayeye radyonun kullanıldığını bildirir.
        if (parca >= RadyoBlok.TAM) {
            // Toggles the off flag, even with an empty battery. Pitch 0.6 marks switching off and
            // 0.9 marks switching on, and only switching on adds the interference sound.
            if (oyuncu.method_5715()) {
                boolean kapat = !kapali(radyo);
                kapaliAyarla(radyo, kapat);
                sunucu.method_43128(null, oyuncu.method_23317(), oyuncu.method_23318(), oyuncu.method_23321(),
                        class_3417.field_14962, class_3419.field_15248, 0.6F, kapat ? 0.6F : 0.9F);
                if (!kapat) {
                    sunucu.method_43128(null, oyuncu.method_23317(), oyuncu.method_23318(), oyuncu.method_23321(),
                            SinyalSesleri.PARAZIT, class_3419.field_15248, 0.5F, 1.0F);
                }
                oyuncu.method_7353(class_2561.method_43471(kapat
                                ? "mesaj.sinyal.radyo.kapandi" : "mesaj.sinyal.radyo.acildi")
                        .method_27692(kapat ? class_124.field_1063 : class_124.field_1062), true);
                return class_1269.field_5812;
            }
            // Plain use reaches this point only with charge left, because the empty case returned
            // above. A switched-off radio is turned on first, then plays static and notifies the
            // story code like a radio that was already on.
            if (kapali(radyo)) {
                kapaliAyarla(radyo, false);
                oyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.acildi")
                        .method_27692(class_124.field_1062), true);
            }
            sunucu.method_43128(null, oyuncu.method_23317(), oyuncu.method_23318(), oyuncu.method_23321(),
                    SinyalSesleri.STATIK, class_3419.field_15248, 0.4F, 1.0F);
            HikayeMotoru.radyoKullanildi(o);
            return class_1269.field_5812;
        }

        // Sıradaki eksik parçayı envanterde ara (radyonun kendisi hariç).
        class_1792 gereken = RadyoBlok.gerekenParca(parca);
        class_1799 bulunan = null;
        for (class_1799 y : oyuncu.method_31548().method_67533()) {
            // The reference check keeps the held radio stack out of the search, and only the first
            // matching stack is used.
            if (y != radyo && y.method_31574(gereken)) {
                bulunan = y;
                break;
            }
        }
        if (bulunan == null) {
            sunucu.method_43128(null, oyuncu.method_23317(), oyuncu.method_23318(), oyuncu.method_23321(),
                    SinyalSesleri.PARAZIT, class_3419.field_15248, 0.5F, 1.0F);
            // The message arguments are the missing part's name, the current count and TAM. For
            // example, a radio with one part reports count 1 out of TAM.
            oyuncu.method_7353(class_2561.method_43469("mesaj.sinyal.radyo.eksik",
                            RadyoBlok.parcaAdi(parca), parca, RadyoBlok.TAM)
                    .method_27692(class_124.field_1080), true);
            return class_1269.field_5812;
        }

        // Parçayı tak (tüketilir) ve sayacı artır; son parçada radyo açılır.
        class_2561 takilan = RadyoBlok.parcaAdi(parca);
        bulunan.method_57008(1, oyuncu);
        int yeni = parca + 1;
        parcaAyarla(radyo, yeni);
        // When the last part goes in, RadyoBlok.radyoAcildi runs at the block above the player's
        // position. Otherwise the repair sound rises in pitch as 0.9 + 0.1 × count: 1.0 after the
        // first part, 1.1 after the second.
        if (yeni >= RadyoBlok.TAM) {
            RadyoBlok.radyoAcildi(sunucu, oyuncu.method_24515().method_10084(), oyuncu);
        } else {
            sunucu.method_43128(null, oyuncu.method_23317(), oyuncu.method_23318(), oyuncu.method_23321(),
                    SinyalSesleri.TAMIR, class_3419.field_15248, 0.8F, 0.9F + 0.1F * yeni);
            oyuncu.method_7353(class_2561.method_43469("mesaj.sinyal.radyo.parca_takildi",
                            takilan, RadyoBlok.parcaAdi(yeni), yeni, RadyoBlok.TAM)
                    .method_27692(class_124.field_1080), true);
        }
        return class_1269.field_5812;
    }

    // --- Pil çubuğu: yalnız tamamlanmış radyoda görünür ---

    @Override
    public boolean method_31567(class_1799 y) {
        return parca(y) >= RadyoBlok.TAM;
    }

    @Override
    public int method_31569(class_1799 y) {
        // Bar length and color both come from PilEsyasi, so the radio's battery display is
        // computed there.
        return PilEsyasi.cubukAdim(y);
    }

    @Override
    public int method_31571(class_1799 y) {
        return PilEsyasi.cubukRengi(y);
    }
}
