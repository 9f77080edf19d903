/*
 * Runs location-based scares for one player per tick call. Each call first sweeps away tagged
 * armour stands that no online player owns, then advances any standing scarecrow and any running
 * wall-digging sequence. Only if aktif allows does it roll to start new events. All schedules and
 * event progress live as string story variables through HikayeVeri: the bolge_*_t due ticks, the
 * kazma_* fields, and the korkuluk UUID and age. Each schedule starts with a fixed first delay,
 * and moves forward by a random interval only after an event actually starts.
 */
package net.jalnetia.sinyal.korku;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.hikaye.Yayinci;
import net.jalnetia.sinyal.varlik.KosanVarligi;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;

/**
 * Oyuncunun bulunduğu yere göre seçilen korkular:
 *
 *  - Yeraltında: taş duvarın ardından yaklaşan kazma sesleri, sonunda duvar taşı
 *    kırılır ve ani korku gösterilir.
 *  - Her yerde: oyuncunun yakınında beliren KOŞAN.
 *  - Yüzeyde: KORKULUK — uzakta beliren bir zırh askısı; oyuncu bakmıyorken
 *    yaklaşır, çok yaklaşınca ani korkuyla dağılır. Vurulunca da dağılır; süresi
 *    dolunca veya oyuncu çok uzaklaşınca sessizce kaybolur.
 */
public final class BolgeKorkulari {

    /**
     * Tag put on every spawned scarecrow stand; the cleanup sweep and the hit handler recognise
     * scarecrows only by it.
     */
    public static final String KORKULUK_ETIKET = "sinyal_korkuluk";

    private BolgeKorkulari() {
    }

    // ------------------------------------------------------------------ yardımcılar

    private static boolean aktif(class_3222 oyuncu) {
        // hikaye başlamamışsa korku yok
        if (HikayeVeri.gecmis(oyuncu).isEmpty()) return false;
        if (oyuncu.method_7325() || oyuncu.method_68878()) return false;
        if ("1".equals(HikayeVeri.degisken(oyuncu, "jumpscare_kapali"))) return false;
        // Flag son_huzur stops these scares for good, while savas stops them only until
        // savas_bitti is also set.
        List<String> f = HikayeVeri.bayraklar(oyuncu);
        if (f.contains("son_huzur")) return false;
        if (f.contains("savas") && !f.contains("savas_bitti")) return false;
        return oyuncu.method_51469().method_27983() == class_1937.field_25179;
    }

