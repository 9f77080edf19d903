/*
 * Runs optional scares for players far enough into the story. Each scare is gated by hikayede and
 * by a per-player timer or cooldown stored as a string variable in HikayeVeri. On waking, uyandi
 * may call yatakKorkusu, which spawns a tagged mimic beside the bed and records it in
 * YATAKTAKILER; dunyaTick then drives each recorded mimic until it stands, turns to the player and
 * vanishes with a forced scare. sandikAcildi sometimes opens SahteSandik, a 27-slot menu holding
 * the player's own head, instead of the chest. tick schedules fake chat lines and, when other
 * story players exist, messages that name one of them.
 */
package net.jalnetia.sinyal.korku;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_3917;
import net.minecraft.class_4050;
import net.minecraft.class_747;
import net.minecraft.class_9296;
import net.minecraft.class_9334;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;
import net.jalnetia.sinyal.varlik.TaklitciVarligi;

/**
 * Hikâyede ilerlemiş oyunculara ek korkular: yatağın yanında beliren
 * taklitçi, içinde oyuncunun kendi kafası duran sahte sandık, sahte sohbet
 * satırları ve başka bir oyuncunun adını anan fitne iletileri.
 */
public final class EkKorkular {
    /**
     * Number of numbered chat translation keys: sohbetGonder appends an index from 0 to 7 to
     * "sohbet.sinyal.".
     */
    private static final int SOHBET_SAYISI = 8;
    /**
     * Number of fitne translation keys: fitneGonder appends an index from 0 to 5 to
     * "deniz.sinyal.fitne.".
     */
    private static final int FITNE_SAYISI = 6;

    private EkKorkular() {}

    /** Gün 4 notunu görmüş, huzurlu sona ulaşmamış ve korkuları kapatmamış oyuncular. */
    private static boolean hikayede(class_3222 p) {
        // Eligibility needs the "not:m_gun4" flag, no "son_huzur" flag, both player checks false
        // and "jumpscare_kapali" not equal to "1". A missing variable counts as enabled, because
        // "1".equals(null) is false.
        var bay = HikayeVeri.bayraklar(p);
        return bay.contains("not:m_gun4") && !bay.contains("son_huzur")
                && !p.method_68878() && !p.method_7325()
                && !"1".equals(HikayeVeri.degisken(p, "jumpscare_kapali"));
    }

