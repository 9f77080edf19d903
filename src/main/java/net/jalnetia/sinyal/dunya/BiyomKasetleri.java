/*
 * Places biome cassette houses for players in the Overworld. tick is called per player. It first
 * checks whether an earlier false coordinate has been reached. Then, on a random one-in-five gate
 * and a cooldown, it accumulates time per biome type in HikayeVeri variables. When a type's
 * counter reaches 20, yerBul picks a spot ahead of the player. olustur builds the house with kur,
 * marks the type as found and reports rounded coordinates. When trust is negative, olustur may
 * report a far trap spot instead, stored in four yalan_ variables that yalanKontrol later
 * consumes. The test methods drive the same path directly.
 */
package net.jalnetia.sinyal.dunya;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3922;
import net.minecraft.class_5819;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.blok.KasetEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.korku.YankiAvi;
import net.jalnetia.sinyal.varlik.Yaratiklar;

/**
 * Biyom kasetleri: oyuncu bir Overworld biyomunda yeterince vakit geçirince yakınına içinde
 * o biyomun kaseti olan küçük bir ev kurulur ve yaklaşık koordinatı bildirilir. Yol ruhu
 * eksideyse bazen yanlış koordinat verilir ve oraya bir tuzak kurulur.
 */
public final class BiyomKasetleri {

    /**
     * The order here is only the display order of bulunanlar; each entry matches a value tur can
     * return.
     */
    public static final List<String> TURLER = List.of(
            "ova", "col", "kar", "bataklik", "orman", "karanlik", "deniz", "dag", "cengel");

    private BiyomKasetleri() {}

    public static String tur(class_3218 dunya, class_2338 p) {
        // Uses the path of the biome's key; a biome without a key yields "", which matches no test
        // and ends in null.
        String ad = dunya.method_23753(p).method_40230().map(k -> k.method_29177().method_12832()).orElse("");
        // Order matters: "dark_forest" must win before the plain "forest" test, and "snowy_beach"
        // is taken as kar before the beach test.
        if (ad.contains("dark_forest") || ad.contains("pale_garden")) return "karanlik";
        if (ad.contains("desert") || ad.contains("badlands")) return "col";
        if (ad.contains("snow") || ad.contains("frozen") || ad.contains("ice") || (ad.contains("grove") && !ad.contains("cherry"))) return "kar";
        if (ad.contains("swamp")) return "bataklik";
        if (ad.contains("jungle") || ad.contains("bamboo")) return "cengel";
        if (ad.contains("beach") || ad.contains("ocean") || ad.contains("shore")) return "deniz";
        if (ad.contains("peak") || ad.contains("slope") || ad.contains("windswept") || ad.contains("stony")) return "dag";
        if (ad.contains("forest") || ad.contains("taiga") || ad.contains("birch")) return "orman";
        if (ad.contains("plains") || ad.contains("meadow") || ad.contains("savanna") || ad.contains("cherry")
                || ad.contains("mushroom") || ad.contains("flower") || ad.contains("river")) return "ova";
        // null means no cassette type; callers skip the biome entirely.
        return null;
    }

