/*
 * Temporarily tags one of a player's cats or dogs with ETIKET and stores its UUID both in TAKIP
 * and in the player's "evcil_uuid" variable. The player tick starts a change at most once per
 * morning, at least three days apart, with a 30% or 60% chance, and ends it on a morning whose day
 * reaches "evcil_bitis". dunyaTick keeps each tracked pet in place, turns it toward a nearby owner
 * and plays sounds; dokunuldu and uyandi add a whisper on touch and a one-time appearance beside
 * the bed. State lives in the entity tag and the player variables at once, so birak clears both
 * together.
 */
package net.jalnetia.sinyal.korku;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1321;
import net.minecraft.class_1451;
import net.minecraft.class_1493;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.jalnetia.sinyal.Basarimlar;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.hikaye.Yayinci;

/**
 * Oyuncunun evcil kedisini ya da köpeğini bir süreliğine "değişik" yapar:
 * yerinde durup sahibine bakar, tuhaf sesler çıkarır ve uyanınca yatağın
 * yanında belirir. Ertesi sabah eski haline döner.
 */
public final class EvcilDegisim {

    private EvcilDegisim() {}

    /**
     * The tag stays on the entity across restarts; TAKIP does not, so tick rebuilds TAKIP from the
     * tag.
     */
    public static final String ETIKET = "sinyal_degisik";
    /**
     * In-memory set of changed pet UUIDs; tick re-adds the recorded pet when it finds it tagged,
     * since the tag stays on the entity.
     */
    private static final Set<UUID> TAKIP = new HashSet<>();

    public static boolean degisikMi(class_1297 e) {
        // Requires both a tameable entity and the tag.
        return e instanceof class_1321 && e.method_5752().contains(ETIKET);
    }

    private static boolean aktif(class_3222 p) {
        // Active only with some story history, "evcil_kapali" not "1", none of the five ending
        // flags and a specific world key.
        if (HikayeVeri.gecmis(p).isEmpty() || "1".equals(HikayeVeri.degisken(p, "evcil_kapali"))) return false;
        var bay = HikayeVeri.bayraklar(p);
        if (bay.contains("beden") || bay.contains("son_yanki")
                || bay.contains("son_sessizlik") || bay.contains("son_gizli")
                || bay.contains("son_huzur")) return false;
        return p.method_51469().method_27983() == class_1937.field_25179;
    }

    private static List<class_1321> evciller(class_3218 dunya, class_3222 p) {
        // The search box is widened 64 horizontally and 32 vertically, and keeps only the two
        // types that degistir keys as "kedi" and "kopek", filtered by three further checks against
        // p.
        return dunya.method_8390(class_1321.class,
                p.method_5829().method_1009(64, 32, 64),
                x -> (x instanceof class_1493 || x instanceof class_1451)
                        && x.method_6181() && x.method_6171(p) && x.method_5805());
    }