    /**
     * Absent or unparsable text reads as 0, which the schedulers in tick treat as not yet
     * scheduled.
     */
    private static long sayi(class_3222 oyuncu, String ad) {
        String s = HikayeVeri.degisken(oyuncu, ad);
        try {
            return s == null ? 0L : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static boolean yeraltinda(class_3222 oyuncu) {
        class_3218 d = oyuncu.method_51469();
        class_2338 bas = oyuncu.method_24515().method_10084();
        // Underground means the player is more than 6 below the level method_8615 returns and the
        // head block gets no sky light.
        return oyuncu.method_23318() < d.method_8615() - 6
                && d.method_8314(class_1944.field_9284, bas) == 0;
    }

    public static boolean yuzeyde(class_3222 oyuncu) {
        class_3218 d = oyuncu.method_51469();
        return d.method_8311(oyuncu.method_24515().method_10084())
                && !oyuncu.method_5799() && oyuncu.method_5854() == null;
    }

    // ------------------------------------------------------------------ döngü

    public static void tick(class_3222 oyuncu) {
        if (!(oyuncu.method_51469() instanceof class_3218 dunya)) return;
        // These three steps run before the aktif gate, so a scarecrow or digging sequence already
        // under way still plays out or ends after scares are switched off.
        sahipsizleriTemizle(dunya, oyuncu);
        korkulukTick(dunya, oyuncu);   // mevcut korkuluğun davranışı (korkuluk yoksa no-op)
        kazmaTick(dunya, oyuncu);      // varsa duvar-kazma olayı devam eder
        if (!aktif(oyuncu)) return;

        long simdi = dunya.method_75260();
        var rastgele = oyuncu.method_59922();
        // carpan shortens the next interval. It is 0.5 with the broadcaster on and halves again
        // without the radio, so 360..599 s becomes 90..149.75 s.
        float carpan = Yayinci.acik(oyuncu) ? 0.5f : 1f;
        if (!RadyoEsyasi.tasiyor(oyuncu)) carpan *= 0.5f;

        // ---- yeraltında: duvar kazma
        if (yeraltinda(oyuncu)) {
            long maden = sayi(oyuncu, "bolge_maden_t");
            // A zero timer means unscheduled, so the first digging event waits 120 s, 2400 ticks,
            // from now.
            if (maden == 0) {
                HikayeVeri.degiskenAyarla(oyuncu, "bolge_maden_t", String.valueOf(simdi + 20 * 120L));
            } else if (simdi >= maden && HikayeVeri.degisken(oyuncu, "kazma_adim") == null
                    && rastgele.method_43048(20) == 0 && kazmaBaslat(dunya, oyuncu, rastgele)) {
                // Once due, each call has a 1 in 20 chance to try, no new sequence starts while
                // kazma_adim is set, and the timer advances only if kazmaBaslat found a wall.
                HikayeVeri.degiskenAyarla(oyuncu, "bolge_maden_t", String.valueOf(simdi
                        + (long) (20 * (360 + rastgele.method_43048(240)) * carpan)));
            }
        }
        long kosan = sayi(oyuncu, "bolge_kosan_t");
        if (kosan == 0) {
            // The first runner waits 240 s.
            HikayeVeri.degiskenAyarla(oyuncu, "bolge_kosan_t", String.valueOf(simdi + 20 * 240L));
        } else if (simdi >= kosan && rastgele.method_43048(30) == 0 && kosanCikar(dunya, oyuncu, rastgele)) {
            // Example: roll 150 gives 570 s; with carpan 0.5 and sanity multiplier 0.8 the wait is
            // 20 * 570 * 0.4 = 4560 ticks, 228 s. Each due call tries with chance 1 in 30.
            HikayeVeri.degiskenAyarla(oyuncu, "bolge_kosan_t", String.valueOf(simdi
                    + (long) (20 * (420 + rastgele.method_43048(300)) * carpan * AkilSagligi.korkuCarpani(oyuncu))));
        }

        // ---- yüzeyde: korkuluk kurulması
        if (yuzeyde(oyuncu)) {
            long kor = sayi(oyuncu, "bolge_yuzey_t");
            if (kor == 0) {
                // The first scarecrow waits 180 s; later ones need 1 in 25 rolls and no scarecrow
                // already recorded for this player.
                HikayeVeri.degiskenAyarla(oyuncu, "bolge_yuzey_t", String.valueOf(simdi + 20 * 180L));
            } else if (simdi >= kor && HikayeVeri.degisken(oyuncu, "korkuluk") == null
                    && rastgele.method_43048(25) == 0 && korkulukKur(dunya, oyuncu, rastgele)) {
                HikayeVeri.degiskenAyarla(oyuncu, "bolge_yuzey_t", String.valueOf(simdi
                        + (long) (20 * (480 + rastgele.method_43048(360)) * carpan)));
            }
        }
    }

    /** 100 tikte bir, hiçbir çevrimiçi oyuncuya ait olmayan yakındaki korkulukları kaldırır. */
    private static void sahipsizleriTemizle(class_3218 dunya, class_3222 oyuncu) {
        // Runs only on ticks divisible by 100; since tick runs per player, several players may
        // each sweep on the same tick.
        if (dunya.method_75260() % 100 != 0) return;
        Set<String> sahipli = new HashSet<>();
        // The owned set gathers the korkuluk UUID of every player the server lists, so one
        // player's sweep never removes a stand another online player still holds.
        for (class_3222 diger : dunya.method_8503().method_3760().method_14571()) {
            String u = HikayeVeri.degisken(diger, "korkuluk");
            if (u != null) sahipli.add(u);
        }
        // Only stands within the player's box grown by 96 are checked.
        for (var kork : dunya.method_8390(class_1531.class, oyuncu.method_5829().method_1014(96),
                e -> e.method_5752().contains(KORKULUK_ETIKET))) {
            if (!sahipli.contains(kork.method_5667().toString())) kork.method_31472();
        }
    }

    // ================================================================== KOŞAN

    public static boolean kosanCikar(class_3218 dunya, class_3222 oyuncu, class_5819 rastgele) {
        // 60% chance to spawn ahead of the player's yaw, otherwise behind, each spread by up to 60
        // degrees either side.
        boolean onde = rastgele.method_43057() < 0.6f;
        // No sky light at the head selects the underground search.
        boolean yeralti = dunya.method_8314(class_1944.field_9284, oyuncu.method_24515().method_10084()) == 0;
        for (int deneme = 0; deneme < 20; deneme++) {
            // Adding 90 degrees makes cos and sin give the look direction under the game's yaw
            // convention, where facing is (-sin yaw, cos yaw).
            double aci = Math.toRadians(oyuncu.method_36454() + 90 + (onde ? 0 : 180)
                    + (rastgele.method_43057() - 0.5) * 120);
            // Distance is 12..19 blocks underground and 22..31 on the surface.
            double uzak = yeralti ? 12 + rastgele.method_43048(8) : 22 + rastgele.method_43048(10);
            double px = oyuncu.method_23317() + Math.cos(aci) * uzak;
            double pz = oyuncu.method_23321() + Math.sin(aci) * uzak;
            class_2338 ayak = null;
            if (yeralti) {
                // Searches 3 blocks above and below the player's height for three stacked air
                // blocks over a block that passes method_26212.
                for (int dy = -3; dy <= 3 && ayak == null; dy++) {
                    class_2338 p = class_2338.method_49637(px, oyuncu.method_23318() + dy, pz);
                    if (dunya.method_8320(p).method_26215() && dunya.method_8320(p.method_10084()).method_26215()
                            && dunya.method_8320(p.method_10086(2)).method_26215()
                            && dunya.method_8320(p.method_10074()).method_26212(dunya, p.method_10074())) ayak = p;
                }
            } else {
                // Surface spots take the heightmap top of the column and are kept only within 10
                // blocks of the player's height and over a block with an empty fluid state.
                int y = dunya.method_8624(class_2902.class_2903.field_13203,
                        class_3532.method_15357(px), class_3532.method_15357(pz));
                class_2338 p = class_2338.method_49637(px, y, pz);
                if (Math.abs(y - oyuncu.method_23318()) <= 10 && dunya.method_8316(p.method_10074()).method_15769()) ayak = p;
            }
            // A failed spot retries with fresh rolls, up to 20 times; a null create aborts the
            // whole attempt so tick leaves the timer untouched.
            if (ayak == null) continue;
            KosanVarligi kosan = SinyalVarliklar.KOSAN.method_5883(dunya, class_3730.field_16467);
            if (kosan == null) return false;
            // The 0.5 offsets centre the runner on the found block.
            kosan.method_5808(ayak.method_10263() + 0.5, ayak.method_10264(), ayak.method_10260() + 0.5, 0, 0);
            kosan.hedefle(oyuncu);
            dunya.method_8649(kosan);
            return true;
        }
        return false;
    }

    // ================================================================== DUVAR KAZMA

    private static boolean tas(class_2680 b) {
        return b.method_26164(class_3481.field_25806)
                || b.method_26164(class_3481.field_28992)
                || b.method_26164(class_3481.field_28993);
    }

    /**
     * Baş hizasında iki blok kalın taş duvar bulursa kazma olayını başlatır;
     * ilerleyiş "kazma_adim" sayacında tutulur.
     */
    public static boolean kazmaBaslat(class_3218 dunya, class_3222 oyuncu, class_5819 rastgele) {
        class_2338 bas = oyuncu.method_24515().method_10084();
        class_2350 yon = oyuncu.method_5735();
        // önce yanlar, sonra arka, en son bakış yönü denenir
        class_2350[] dene = { yon.method_10170(), yon.method_10160(), yon.method_10153(), yon };
        for (class_2350 d : dene) {
            class_2338 yz = bas.method_10093(d);
            // bu yönde art arda iki taş blok olmalı
            if (tas(dunya.method_8320(yz)) && tas(dunya.method_8320(yz.method_10093(d)))) {
                // A stored step of "0" marks the sequence as running; yz, the nearer of the two
                // stone blocks, is what step 10 breaks and what the distance check measures from.
                HikayeVeri.degiskenAyarla(oyuncu, "kazma_adim", "0");
                HikayeVeri.degiskenAyarla(oyuncu, "kazma_yon", d.method_15434());
                HikayeVeri.degiskenAyarla(oyuncu, "kazma_x", String.valueOf(yz.method_10263()));
                HikayeVeri.degiskenAyarla(oyuncu, "kazma_y", String.valueOf(yz.method_10264()));
                HikayeVeri.degiskenAyarla(oyuncu, "kazma_z", String.valueOf(yz.method_10260()));
                return true;
            }
        }
        return false;
    }

    /** Adım 1–8: duvara yaklaşan kazma sesleri (5. adımda fısıltı); 10: duvar taşı kırılır
     *  ve ani korku gösterilir. Oyuncu duvardan uzaklaşırsa olay biter. */
    private static void kazmaTick(class_3218 dunya, class_3222 oyuncu) {
        String s = HikayeVeri.degisken(oyuncu, "kazma_adim");
        if (s == null) return;
        // Advances one step per call, so the whole sequence lasts ten calls unless cut short.
        int adim = Integer.parseInt(s) + 1;
        class_2350 yon = class_2350.method_10168(HikayeVeri.degisken(oyuncu, "kazma_yon"));
        class_2338 yz = new class_2338((int) sayi(oyuncu, "kazma_x"), (int) sayi(oyuncu, "kazma_y"), (int) sayi(oyuncu, "kazma_z"));
        // Ends early on an unknown direction name, past step 14, or once the head is more than 6
        // blocks from yz, 36 being the squared distance.
        if (yon == null || adim > 14 || yz.method_10262(oyuncu.method_24515().method_10084()) > 36) {
            kazmaBitir(oyuncu); return;
        }
        HikayeVeri.degiskenAyarla(oyuncu, "kazma_adim", String.valueOf(adim));
        var rastgele = oyuncu.method_59922();
        if (adim <= 8) {
            // her adımda ses kaynağı duvara bir blok yaklaşır
            class_2338 kaynak = yz.method_10079(yon, 9 - adim);
            for (int i = 0; i < 2; i++)
                dunya.method_8396(null, kaynak, class_3417.field_14658,
                        class_3419.field_15251, 0.7f + adim * 0.06f,
                        0.6f + rastgele.method_43057() * 0.2f);
            // Steps 3 and 6 add a second sound.
            if (adim % 3 == 0)
                dunya.method_8396(null, kaynak, class_3417.field_15026, class_3419.field_15251, 0.8f, 0.7f);
            if (adim == 5) // yarıda fısıltı
                dunya.method_8396(null, kaynak, SinyalSesleri.FISILTI, class_3419.field_15251, 0.6f, 0.6f);
        } else if (adim == 9) {
            // son adım öncesi sessizlik
        } else if (adim == 10) {
            // duvar taşı kırılır
            if (tas(dunya.method_8320(yz))) {
                // Breaks the block only if it is still stone, with particles built from its state;
                // false means it drops nothing. The sound, particles and scare below follow either
                // way.
                dunya.method_65096(new class_2388(class_2398.field_11217, dunya.method_8320(yz)),
                        yz.method_10263() + 0.5, yz.method_10264() + 0.5, yz.method_10260() + 0.5,
                        40, 0.4, 0.4, 0.4, 0.1);
                dunya.method_22352(yz, false);
            }
            dunya.method_8396(null, yz, class_3417.field_28973, class_3419.field_15251, 1.6f, 0.5f);
            dunya.method_65096(class_2398.field_38002, yz.method_10263() + 0.5, yz.method_10264() + 0.5,
                    yz.method_10260() + 0.5, 8, 0.3, 0.3, 0.3, 0.02);
            // zorla skips the cooldown, and "maden" is outside its exempt set, so this also costs
            // 8 sanity.
            AniKorku.zorla(oyuncu, "maden");
            kazmaBitir(oyuncu);
        }
    }

    private static void kazmaBitir(class_3222 oyuncu) {
        // Clearing kazma_adim stops kazmaTick and lets tick schedule another sequence.
        for (String k : new String[] { "kazma_adim", "kazma_yon", "kazma_x", "kazma_y", "kazma_z" })
            HikayeVeri.degiskenAyarla(oyuncu, k, null);
    }

    // ================================================================== KORKULUK

    public static boolean korkulukKur(class_3218 dunya, class_3222 oyuncu, class_5819 rastgele) {
        // One stand is created up front and reused across the 8 tries; if no spot fits it is never
        // added to the world.
        class_1531 s = class_1299.field_6131.method_5883(dunya, class_3730.field_16467);
        if (s == null) return false;
        for (int deneme = 0; deneme < 8; deneme++) {
            // Places ahead of the player within 50 degrees either side, 20..25 blocks away.
            double aci = Math.toRadians(oyuncu.method_36454() + 90 + (rastgele.method_43057() - 0.5) * 100);
            double uzak = 20 + rastgele.method_43048(6);
            double px = oyuncu.method_23317() + Math.cos(aci) * uzak;
            double pz = oyuncu.method_23321() + Math.sin(aci) * uzak;
            int y = dunya.method_8624(class_2902.class_2903.field_13203,
                    class_3532.method_15357(px), class_3532.method_15357(pz));
            // Rejects spots over a block with fluid or more than 8 blocks above or below the
            // player.
            if (!dunya.method_8316(class_2338.method_49637(px, y - 1, pz)).method_15769()
                    || Math.abs(y - oyuncu.method_23318()) > 8) continue;
            s.method_5808(px, y, pz, 0, 0);
            s.method_5673(class_1304.field_6169, new class_1799(class_1802.field_17519));
            s.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8577));
            s.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8570));
            s.method_5780(KORKULUK_ETIKET);
            s.method_5684(true);
            yuzunuCevir(s, oyuncu);
            dunya.method_8649(s);
            // The stored UUID links this stand to the player for korkulukTick, the cleanup sweep
            // and the hit handler; the age counter restarts at 0.
            HikayeVeri.degiskenAyarla(oyuncu, "korkuluk", s.method_5667().toString());
            HikayeVeri.degiskenAyarla(oyuncu, "korkuluk_yas", "0");
            return true;
        }
        return false;
    }

    /**
     * atan2 of the z and x offsets to the player, in degrees minus 90, gives a yaw facing the
     * player, applied through three rotation setters.
     */
    private static void yuzunuCevir(class_1531 s, class_3222 oyuncu) {
        float yaw = (float) (class_3532.method_15349(oyuncu.method_23321() - s.method_23321(),
                oyuncu.method_23317() - s.method_23317()) * (180 / Math.PI)) - 90;
        s.method_36456(yaw); s.method_5636(yaw); s.method_5847(yaw);
    }

    /**
     * Counts as looking when the cosine between the look vector and the direction to the target
     * exceeds 0.8, roughly 37 degrees off centre.
     */
    private static boolean bakiyor(class_3222 oyuncu, class_243 hedef) {
        class_243 yon = hedef.method_1020(oyuncu.method_33571()).method_1029();
        return oyuncu.method_5828(1f).method_1026(yon) > 0.8;
    }

    /** Korkuluğa vurulunca: ani korkuyla dağılır. */
    public static boolean korkulukVuruldu(class_3222 oyuncu, class_1297 hedef) {
        // Anything but a tagged stand returns false and gets no scarecrow handling.
        if (!(hedef instanceof class_1531 s) || !s.method_5752().contains(KORKULUK_ETIKET)) return false;
        if (!(oyuncu.method_51469() instanceof class_3218 dunya)) return false;
        dunya.method_65096(class_2398.field_11237, s.method_23317(), s.method_23318() + 1, s.method_23321(),
                25, 0.3, 0.8, 0.3, 0.03);
        AniKorku.zorla(oyuncu, "korkuluk");
        s.method_31472();
        // Clears the record only when this stand is the hitting player's own; another owner's
        // record is cleared later by their korkulukTick once the entity is gone.
        if (s.method_5667().toString().equals(HikayeVeri.degisken(oyuncu, "korkuluk")))
            HikayeVeri.degiskenAyarla(oyuncu, "korkuluk", null);
        return true;
    }

    private static void korkulukTick(class_3218 dunya, class_3222 oyuncu) {
        String u = HikayeVeri.degisken(oyuncu, "korkuluk");
        if (u == null) return;
        // A stand that is not found or no longer alive just clears the record.
        var ent = dunya.method_66347(UUID.fromString(u));
        if (!(ent instanceof class_1531 s) || !s.method_5805()) {
            HikayeVeri.degiskenAyarla(oyuncu, "korkuluk", null);
            return;
        }
        // Age counts calls, so above 120 the stand leaves quietly.
        int yas = (int) sayi(oyuncu, "korkuluk_yas") + 1;
        HikayeVeri.degiskenAyarla(oyuncu, "korkuluk_yas", String.valueOf(yas));
        double mesafe = Math.sqrt(s.method_5858(oyuncu));
        // süresi doldu veya çok uzaklaştı → sessizce ayrılır
        if (yas > 120 || mesafe > 60) {
            dunya.method_65096(class_2398.field_11237, s.method_23317(), s.method_23318() + 1, s.method_23321(),
                    10, 0.2, 0.6, 0.2, 0.01);
            s.method_31472();
            HikayeVeri.degiskenAyarla(oyuncu, "korkuluk", null);
            return;
        }
        // çok yaklaştı → ani korku ve dağılma
        if (mesafe < 3.5) {
            yuzunuCevir(s, oyuncu);
            dunya.method_8396(null, s.method_24515(), class_3417.field_15037, class_3419.field_15251, 1.5f, 0.5f);
            dunya.method_65096(class_2398.field_11237, s.method_23317(), s.method_23318() + 1, s.method_23321(),
                    25, 0.3, 0.8, 0.3, 0.03);
            AniKorku.zorla(oyuncu, "korkuluk");
            s.method_31472();
            HikayeVeri.degiskenAyarla(oyuncu, "korkuluk", null);
            return;
        }
        // oyuncu bakmıyorken kısa adımlarla yaklaşır
        boolean bak = bakiyor(oyuncu, s.method_73189().method_1031(0, 1.4, 0)) && oyuncu.method_6057(s);
        if (!bak) {
            // Horizontal unit direction toward the player; y is zeroed before normalising.
            class_243 yon = oyuncu.method_73189().method_1020(s.method_73189())
                    .method_18805(1, 0, 1).method_1029();
            // Steps 2..3 blocks but never closer than 2.5 to the player; at 4 blocks away it moves
            // only 1.5.
            double adim = Math.min(mesafe - 2.5, 2.0 + oyuncu.method_59922().method_43058());
            double px = s.method_23317() + yon.field_1352 * adim;
            double pz = s.method_23321() + yon.field_1350 * adim;
            int y = dunya.method_8624(class_2902.class_2903.field_13203,
                    class_3532.method_15357(px), class_3532.method_15357(pz));
            // A target more than 3 blocks above or below the stand is skipped, and the stand stays
            // put this call.
            if (Math.abs(y - s.method_23318()) <= 3) {
                s.method_5808(px, y, pz, s.method_36454(), 0);
                yuzunuCevir(s, oyuncu);
                // One move in three plays a sound.
                if (oyuncu.method_59922().method_43048(3) == 0)
                    dunya.method_8396(null, s.method_24515(), class_3417.field_14573, class_3419.field_15251, 0.6f, 0.6f);
            }
        }
    }
}