    /** Periyodik tarama: süre biyoma göre birikir; dolunca yakındaki uygun bir yere düşürülür. */
    public static void tick(class_3222 o) {
        // Players with no story history are ignored.
        if (HikayeVeri.gecmis(o).isEmpty()) return;
        if (!(o.method_51469() instanceof class_3218 dunya) || dunya.method_27983() != class_1937.field_25179) return;
        // Runs on every call, before the random gate, so an approach to a false spot is noticed
        // promptly.
        yalanKontrol(dunya, o);
        // Only about one call in five goes on to the timing logic.
        if (o.method_59922().method_43048(5) != 0) return;
        long simdi = dunya.method_75260();
        String son = HikayeVeri.degisken(o, "biyom_son_t");
        // The first time through only schedules the earliest check 6000 time units ahead; nothing
        // is counted yet.
        if (son == null) { HikayeVeri.degiskenAyarla(o, "biyom_son_t", String.valueOf(simdi + 6000L)); return; }
        if (simdi < Long.parseLong(son)) return;
        String tur = tur(dunya, o.method_24515());
        // Each type yields one cassette per player, since the flag is never removed here.
        if (tur == null || HikayeVeri.bayraklar(o).contains("biyom_kaset:" + tur)) return;
        // Counters are kept per type and persist across biome changes; +5 per qualifying check
        // means the fourth check in the same type reaches 20.
        int sure = sayi(o, "biyom_sure:" + tur) + 5;
        HikayeVeri.degiskenAyarla(o, "biyom_sure:" + tur, String.valueOf(sure));
        // Once a counter reaches 20 and stays there, every later qualifying check retries
        // placement until one succeeds.
        if (sure < 20) return;
        class_2338 yer = yerBul(dunya, o, tur);
        if (yer == null) return;
        olustur(dunya, o, yer, tur);
    }