    /**
     * Both a missing and a non-numeric value read as 0. tick treats 0 as a timer not yet
     * scheduled, and the other callers treat it as no wait pending.
     */
    private static long uzun(class_3222 p, String anahtar) {
        try {
            String d = HikayeVeri.degisken(p, anahtar);
            return d == null ? 0 : Long.parseLong(d);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------- 1. yatakta kendi taklidi ----------

    /** Uyanınca, bekleme günü geçmişse 1/5 şansla yatağın yanında taklitçi belirir. */
    public static void uyandi(class_3222 p, class_2338 yatak) {
        if (!hikayede(p) || !(p.method_51469() instanceof class_3218 dunya)
                || dunya.method_27983() != class_1937.field_25179) return;
        // Whole days from the time value, for example 50000 / 24000 = 2. This is compared with
        // "yatak_gun", which yatakKorkusu sets two days ahead.
        long gun = dunya.method_8532() / 24000L;
        if (gun < uzun(p, "yatak_gun")) return;
        // A failed roll leaves "yatak_gun" untouched, so every later wake-up past the cooldown
        // rolls again.
        if (p.method_59922().method_43048(5) != 0) return;
        yatakKorkusu(dunya, p, yatak);
    }

    /**
     * Maps a mimic UUID to {owner UUID, Integer tick counter, owner x, owner z at spawn};
     * dunyaTick casts the slots by this order. The map lives only in memory, so tagged mimics left
     * over after a restart are unrecorded and the periodic sweep in dunyaTick removes them.
     */
    private static final Map<UUID, Object[]> YATAKTAKILER = new HashMap<>();
    /** Yatakta doğan taklitçilerin işareti. */
    public static final String YATAK_ETIKET = "sinyal_yatak";

    public static boolean yatakKorkusu(class_3218 dunya, class_3222 p, class_2338 yatak) {
        // Yatağın çevresinde, altı sağlam iki blokluk boş bir yer.
        class_2338 yer = null;
        // Scans the 5x5 square at bed height around the bed and stops at the first cell that fits.
        // Cells within distance 1 of the bed or the player's block are skipped.
        for (class_2338 konum : class_2338.method_10097(yatak.method_10069(-2, 0, -2), yatak.method_10069(2, 0, 2))) {
            if (konum.method_10262(yatak) < 1.0 || konum.method_10262(p.method_24515()) < 1.0) continue;
            if (dunya.method_8320(konum).method_26215() && dunya.method_8320(konum.method_10084()).method_26215()
                    && dunya.method_8320(konum.method_10074()).method_26212(dunya, konum.method_10074())) {
                yer = konum.method_10062();
                break;
            }
        }
        // With no fitting cell, the method returns before "yatak_gun" is written, so no cooldown
        // starts.
        if (yer == null) return false;
        var taklitci = SinyalVarliklar.TAKLITCI.method_5883(dunya, class_3730.field_16467);
        if (taklitci == null) return false;
        taklitci.method_5808(yer.method_10263() + 0.5, yer.method_10264(), yer.method_10260() + 0.5, p.method_36454(), 0);
        taklitci.taklitEt(p);
        taklitci.method_5980(null);
        taklitci.method_5977(true);
        taklitci.method_5684(true);
        taklitci.method_5780(YATAK_ETIKET);
        taklitci.method_5971();
        dunya.method_8649(taklitci);
        taklitci.method_18402(yer);
        taklitci.method_18380(class_4050.field_18078);
        // The counter starts at 0, and the owner's x and z are recorded so dunyaTick can measure
        // how far the player has moved since the spawn.
        YATAKTAKILER.put(taklitci.method_5667(), new Object[]{p.method_5667(), 0, p.method_23317(), p.method_23321()});
        // The cooldown day is today plus two: a scare on day 7 stores 9, and uyandi returns early
        // while gun is below 9.
        HikayeVeri.degiskenAyarla(p, "yatak_gun", String.valueOf(dunya.method_8532() / 24000 + 2));
        dunya.method_8396(null, yer, class_3417.field_14726, class_3419.field_15251, 0.4f, 0.8f);
        return true;
    }

    /** Yatak taklitçilerini uuid üzerinden her tick yönetir. */
    public static void dunyaTick(class_3218 dunya) {
        // Takipte olmayan yatak taklitçilerini temizle.
        if (dunya.method_75260() % 100L == 0L) {
            // Every 100 time units, each player's surroundings within 96 are searched for mimics
            // that carry YATAK_ETIKET but have no map entry, and those mimics are discarded.
            for (var yakin : dunya.method_18456()) {
                for (var t : dunya.method_8390(TaklitciVarligi.class,
                        yakin.method_5829().method_1014(96), e -> e.method_5752().contains(YATAK_ETIKET)
                                && !YATAKTAKILER.containsKey(e.method_5667()))) {
                    t.method_31472();
                }
            }
        }
        if (YATAKTAKILER.isEmpty()) return;
        var it = YATAKTAKILER.entrySet().iterator();
        while (it.hasNext()) {
            var e = it.next();
            // The map is shared by every world's dunyaTick, so a mimic not found in this world is
            // kept for another world or a later tick.
            if (!(dunya.method_66347(e.getKey()) instanceof TaklitciVarligi tk)) continue;
            Object[] d = e.getValue();
            // If the owner is not in this world, the mimic is removed and its entry dropped.
            if (!(dunya.method_66347((UUID) d[0]) instanceof class_3222 p)) {
                tk.method_31472();
                it.remove();
                continue;
            }
            // Geçen tick sayısı
            int sayac = (int) d[1] + 1;
            d[1] = sayac;
            // kalk turns true once the pose differs from the one set at spawn, that is, after the
            // mimic has stood up.
            boolean kalk = tk.method_18376() != class_4050.field_18078;
            // Horizontal distance from the position recorded at spawn. Moving from (10, 10) to
            // (11, 10.8) gives about 1.28, which is above 1.2 and triggers the stand-up.
            double uz = Math.hypot(p.method_23317() - (double) d[2], p.method_23321() - (double) d[3]);
            // Oyuncu yerinden kıpırdayınca ya da süre dolunca ayağa kalkıp ona döner.
            if (!kalk && (uz > 1.2 || sayac > 120)) {
                tk.method_18399();
                tk.method_18380(class_4050.field_18076);
                // The angle from the mimic to the player, converted from radians to degrees and
                // offset by -90. The same yaw is given to all three angle setters below.
                float yaw = (float) (class_3532.method_15349(p.method_23321() - tk.method_23321(),
                        p.method_23317() - tk.method_23317()) * (180 / Math.PI)) - 90;
                tk.method_36456(yaw);
                tk.method_5847(yaw);
                tk.method_5636(yaw);
                dunya.method_8396(null, tk.method_24515(), class_3417.field_14726,
                        class_3419.field_15251, 0.9f, 0.6f);
                // Resetting the counter makes the vanish phase count from the moment the mimic
                // stands up.
                d[1] = 0;
                continue;
            }
            // After standing, the mimic waits more than 30 ticks, then emits particles, is removed
            // and forces the "ayna" scare. The full sequence is up to 120 ticks lying down, then
            // 31 ticks standing.
            if (!kalk || sayac <= 30) continue;
            dunya.method_65096(class_2398.field_38002,
                    tk.method_23317(), tk.method_23323(0.5), tk.method_23321(), 20, 0.3, 0.6, 0.3, 0.03);
            dunya.method_65096(class_2398.field_11237,
                    tk.method_23317(), tk.method_23323(0.5), tk.method_23321(), 15, 0.3, 0.6, 0.3, 0.01);
            tk.method_31472();
            it.remove();
            AniKorku.zorla(p, "ayna");
        }
    }

    // ---------- 2. sahte sandık ----------

    /** Sandık açılınca ara sıra gerçeğinin yerine sahtesi açılır. true: sahte açıldı. */
    public static boolean sandikAcildi(class_3222 p, class_2338 pos) {
        // The sneak-style player check and the server-world check both return false, meaning no
        // fake chest was opened.
        if (!hikayede(p) || p.method_5715()
                || !(p.method_51469() instanceof class_3218 dunya)) {
            return false;
        }
        var durum = dunya.method_8320(pos);
        if (!(durum.method_26204() instanceof class_2281)) return false;
        long simdi = dunya.method_75260();
        // "sandik_t" holds the earliest time of the next fake chest, on the same counter as simdi.
        if (simdi < uzun(p, "sandik_t")) return false;
        // 1 in 25 per eligible opening. A failed roll sets no cooldown.
        if (p.method_59922().method_43048(25) != 0) return false;
        // After a fake chest opens, the next one waits at least 18000 on the same time counter.
        HikayeVeri.degiskenAyarla(p, "sandik_t", String.valueOf(simdi + 18000));
        sahteSandikAc(p, pos);
        return true;
    }

    /** Rastgele bir yuvasında oyuncunun kendi kafası duran sahte bir sandık açar. */
    public static void sahteSandikAc(class_3222 p, class_2338 pos) {
        class_3218 dunya = p.method_51469();
        dunya.method_8396(null, pos, class_3417.field_14982, class_3419.field_15245, 0.5f, 0.9f);
        // The head slot is drawn from 0 to 26, matching the 27-slot container built in
        // SahteSandik.
        int kafaSlot = p.method_59922().method_43048(27);
        // The menu lambda ignores its own player argument and builds the head from p.
        p.method_17355(new class_747(
                (sid, inv, oyuncu) -> new SahteSandik(sid, inv, kafaSlot, p, pos),
                class_2561.method_43471("container.chest")));
    }

    /**
     * 27'lik bir sandık gibi açılır; yuvalardan birinde oyuncunun kendi kafası
     * vardır. Kafaya dokununca sandık boşalır, kapanır ve ekran sarsılır.
     */
    public static class SahteSandik extends class_1707 {
        private final int kafaSlot;
        private final class_2338 sandik;
        /**
         * Makes the head click one-shot: after it is set, every click is ignored.
         */
        private boolean bitti;

        public SahteSandik(int sid, class_1661 playerInventory,
                           int kafaSlot, class_3222 kafasiOyuncu, class_2338 sandik) {
            // A fresh 27-slot container with 3 rows, filled only with the head.
            super(class_3917.field_17326, sid, playerInventory,
                    new class_1277(27), 3);
            this.kafaSlot = kafaSlot;
            this.sandik = sandik;
            var kafa = new class_1799(class_1802.field_8575);
            kafa.method_57379(class_9334.field_49617,
                    class_9296.method_73312(kafasiOyuncu.method_5667()));
            kafa.method_57379(class_9334.field_49631,
                    class_2561.method_43470(kafasiOyuncu.method_5477().getString())
                            .method_27695(class_124.field_1062, class_124.field_1056));
            method_7629().method_5447(kafaSlot, kafa);
        }

        @Override
        public void method_7593(int slot, int button, class_1713 action,
                                class_1657 player) {
            // No click reaches the inherited handler, so items in any other slot cannot be moved
            // at all.
            if (bitti) return;
            if (slot == kafaSlot && player instanceof class_3222 sp) {
                bitti = true;
                // The container is emptied before the menu closes, so the head cannot be kept.
                method_7629().method_5448();
                var dunya = sp.method_51469();
                dunya.method_8396(null, sandik, class_3417.field_14823,
                        class_3419.field_15245, 1.0f, 0.5f);
                dunya.method_8396(null, sandik, SinyalSesleri.FISILTI,
                        class_3419.field_15251, 0.8f, 0.7f);
                sp.method_7346();
                AkilSagligi.sars(sp, 6f);
            }
        }

        @Override
        public class_1799 method_7601(class_1657 player, int slot) {
            // Returning an empty stack for every slot makes shift-transfers move nothing.
            return class_1799.field_8037;
        }

        @Override
        public void method_7595(class_1657 player) {
            // The container is cleared before the inherited close logic runs, whether or not the
            // head was clicked.
            method_7629().method_5448();
            super.method_7595(player);
        }
    }

    // ---------- 3. sahte sohbet ve fitne ----------

    /** Sahte sohbet ve fitne iletilerinin zamanlayıcıları. */
    public static void tick(class_3222 p) {
        if (!hikayede(p) || !(p.method_51469() instanceof class_3218 dunya)) return;
        long simdi = dunya.method_75260();
        var rnd = p.method_59922();
        // Sahte sohbet satırı
        long st = uzun(p, "sohbet_t");
        if (st == 0) HikayeVeri.degiskenAyarla(p, "sohbet_t", String.valueOf(simdi + 6000));
        else if (simdi >= st && rnd.method_43048(30) == 0) {
            // The next delay is 20 × (540 to 899) × korkuCarpani; for example, a roll of 100 with
            // a multiplier of 1 gives 12800.
            HikayeVeri.degiskenAyarla(p, "sohbet_t", String.valueOf(simdi
                    + (long) (20L * (540 + rnd.method_43048(360)) * AkilSagligi.korkuCarpani(p))));
            sohbetGonder(p);
        }
        // Fitne iletisi: yalnızca hikâyedeki başka oyuncular varsa
        var diger = digerOyuncular(p);
        // Without other story players, fitne is skipped entirely, including its first scheduling.
        if (diger.isEmpty()) return;
        long ft = uzun(p, "fitne_t");
        if (ft == 0) HikayeVeri.degiskenAyarla(p, "fitne_t", String.valueOf(simdi + 8000));
        else if (simdi >= ft && rnd.method_43048(30) == 0) {
            // The next delay is 20 × (900 to 1499); a roll of 0 gives 18000.
            HikayeVeri.degiskenAyarla(p, "fitne_t", String.valueOf(simdi + 20L * (900 + rnd.method_43048(600))));
            fitneGonder(p, diger.get(rnd.method_43048(diger.size())).method_5477().getString());
        }
    }

    /** Oyuncunun kendisinden ya da hikâyedeki başka bir oyuncudan geliyormuş gibi sahte bir sohbet satırı. */
    public static void sohbetGonder(class_3222 p) {
        var rnd = p.method_59922();
        var diger = digerOyuncular(p);
        // When other story players exist, a coin flip chooses one of them at random or p's own
        // name as the apparent sender.
        String kim = (!diger.isEmpty() && rnd.method_43056())
                ? diger.get(rnd.method_43048(diger.size())).method_5477().getString() : p.method_5477().getString();
        // Shaped like an ordinary chat line but sent to p alone.
        p.method_7353(class_2561.method_43469("chat.type.text",
                class_2561.method_43470(kim), class_2561.method_43471("sohbet.sinyal." + rnd.method_43048(SOHBET_SAYISI))), false);
    }

    /** Başka bir hikâye oyuncusunun adını anan fitne iletisi. */
    public static void fitneGonder(class_3222 p, String digerAd) {
        YankiAvi.denizMetin(p, class_2561.method_43469("deniz.sinyal.fitne."
                + p.method_59922().method_43048(FITNE_SAYISI), digerAd));
    }

    /**
     * Players on p's server other than p whose story history is non-empty. Both tick and
     * sohbetGonder use this list.
     */
    private static List<class_3222> digerOyuncular(class_3222 p) {
        var liste = new ArrayList<class_3222>();
        for (var x : p.method_51469().method_8503().method_3760().method_14571()) {
            if (x != p && !HikayeVeri.gecmis(x).isEmpty()) liste.add(x);
        }
        return liste;
    }
}