    /** Süresi dolan değişimi bitirir; sabahları yeni bir evcili değiştirebilir. */
    public static void tick(class_3222 p) {
        if (!(p.method_51469() instanceof class_3218 dunya)) return;
        // Yakındaki değişik evcilleri takibe al; kaydı kapanmış olanın etiketi kalkar.
        for (var evcil : evciller(dunya, p)) {
            if (!degisikMi(evcil)) continue;
            // A tagged pet that matches the player's "evcil_uuid" is tracked again, which restores
            // TAKIP after a restart; any other tagged pet of this owner loses the tag.
            if (evcil.method_5667().toString().equals(HikayeVeri.degisken(p, "evcil_uuid"))) TAKIP.add(evcil.method_5667());
            else evcil.method_5738(ETIKET);
        }
        long g = dunya.method_8532() / 24000L;
        long saat = dunya.method_8532() % 24000L;
        // Morning is saat below 2500: a time of 50000 gives g = 2, saat = 2000, and counts as
        // morning.
        boolean sabah = saat < 2500;
        String uuid = HikayeVeri.degisken(p, "evcil_uuid");
        if (uuid != null) {
            var varlik = dunya.method_66347(UUID.fromString(uuid));
            String son = HikayeVeri.degisken(p, "evcil_bitis");
            // "evcil_bitis" is the change day plus one, so the change ends on the next morning, or
            // at once when the player turns it off.
            boolean bitti = (sabah && son != null && g >= Long.parseLong(son))
                    || "1".equals(HikayeVeri.degisken(p, "evcil_kapali"));
            // A loaded, alive pet gets the full release; otherwise the variables are only cleared
            // if the change has ended or the pet was found dead. An unloaded pet keeps the change
            // pending. The return blocks a new change while one is recorded.
            if (varlik instanceof class_1321 t && t.method_5805() && bitti) {
                birak(p, t, true);
            } else if (bitti || (varlik != null && !varlik.method_5805())) {
                temizle(p);
            }
            return;
        }
        if (!aktif(p) || !sabah || !HikayeVeri.bayraklar(p).contains("izleme")) return;
        String sonG = HikayeVeri.degisken(p, "evcil_son_gun");
        if (sonG != null && g <= Long.parseLong(sonG)) return; // günde en fazla bir deneme
        // The day is stored before the cooldown and chance checks, so a failed roll still uses up
        // that day.
        HikayeVeri.degiskenAyarla(p, "evcil_son_gun", String.valueOf(g));
        String sonD = HikayeVeri.degisken(p, "evcil_son_degisim");
        // A change on day 5 allows the next one from day 8.
        if (sonD != null && g < Long.parseLong(sonD) + 3) return; // iki değişim arasında en az 3 gün
        // Yayıncı modu açıkken şans daha yüksek.
        var rnd = p.method_59922();
        // The chance is 60% with broadcaster mode on and 30% otherwise.
        if (rnd.method_43057() >= (Yayinci.acik(p) ? 0.6f : 0.3f)) return;
        var liste = evciller(dunya, p);
        if (liste.isEmpty()) return;
        degistir(p, liste.get(rnd.method_43048(liste.size())), g);
    }

    /** Seçilen evcili ertesi sabaha kadar değiştirir. */
    public static void degistir(class_3222 p, class_1321 sec, long g) {
        sec.method_5780(ETIKET);
        TAKIP.add(sec.method_5667());
        HikayeVeri.degiskenAyarla(p, "evcil_uuid", sec.method_5667().toString());
        // The change ends on the next morning. Clearing "evcil_yatak" lets the bed appearance
        // happen once for this new change.
        HikayeVeri.degiskenAyarla(p, "evcil_bitis", String.valueOf(g + 1));
        HikayeVeri.degiskenAyarla(p, "evcil_son_degisim", String.valueOf(g));
        HikayeVeri.degiskenAyarla(p, "evcil_yatak", null);
        String key = sec instanceof class_1451 ? "kedi" : "kopek";
        YankiAvi.denizMetin(p, class_2561.method_43471("deniz.sinyal.evcil.basla." + key));
    }

    /**
     * With tam false, only the tag, tracking and variables are cleared; with true, the cat sound,
     * the message and the achievement follow.
     */
    public static void birak(class_3222 p, class_1321 t, boolean tam) {
        t.method_5738(ETIKET);
        TAKIP.remove(t.method_5667());
        temizle(p);
        if (!tam) return;
        // Kedi dönüşte ses verir.
        if (t instanceof class_1451) {
            t.method_73183().method_8396(null, t.method_24515(), class_3417.field_14589, class_3419.field_15254, 1.0F, 1.0F);
        }
        YankiAvi.denizMetin(p, class_2561.method_43471("deniz.sinyal.evcil.bitti."
                + (t instanceof class_1451 ? "kedi" : "kopek")));
        Basarimlar.ver(p, "evcil", "olay");
    }

    /**
     * Clears only the active-change variables. "evcil_son_gun" and "evcil_son_degisim" stay so the
     * cooldowns still hold.
     */
    private static void temizle(class_3222 p) {
        HikayeVeri.degiskenAyarla(p, "evcil_uuid", null);
        HikayeVeri.degiskenAyarla(p, "evcil_bitis", null);
    }