    /**
     * A missing or non-numeric value counts as 0.
     */
    private static int sayi(class_3222 o, String ad) {
        try {
            String d = HikayeVeri.degisken(o, ad);
            return d == null ? 0 : Integer.parseInt(d);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void olustur(class_3218 dunya, class_3222 o, class_2338 yer, String tur) {
        // A lie needs a negative GUVEN value and then a 50% roll; otherwise the honest path runs.
        boolean yalan = HikayeVeri.sayi(o, HikayeVeri.GUVEN) < 0 && o.method_59922().method_43057() < 0.5F;
        olustur(dunya, o, yer, tur, yalan);
    }

    private static void olustur(class_3218 dunya, class_3222 o, class_2338 yer, String tur, boolean yalan) {
        if (yalan) {
            class_2338 tuzak = yerBul(dunya, o, tur);
            // The lie needs a second spot that is not null and whose method_10262 value from the
            // real house exceeds 400; if not, control falls through to the honest placement below.
            if (tuzak != null && tuzak.method_10262(yer) > 400.0) {
                // The real house is still built and flagged, but the message reports the trap
                // position; the true position goes into yalan_gx/yalan_gz for the later
                // confession.
                kur(dunya, yer, tur, o.method_59922());
                HikayeVeri.bayrakEkle(o, "biyom_kaset:" + tur);
                HikayeVeri.degiskenAyarla(o, "biyom_son_t", String.valueOf(dunya.method_75260() + 4800L));
                tuzakKur(dunya, tuzak, o.method_59922());
                HikayeVeri.degiskenAyarla(o, "yalan_x", String.valueOf(tuzak.method_10263()));
                HikayeVeri.degiskenAyarla(o, "yalan_z", String.valueOf(tuzak.method_10260()));
                HikayeVeri.degiskenAyarla(o, "yalan_gx", String.valueOf(yer.method_10263()));
                HikayeVeri.degiskenAyarla(o, "yalan_gz", String.valueOf(yer.method_10260()));
                dunya.method_8396(null, o.method_24515(), SinyalSesleri.PARAZIT, class_3419.field_15248, 0.7F, 1.3F);
                // Rounds to the nearest multiple of 5 so only an approximate spot is given: 123 →
                // 24.6 → 25 → 125, and -122 → -24.4 → -24 → -120.
                int x = Math.round(tuzak.method_10263() / 5f) * 5, z = Math.round(tuzak.method_10260() / 5f) * 5;
                class_2561 metin = class_2561.method_43469("deniz.sinyal.biyom." + tur, x, z);
                YankiAvi.denizMetin(o, metin);
                // The same text is also sent through YankiAvi.denizMetin and to the player's
                // action bar.
                o.method_7353(metin.method_27661().method_27692(class_124.field_1062), true);
                return;
            }
        }
        kur(dunya, yer, tur, o.method_59922());
        HikayeVeri.bayrakEkle(o, "biyom_kaset:" + tur);
        HikayeVeri.degiskenAyarla(o, "biyom_son_t", String.valueOf(dunya.method_75260() + 4800L));
        dunya.method_8396(null, o.method_24515(), SinyalSesleri.PARAZIT, class_3419.field_15248, 0.7F, 1.3F);
        int x = Math.round(yer.method_10263() / 5f) * 5, z = Math.round(yer.method_10260() / 5f) * 5;
        class_2561 metin = class_2561.method_43469("deniz.sinyal.biyom." + tur, x, z);
        YankiAvi.denizMetin(o, metin);
        o.method_7353(metin.method_27661().method_27692(class_124.field_1062), true);
    }

    private static void yalanKontrol(class_3218 dunya, class_3222 o) {
        String sx = HikayeVeri.degisken(o, "yalan_x");
        if (sx == null) return;
        // Parsing assumes all four yalan_ variables exist together, which holds because they are
        // written together and cleared together.
        double dx = o.method_23317() - Integer.parseInt(sx), dz = o.method_23321() - Integer.parseInt(HikayeVeri.degisken(o, "yalan_z"));
        // Nothing happens until the player is within a radius of 7 of the stored point (49 = 7²).
        if (dx * dx + dz * dz > 49.0) return;
        int gx = Integer.parseInt(HikayeVeri.degisken(o, "yalan_gx"));
        int gz = Integer.parseInt(HikayeVeri.degisken(o, "yalan_gz"));
        // Clearing comes before the effects, so the trap fires only once.
        for (String k : new String[] {"yalan_x", "yalan_z", "yalan_gx", "yalan_gz"}) HikayeVeri.degiskenAyarla(o, k, null);
        // Subtracting dx and dz gives back the stored coordinates, so p is the trap spot at the
        // player's height.
        class_2338 p = class_2338.method_49637(o.method_23317() - dx, o.method_23318(), o.method_23321() - dz);
        dunya.method_8396(null, p, class_3417.field_38060, class_3419.field_15251, 2.0F, 0.8F);
        o.method_6092(new class_1293(class_1294.field_38092, 160, 0));
        // Summons either 1 or 2 via Yaratiklar.sizintiCagir.
        Yaratiklar.sizintiCagir(dunya, p, 1 + o.method_59922().method_43048(2));
        // The confession reveals the true house coordinates, rounded to multiples of 5 in the same
        // way.
        YankiAvi.denizMetin(o, class_2561.method_43469("deniz.sinyal.yalan.itiraf",
                Math.round(gx / 5f) * 5, Math.round(gz / 5f) * 5));
    }

    /** Yalan konumdaki tuzak: yuvarlak bir zemin, üstü boşaltılır, birkaç süs bloğu ve bir direk. */
    public static void tuzakKur(class_3218 dunya, class_2338 yer, class_5819 r) {
        for (int dx = -3; dx <= 3; dx++) for (int dz = -3; dz <= 3; dz++) {
            // Keeps a rough disc inside the 7x7 square: (3,1) gives 10 and is kept, while (3,2)
            // gives 13 and is skipped.
            if (dx * dx + dz * dz > 10) continue;
            // Works on two layers: the one below yer, which may be replaced, and the one at yer,
            // which may be cleared.
            class_2338 p = yer.method_10069(dx, -1, dz);
            if (dunya.method_8320(p).method_26216() || dunya.method_8320(p).method_45474())
                koy(dunya, p, class_2246.field_37568.method_9564());
            if (dunya.method_8320(p.method_10084()).method_45474())
                koy(dunya, p.method_10084(), class_2246.field_10124.method_9564());
        }
        koy(dunya, yer.method_10069(1, 0, 0), class_2246.field_37571.method_9564());
        koy(dunya, yer.method_10069(-1, 0, 1), class_2246.field_37571.method_9564());
        koy(dunya, yer.method_10069(2, 0, -1), class_2246.field_28108.method_9564());
        koy(dunya, yer.method_10069(-2, 0, -2), class_2246.field_28108.method_9564());
        koy(dunya, yer.method_10069(0, 0, 2), class_2246.field_28108.method_9564());
        // A 6-high column at (-2, 2) with a different block on top at height 6.
        for (int y = 0; y < 6; y++) koy(dunya, yer.method_10069(-2, y, 2),
                class_2246.field_10576.method_9564());
        koy(dunya, yer.method_10069(-2, 6, 2), class_2246.field_22110.method_9564());
    }

    /** Bulunulan biyomun kasetini yalanla kurmayı dener; tuzak kurulduysa true döner. */
    public static boolean testYalan(class_3222 o) {
        // Unlike tick, this needs no story history or cooldown, and it always tries to lie.
        if (!(o.method_51469() instanceof class_3218 dunya)) return false;
        String tur = tur(dunya, o.method_24515());
        if (tur == null) return false;
        class_2338 yer = yerBul(dunya, o, tur);
        if (yer == null) return false;
        olustur(dunya, o, yer, tur, true);
        // Success is read back from yalan_x, since olustur silently builds an honest house when no
        // far trap spot is found.
        return HikayeVeri.degisken(o, "yalan_x") != null;
    }

    /** Bulunulan biyomun kasetini hemen kurar, kurulan yeri döndürür. */
    public static class_2338 testKur(class_3222 o) {
        if (!(o.method_51469() instanceof class_3218 dunya)) return null;
        String tur = tur(dunya, o.method_24515());
        if (tur == null) return null;
        class_2338 yer = yerBul(dunya, o, tur);
        // When yerBul finds nothing, the house goes 12 blocks from the player along
        // o.method_5735(), at the same surface height query yerBul uses.
        if (yer == null) yer = dunya.method_8598(class_2902.class_2903.field_13203,
                o.method_24515().method_10079(o.method_5735(), 12));
        olustur(dunya, o, yer, tur, false);
        return yer;
    }

    public static String bulunanlar(class_3222 o) {
        StringBuilder sb = new StringBuilder();
        // Produces for example "[x] ova  [ ] col ..."; trim drops the trailing spaces.
        for (String t : TURLER)
            sb.append(HikayeVeri.bayraklar(o).contains("biyom_kaset:" + t) ? "[x] " : "[ ] ").append(t).append("  ");
        return sb.toString().trim();
    }

    /** Oyuncunun önünde 30-54 blok uzakta, tercihen aynı biyoma düşen bir zemin noktası. */
    private static class_2338 yerBul(class_3218 dunya, class_3222 o, String tur) {
        var r = o.method_59922();
        class_2338 yedek = null; // biyom tutmazsa ilk geçerli nokta
        // Up to 16 random attempts; a spot in the matching biome ends the search early.
        for (int deneme = 0; deneme < 16; deneme++) {
            // Takes method_36454() plus 90 degrees and spreads it by up to ±70 degrees, since a
            // random value in [0,1) gives (r-0.5)*140.
            double aci = Math.toRadians(o.method_36454() + 90 + (r.method_43057() - 0.5) * 140);
            // Distance runs from 30 to 54 blocks.
            double u = 30 + r.method_43048(25);
            int x = (int) Math.round(o.method_23317() + Math.cos(aci) * u), z = (int) Math.round(o.method_23321() + Math.sin(aci) * u);
            // x>>4 and z>>4 turn block coordinates into chunk coordinates; an attempt is dropped
            // when method_8393 rejects that chunk.
            if (!dunya.method_8393(x >> 4, z >> 4)) continue;
            class_2338 zemin = dunya.method_8598(class_2902.class_2903.field_13203, new class_2338(x, 0, z));
            // Rejects surface results at or just above the world's minimum height.
            if (zemin.method_10264() <= dunya.method_31607() + 1) continue;
            boolean suda = !dunya.method_8316(zemin.method_10074()).method_15769();
            // Spots on fluid are accepted only for bataklik and deniz.
            if (suda && !tur.equals("bataklik") && !tur.equals("deniz")) continue; // suya sadece su biyomlarında
            // The first acceptable spot in any biome is kept, so null results only when all 16
            // attempts are rejected.
            if (yedek == null) yedek = zemin;
            if (tur.equals(tur(dunya, zemin))) return zemin;
        }
        return yedek;
    }

    private static void koy(class_3218 dunya, class_2338 p, class_2680 s) {
        dunya.method_8652(p, s, 3);
    }

    /** Tabanın altındaki boşluğu ya da sıvıyı en fazla 5 blok derinliğe kadar doldurur. */
    private static void zeminDoldur(class_3218 dunya, class_2338 p, class_2680 malzeme) {
        for (int i = 1; i < 6; i++) {
            // Fills downward from 1 to 5 below p and stops at the first position that fails
            // method_45474 and holds no fluid.
            if (!dunya.method_8320(p.method_10087(i)).method_45474() && dunya.method_8316(p.method_10087(i)).method_15769()) return;
            koy(dunya, p.method_10087(i), malzeme);
        }
    }

    /** 5x5 biyom evi: taban, köşe direkleri, çatı, biyoma göre ekler, sandık ve anten. */
    public static void kur(class_3218 dunya, class_2338 yer, String tur, class_5819 r) {
        class_2680 taban, duvar, cati;
        // orman has no case of its own and falls to default, as would any unexpected type.
        switch (tur) {
            case "col" -> { taban = class_2246.field_9979.method_9564(); duvar = class_2246.field_10620.method_9564(); cati = class_2246.field_10446.method_9564(); }
            case "kar" -> { taban = class_2246.field_10225.method_9564(); duvar = class_2246.field_9975.method_9564(); cati = class_2246.field_10071.method_9564(); }
            case "bataklik" -> { taban = class_2246.field_37577.method_9564(); duvar = class_2246.field_37565.method_9564(); cati = class_2246.field_37564.method_9564(); }
            case "karanlik" -> { taban = class_2246.field_9989.method_9564(); duvar = class_2246.field_9990.method_9564(); cati = class_2246.field_10124.method_9564(); }
            case "deniz" -> { taban = class_2246.field_10056.method_9564(); duvar = class_2246.field_10252.method_9564(); cati = class_2246.field_10131.method_9564(); }
            case "dag" -> { taban = class_2246.field_10445.method_9564(); duvar = class_2246.field_10625.method_9564(); cati = class_2246.field_10124.method_9564(); }
            case "ova" -> { taban = class_2246.field_10161.method_9564(); duvar = class_2246.field_10620.method_9564(); cati = class_2246.field_10359.method_9564(); }
            case "cengel" -> { taban = class_2246.field_9989.method_9564(); duvar = class_2246.field_10319.method_9564(); cati = class_2246.field_10617.method_9564(); }
            default -> { taban = class_2246.field_9975.method_9564(); duvar = class_2246.field_10020.method_9564(); cati = class_2246.field_10071.method_9564(); }
        }
        // bataklık/orman: ev yüksekte kurulur; direkler aşağıda zemine uzanır
        boolean yuksek = tur.equals("bataklik") || tur.equals("orman");
        // yer stays the ground reference while merkez is lifted 4 for orman and 2 for bataklik;
        // the floor is always one below merkez.
        class_2338 merkez = yuksek ? yer.method_10086(tur.equals("orman") ? 4 : 2) : yer;
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
            class_2338 p = merkez.method_10069(dx, -1, dz);
            koy(dunya, p, taban);
            // Ground-level houses fill gaps under the floor; raised houses rely on the stilts
            // instead.
            if (!yuksek) zeminDoldur(dunya, p, taban);
            // Clears four layers above the floor across the whole 5x5 footprint before anything is
            // built inside.
            for (int y = 0; y < 4; y++) {
                class_2338 h = merkez.method_10069(dx, y, dz);
                if (!dunya.method_8320(h).method_26215()) koy(dunya, h, class_2246.field_10124.method_9564());
            }
        }
        // Stilts go down from under the floor while the block is passable or fluid, stopping 3
        // below yer.
        if (yuksek) for (int[] k : new int[][] {{-2, -2}, {2, -2}, {-2, 2}, {2, 2}}) {
            // altı boşsa direği zemine kadar uzat
            for (class_2338 p = merkez.method_10069(k[0], -2, k[1]);
                    p.method_10264() > yer.method_10264() - 4
                            && (dunya.method_8320(p).method_45474() || !dunya.method_8316(p).method_15769());
                    p = p.method_10074())
                koy(dunya, p, tur.equals("orman") ? class_2246.field_10037.method_9564() : class_2246.field_37545.method_9564());
        }
        if (tur.equals("orman")) {
            // For orman the column and ladder start at ground level and run up to the raised
            // floor, which sits at yer+3.
            for (int y = 0; y < 4; y++) koy(dunya, yer.method_10069(0, y, -2), class_2246.field_10037.method_9564());
            for (int y = 0; y < 5; y++) koy(dunya, yer.method_10069(0, y, -3),  // yukarı çıkan merdiven
                    class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, class_2350.field_11043));
        }
        // Posts fill heights 0 and 1; the roof sits at height 2.
        for (int[] k : new int[][] {{-2, -2}, {2, -2}, {-2, 2}, {2, 2}}) // köşe direkler
            for (int y = 0; y < 2; y++) koy(dunya, merkez.method_10069(k[0], y, k[1]), duvar);
        if (!cati.method_26215()) for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++)
            koy(dunya, merkez.method_10069(dx, 2, dz), cati);
        if (tur.equals("kar")) { // kapı boşluklu duvarlar + sönük ocak
            for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++)
                if (Math.abs(dx) == 2 || Math.abs(dz) == 2) {
                    // Leaves the gap at (0, 0, 2) as a doorway; the upper row is closed all round.
                    if (dx != 0 || dz != 2) koy(dunya, merkez.method_10069(dx, 0, dz), duvar);
                    koy(dunya, merkez.method_10069(dx, 1, dz), duvar);
                }
            koy(dunya, merkez.method_10069(1, 0, -1), class_2246.field_17350.method_9564().method_11657(class_3922.field_17352, false));
        }
        // This runs after the corner posts, so it can also replace them at height 0.
        if (tur.equals("karanlik")) // zemine rastgele serpilen bloklar
            for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++)
                if (r.method_43048(3) == 0) koy(dunya, merkez.method_10069(dx, 0, dz), class_2246.field_37569.method_9564());
        if (tur.equals("deniz")) { // köşede tepeli direk
            for (int y = 0; y < 6; y++) koy(dunya, merkez.method_10069(2, y, 2), class_2246.field_10056.method_9564());
            koy(dunya, merkez.method_10069(2, 6, 2), class_2246.field_10174.method_9564());
        }
        // Placed after the scattered blocks, so the centre always holds the chest.
        class_2338 sandik = merkez.method_10069(0, 0, 0);
        koy(dunya, sandik, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, class_2350.field_11035));
        // Slots are filled only when the block entity is a class_2595; the cassette id is "b_"
        // plus the type.
        if (dunya.method_8321(sandik) instanceof class_2595 c) {
            c.method_5447(13, KasetEsyasi.olustur("b_" + tur));
            c.method_5447(11, new class_1799(SinyalBloklari.PIL, 1 + r.method_43048(2)));
            c.method_5447(15, new class_1799(class_1802.field_8229, 2));
        }
        // Starts at roof height above the (-2, -2) corner post, so the lamp ends up 8 above the
        // base of merkez.
        class_2338 anten = merkez.method_10069(-2, 2, -2); // köşedeki anten kulesi
        for (int y = 0; y < 6; y++) koy(dunya, anten.method_10086(y), class_2246.field_10576.method_9564());
        koy(dunya, anten.method_10086(6), SinyalBloklari.ANTEN_LAMBASI.method_9564());
    }
}