    /** Değişik evcilleri her tick yerinde tutar, sahibine baktırır ve ara sıra ses çıkarır. */
    public static void dunyaTick(class_3218 dunya) {
        // TAKIP is shared by all worlds; a UUID not loaded here is kept for another world.
        if (TAKIP.isEmpty()) return;
        long t = dunya.method_75260();
        var it = TAKIP.iterator();
        while (it.hasNext()) {
            var varlik = dunya.method_66347(it.next());
            if (varlik == null) continue; // bu dünyada yüklü değil
            // Entries are dropped once the entity is not tameable, is dead or has lost the tag.
            if (!(varlik instanceof class_1321 tm) || !tm.method_5805() || !degisikMi(tm)) {
                it.remove();
                continue;
            }
            // Bu dünyadaki sahibini bul.
            class_3222 sahip = null;
            // If several players match, the last one in the world's list wins.
            for (class_3222 x : dunya.method_18456()) {
                if (tm.method_6171(x)) sahip = x;
            }
            tm.method_5942().method_6340(); tm.method_5980(null);
            // 2304 is 48 × 48, the same squared form as the 96 × 96 check in uyandi.
            if (sahip != null && tm.method_5858(sahip) <= 2304) {
                SahteHayvan.bak(tm, sahip);
                // On every 20th time unit there is a 1 in 40 roll, then one of three sounds with
                // equal chance.
                if (t % 20 == 0 && tm.method_59922().method_43048(40) == 0) {
                    class_3414 ses = switch (tm.method_59922().method_43048(3)) {
                        case 0 -> class_3417.field_15115;
                        case 1 -> SinyalSesleri.BEDEN_NEFES;
                        default -> SinyalSesleri.FISILTI;
                    };
                    dunya.method_8396(null, tm.method_24515(), ses, class_3419.field_15254, 0.6f, 0.85f);
                }
                // Kedide ara sıra kalın bir ses
                if (tm instanceof class_1451 && t % 20 == 0
                        && tm.method_59922().method_43048(60) == 0) {
                    dunya.method_8396(null, tm.method_24515(), class_3417.field_14938,
                            class_3419.field_15254, 0.8f, 0.5f);
                }
            }
        }
    }

    /** Değişik evcile dokunulunca fısıltı çalar. true: evcil değişikti. */
    public static boolean dokunuldu(class_3222 p, class_1297 t) {
        // Only plays a whisper; true tells the caller the pet was a changed one.
        if (!degisikMi(t)) return false;
        t.method_73183().method_8396(null, t.method_24515(), SinyalSesleri.FISILTI,
                class_3419.field_15254, 0.4f, 0.7f);
        return true;
    }

    /** Uyanınca değişik evcil bir kereliğine yatağın yanında belirip oyuncuya bakar. */
    public static void uyandi(class_3222 p, class_2338 yatak) {
        var uuid = HikayeVeri.degisken(p, "evcil_uuid");
        // Skips when no change is active or the pet has already appeared for this change.
        if (uuid == null || HikayeVeri.degisken(p, "evcil_yatak") != null) return;
        if (!(p.method_51469() instanceof class_3218 dunya)) return;
        var varlik = dunya.method_66347(UUID.fromString(uuid));
        if (!(varlik instanceof class_1321 t) || !degisikMi(t) || t.method_5858(p) > 96 * 96) return;
        // The flag is set before the search, so if all 12 attempts fail there is no retry.
        HikayeVeri.degiskenAyarla(p, "evcil_yatak", "1"); // yalnızca bir kez
        // Up to 12 random offsets from -1 to 1 around the bed at bed height; the first one with
        // two empty cells and a non-empty cell below is used.
        for (int i = 0; i < 12; i++) {
            var yer = yatak.method_10069(p.method_59922().method_43048(3) - 1, 0, p.method_59922().method_43048(3) - 1);
            if (dunya.method_8320(yer).method_26215() && dunya.method_8320(yer.method_10084()).method_26215()
                    && !dunya.method_8320(yer.method_10074()).method_26215()) {
                t.method_24346(false); t.method_6179(false);
                t.method_5808(yer.method_10263() + 0.5, yer.method_10264(), yer.method_10260() + 0.5, t.method_36454(), 0);
                t.method_5942().method_6340();
                SahteHayvan.bak(t, p);
                return;
            }
        }
    }
}
