/*
 * Disguised copies of animals and villagers are spawned near each player, driven to watch and
 * follow them, and revealed with a scream, particles and a story effect. The per-player tick
 * registers nearby tagged mobs in TAKIP and, when engel finds no block, calls hayvanSec and
 * koyluSec. Those two keep their spawn timers and the UUID of the current copy in HikayeVeri
 * string variables, and isaretle tags and records each copy. The per-world dunyaTick walks TAKIP,
 * counts stare ticks in BAKIS and calls ac to reveal a copy. After that, sonTick counts down the
 * ACILAN entry and ends in coz or koyluDonus. All five maps are static and keyed by entity UUID,
 * so every world and player shares them.
 */
package net.jalnetia.sinyal.korku;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1321;
import net.minecraft.class_1429;
import net.minecraft.class_1433;
import net.minecraft.class_1477;
import net.minecraft.class_1496;
import net.minecraft.class_1569;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_3852;
import net.minecraft.class_4140;
import net.minecraft.class_5250;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9290;
import net.minecraft.class_9296;
import net.minecraft.class_9306;
import net.minecraft.class_9334;
import net.jalnetia.sinyal.Basarimlar;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.hikaye.Bozulma;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.hikaye.Yayinci;
import net.jalnetia.sinyal.mixin.MobSesErisim;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;
import net.jalnetia.sinyal.varlik.Yaratiklar;

/**
 * Sahte hayvanlar ve sahte koylular: gerçeklerinin kopyası olarak çıkar,
 * oyuncuya bakar, uzun bakılınca ya da çok yaklaşılınca açılır.
 */
public final class SahteHayvan {

    /** Sahte varlıkları işaretleyen komut etiketi. */
    public static final String ETIKET = "sinyal_sahte";

    // İzlenen sahteler
    private static final Set<UUID> TAKIP = new HashSet<>();
    // Bakış sayaçları: oyuncunun sahteye kaç tik baktığı
    private static final Map<UUID, Integer> BAKIS = new HashMap<>();
    // Açılan sahte → {kalan tik, aşama}
    private static final Map<UUID, int[]> ACILAN = new HashMap<>();
    /** Oyuncuya dönüp bakan yakın varlıklar — {uuid, kalan tik} */
    private static final Map<UUID, Integer> DONEN = new HashMap<>();
    /** Takas yapan sahte koylular — {koylu, müşteri} */
    private static final Map<UUID, UUID> MUSTERI = new HashMap<>();

    private SahteHayvan() {
    }

    /**
     * The tag alone is not enough: only class_1429, class_1646 and the two denizli types can count
     * as fake, so a tagged mob of any other type is ignored everywhere.
     */
    public static boolean sahteMi(class_1297 e) {
        return (e instanceof class_1429 || e instanceof class_1646 || denizli(e))
                && e.method_5752().contains(ETIKET);
    }

    /**
     * Builds the key passed to AniKorku.zorla. Villagers, the two types mapped to hayvan_inek, and
     * three more types get fixed keys. Any other type falls back to "hayvan:" plus its registry
     * id.
     */
    private static String tur(class_1297 e) {
        var t = e.method_5864();
        if (t == class_1299.field_6077) return "hayvan_koylu";
        if (t == class_1299.field_6085 || t == class_1299.field_6143) {
            return "hayvan_inek";
        }
        if (t == class_1299.field_6093) return "hayvan_domuz";
        if (t == class_1299.field_6132) return "hayvan_tavuk";
        if (t == class_1299.field_6115) return "hayvan_koyun";
        return "hayvan:" + class_7923.field_41177.method_10221(t);
    }

    /** Sahtenin sesi gerçeğinin ortam sesidir; yoksa bir yedek ses. */
    private static class_3414 ses(class_1297 e) {
        // Villagers always use one fixed sound. Other mobs read their own sound through the
        // MobSesErisim accessor. A mob that is not a class_1308, or whose accessor returns null,
        // gets the second fixed sound.
        if (e.method_5864() == class_1299.field_6077) return class_3417.field_15175;
        class_3414 s = e instanceof class_1308 m ? ((MobSesErisim) m).sinyal$ortamSesi() : null;
        return s != null ? s : class_3417.field_14603;
    }

    /**
     * Marks the two types that kopyala places in water and that hayvanSec may produce through
     * denizSurusu.
     */
    private static boolean denizli(class_1297 e) {
        return e instanceof class_1477 || e instanceof class_1433;
    }

    /**
     * Decides which real mobs kopyala may copy. Sea types get a shorter list of checks than
     * class_1429. Excluding sahteMi means a copy is never copied again, and class_1321 or
     * class_1496 mobs are refused only when their own check is true.
     */
    private static boolean uygun(class_1297 e) {
        if (denizli(e)) {
            return e instanceof class_1308 m && !m.method_6109() && !m.method_16914()
                    && !m.method_60953() && !sahteMi(m);
        }
        return e instanceof class_1429 a && !(e instanceof class_1569)
                && !a.method_6109() && !a.method_60953() && !a.method_16914()
                && !a.method_5765() && !a.method_5782() && !sahteMi(a)
                && !(a instanceof class_1321 t && t.method_6181())
                && !(a instanceof class_1496 h && h.method_6727());
    }

    /** Sahtelerin çıkmasını engelleyen durumun çeviri anahtarı; engel yoksa null. */
    public static String engel(class_3222 o) {
        // The checks run in order and the first match wins. A player with an empty history gets
        // "baslamadi" even in creative, and a "savas" flag blocks only until "savas_bitti" is also
        // set.
        if (HikayeVeri.gecmis(o).isEmpty()) return "komut.sinyal.test.hayvan.baslamadi";
        if ("1".equals(HikayeVeri.degisken(o, "hayvan_kapali"))) return "komut.sinyal.test.hayvan.kapali";
        var b = HikayeVeri.bayraklar(o);
        if (b.contains("savas") && !b.contains("savas_bitti")) return "komut.sinyal.test.hayvan.savas";
        if (b.contains("son_huzur")) return "komut.sinyal.test.hayvan.huzur";
        if (o.method_51469().method_27983() != class_1937.field_25179) {
            return "komut.sinyal.test.hayvan.boyut";
        }
        if (o.method_7325() || o.method_68878()) return "komut.sinyal.test.hayvan.yaratici";
        return null;
    }

    private static boolean aktif(class_3222 o) {
        // Both spawn paths run only when no block applies. Revealing still works while blocked,
        // because tick tracks copies before this check.
        return engel(o) == null;
    }

    /** @return sahte ortadaysa -1, yoksa sıradaki sahteye kalan saniye */
    public static long kalanSaniye(class_3222 o) {
        // Returns 0 outside a server world, and -1 while a copy is alive and within 64 blocks. The
        // 45 used before any timer exists matches the 900-tick first delay that hayvanSec seeds
        // (900 / 20).
        if (!(o.method_51469() instanceof class_3218 dunya)) return 0L;
        if (varMi(dunya, o, "sahte_uuid")) return -1L; // zaten ortada
        String t = HikayeVeri.degisken(o, "sahte_hayvan_t");
        // Worked example: a stored time of 3000 at tick 2000 gives 1000 / 20 = 50 seconds. A time
        // already passed is clamped to 0.
        return t == null ? 45L : Math.max(0L, (Long.parseLong(t) - dunya.method_75260()) / 20L);
    }

    public static void tick(class_3222 o) {
        // Tracking runs before the aktif check, so copies keep turning, following and revealing
        // even after spawning has been switched off for this player.
        if (!(o.method_51469() instanceof class_3218 dunya)) return;
        // Yakındaki sahteleri izlemeye al — kapalıyken bile
        for (var m : dunya.method_8390(class_1308.class, o.method_5829().method_1014(48),
                SahteHayvan::sahteMi)) {
            // TAKIP is a set, so adding the same copy on every tick keeps one entry.
            TAKIP.add(m.method_5667());
        }
        if (!aktif(o)) return;
        hayvanSec(dunya, o);
        koyluSec(dunya, o);
    }

    /** Bu anahtardaki sahte hâlâ canlı ve yakında mı? Değilse kaydı silinir. */
    private static boolean varMi(class_3218 dunya, class_3222 o, String anahtar) {
        // True only when the entity is loaded, alive, tagged and closer than 64 blocks (squared
        // distance under 4096). In every other case the variable is cleared so a new copy can
        // spawn. That includes an entity that cannot be looked up, which simply loses its record.
        String eski = HikayeVeri.degisken(o, anahtar);
        if (eski == null) return false;
        var e = dunya.method_66347(UUID.fromString(eski));
        if (e != null && e.method_5805() && sahteMi(e) && e.method_5858(o) < 64 * 64) return true;
        if (e != null && sahteMi(e) && e.method_5858(o) >= 64 * 64) {
            // Çok uzakta kalan sahteyi kaldır
            TAKIP.remove(e.method_5667());
            // Only a tagged entity that is loaded and 64 or more blocks away is removed from the
            // world. An unloaded one stays where it is and stays in TAKIP.
            e.method_31472();
        }
        HikayeVeri.degiskenAyarla(o, anahtar, null);
        return false;
    }

    private static void hayvanSec(class_3218 dunya, class_3222 o) {
        // Timers are absolute values of method_75260 stored as strings. The first call only seeds
        // a time 900 ticks ahead and spawns nothing.
        long simdi = dunya.method_75260();
        String t = HikayeVeri.degisken(o, "sahte_hayvan_t");
        if (t == null) {
            HikayeVeri.degiskenAyarla(o, "sahte_hayvan_t", String.valueOf(simdi + 900L));
            return;
        }
        long zaman = Long.parseLong(t);
        // A stored time more than 9600 ticks (8 minutes) ahead is pulled in to 1200 ticks (1
        // minute) and stored.
        if (zaman - simdi > 9600) { // fazla ileride kalmış zamanı düzelt
            zaman = simdi + 1200;
            HikayeVeri.degiskenAyarla(o, "sahte_hayvan_t", String.valueOf(zaman));
        }
        // A stored time that parses badly would throw here, so only values written by this class
        // should go into the variable.
        if (simdi < zaman) return;
        // Ortada sahte varken yenisini çıkarma
        if (varMi(dunya, o, "sahte_uuid")) return;
        var r = o.method_59922();
        // Copying a nearby real mob comes first. The herd fallback below runs only when no copy
        // could be placed.
        var hayvan = kopyala(dunya, o, r);
        // Kopyalanacak hayvan yoksa, açık havada yarı yarıya bir sürü kurulur
        if (hayvan == null && r.method_43057() < 0.5f
                && dunya.method_8314(class_1944.field_9284, o.method_24515().method_10084())
                > 8) {
            // The light check is made at the block above the player's feet and must exceed 8.
            // Which builder runs depends on whether denizde reports the player in water or in a
            // biome whose path contains "ocean".
            hayvan = denizde(dunya, o) ? denizSurusu(dunya, o, r) : suruKur(dunya, o, r);
        }
        // 2-4 dakika (Yayıncı açıkken 1-2)
        long ara = (Yayinci.acik(o) ? 60 : 120) + r.method_43048(Yayinci.acik(o) ? 60 : 120);
        HikayeVeri.degiskenAyarla(o, "sahte_hayvan_t",
                String.valueOf(simdi + 20 * (hayvan == null ? 20L : ara)));
        // Only one mob is tagged. The other members of a herd built by suruKur or denizSurusu stay
        // ordinary mobs and are not tracked.
        if (hayvan != null) isaretle(o, hayvan);
    }

    /**
     * Yakındaki uygun bir hayvanın kopyasını onun yanına çıkarır; oyuncunun
     * önünde ve görüşünde olanları öncelikler. Çıkamazsa null döner.
     */
    public static class_1308 kopyala(class_3218 dunya, class_3222 o, class_5819 r) {
        // 5 bloktan yakındaki hayvanlar kopyalanmaz
        class_1308 gercek = null;
        // Scores are squared distances, and a mob out of view gets 10000 added. Inside the 32, 12,
        // 32 box a squared distance stays below about 2300, so any mob in front with line of sight
        // beats any mob out of view.
        double en = Double.MAX_VALUE;
        class_243 bakis = o.method_5828(1.0f);
        for (var a : dunya.method_8390(class_1308.class, o.method_5829().method_1009(32, 12, 32),
                SahteHayvan::uygun)) {
            double d = a.method_5858(o);
            // 25 is 5 squared, which keeps mobs within 5 blocks from being picked.
            if (d < 25) continue;
            // Önünde ve görünürde olanlar öncelikli
            class_243 yon = a.method_73189().method_1020(o.method_73189()).method_1029();
            // A dot product above 0.35 between the look vector and the unit direction to the mob
            // means roughly 70 degrees or less off the line of sight. method_6057 adds the
            // line-of-sight test.
            boolean onunde = bakis.method_1026(yon) > 0.35 && o.method_6057(a);
            double puan = onunde ? d : d + 10000;
            if (puan < en) {
                en = puan;
                gercek = a;
            }
        }
        if (gercek == null) return null;
        var yeni = gercek.method_5864().method_5883(dunya,
                class_3730.field_16467);
        if (!(yeni instanceof class_1308 kopya)) return null;
        kopya.method_5878(gercek);
        // The copy takes gercek's state and then gets a fresh random UUID. This keeps the copy's
        // key in TAKIP and HikayeVeri apart from the original's.
        kopya.method_5826(UUID.randomUUID());
        kopya.method_5665(null);
        if (denizli(gercek)) {
            // Deniz hayvanları suyun içinde çıkar
            for (int deneme = 0; deneme < 10; deneme++) {
                double x = gercek.method_23317() + (r.method_43058() - 0.5) * 5;
                double y = gercek.method_23318() + (r.method_43058() - 0.5) * 2;
                double z = gercek.method_23321() + (r.method_43058() - 0.5) * 5;
                class_2338 p = class_2338.method_49637(x, y, z);
                if (dunya.method_8316(p).method_15767(
                        class_3486.field_15517)
                        && !(o.method_5649(x, y, z) < 16.0)) {
                    // The stored rotation uses the original's yaw with a pitch of 0. Motion is
                    // zeroed before the spawn.
                    kopya.method_5808(x, y, z, gercek.method_36454(), 0);
                    kopya.method_18800(0, 0, 0);
                    dunya.method_8649(kopya);
                    dunya.method_8396(null, kopya.method_24515(), ses(kopya),
                            class_3419.field_15254, 1.2f, 0.45f);
                    return kopya;
                }
            }
            return null;
        }
        for (int deneme = 0; deneme < 8; deneme++) {
            // Each try picks a random angle and a radius of 1.5 to 3.5 blocks around the original.
            // The two random() calls for x and z can give different radii.
            double aci = r.method_43058() * Math.PI * 2;
            double x = gercek.method_23317() + Math.cos(aci) * (1.5 + r.method_43058() * 2);
            double z = gercek.method_23321() + Math.sin(aci) * (1.5 + r.method_43058() * 2);
            // Sağlam zemin ve boş yer için birkaç blok yukarı/aşağı da bakılır
            class_2338 ayak = class_2338.method_49637(
                    x, gercek.method_23318(), z);
            // From 2 blocks above down to 3 below the original's height, the first spot with solid
            // ground below it and room for the type's size is taken.
            for (int dy = 2; dy >= -3; dy--) {
                class_2338 p = ayak.method_10086(dy);
                if (!dunya.method_8320(p.method_10074()).method_26212(
                        dunya, p.method_10074())) continue;
                if (!dunya.method_8587(kopya, kopya.method_5864().method_18386()
                        .method_30231(x, p.method_10264(), z))) continue;
                // A spot closer than 4 blocks to the player ends only this angle. The outer loop
                // still tries the remaining angles.
                if (o.method_5649(x, p.method_10264(), z) < 16) break; // çok yakın: vazgeç
                kopya.method_5808(x, p.method_10264(), z, gercek.method_36454(), 0);
                kopya.method_18800(0, 0, 0);
                dunya.method_8649(kopya);
                // Doğum sesi
                dunya.method_8396(null, kopya.method_24515(), ses(kopya),
                        class_3419.field_15254, 1.2f, 0.45f);
                return kopya;
            }
        }
        return null;
    }

    /** Oyuncu suda ya da bir okyanus biyomunda mı? */
    private static boolean denizde(class_3218 dunya, class_3222 o) {
        // The biome key path is matched by substring, and a biome with no key gives "" and
        // therefore false.
        if (o.method_5799()) return true;
        String b = dunya.method_23753(o.method_24515()).method_40230()
                .map(k -> k.method_29177().method_12832()).orElse("");
        return b.contains("ocean");
    }

    /**
     * Oyuncunun önünde, suyun içinde küçük bir deniz sürüsü çıkarır.
     *
     * @return sürüden sahte seçilen varlık, yoksa null
     */
    private static class_1308 denizSurusu(class_3218 dunya, class_3222 o, class_5819 r) {
        // One in three rolls gives field_6087. Otherwise the night test chooses between the other
        // two types.
        boolean yunus = r.method_43048(3) == 0;
        boolean gece = dunya.method_23886();
        class_1299<? extends class_1308> tip = yunus ? class_1299.field_6087
                : (gece ? class_1299.field_28402 : class_1299.field_6114);
        // Oyuncunun önünde, biraz sağa ya da sola sapmış
        double aci = Math.toRadians(o.method_36454() + 90 + (r.method_43057() - 0.5) * 80);
        double mesafe = 10 + r.method_43048(8);
        double mx = o.method_23317() + Math.cos(aci) * mesafe;
        double mz = o.method_23321() + Math.sin(aci) * mesafe;
        int ust = dunya.method_8624(class_2902.class_2903.field_13197,
                (int) Math.floor(mx), (int) Math.floor(mz));
        class_1308 sahte = null;
        int adet = 2 + r.method_43048(2);
        int sira = r.method_43048(adet);
        for (int i = 0; i < adet; i++) {
            double x = mx + r.method_43058() * 3 - 1.5;
            double z = mz + r.method_43058() * 3 - 1.5;
            // Each member goes 2 to 4 blocks below the heightmap top at the herd centre, within
            // ±1.5 blocks horizontally. Members whose point holds no water are skipped.
            double y = ust - 2 - r.method_43048(3);
            if (!dunya.method_8316(class_2338.method_49637(x, y, z))
                    .method_15767(class_3486.field_15517)) continue;
            var m = tip.method_5883(dunya, class_3730.field_16467);
            if (m == null) continue;
            m.method_5808(x, y, z, r.method_43057() * 360, 0);
            dunya.method_8649(m);
            // The first member that spawns is kept as a fallback and is replaced if index sira
            // spawns later. With adet 3 and sira 2, if member 2 finds no water, member 0 is
            // returned.
            if (i == sira || sahte == null) sahte = m;
        }
        return sahte;
    }

    /**
     * Oyuncunun önünde biyoma uygun hayvanlardan bir sürü kurar.
     *
     * @return sürüden sahte seçilen hayvan, yoksa null
     */
    private static class_1429 suruKur(class_3218 dunya, class_3222 o, class_5819 r) {
        String biyom = dunya.method_23753(o.method_24515()).method_40230()
                .map(k -> k.method_29177().method_12832()).orElse("");
        class_1299<? extends class_1429> tip;
        // Matching is by substring and the first branch wins. A snowy taiga biome lands in the
        // snow branch, and a grove whose name contains "cherry" goes on to the later checks.
        if (biyom.contains("snow") || biyom.contains("frozen") || biyom.contains("ice") || (biyom.contains("grove") && !biyom.contains("cherry"))) {
            tip = r.method_43056() ? class_1299.field_6140 : class_1299.field_17943;
        } else if (biyom.contains("desert") || biyom.contains("badlands")) {
            tip = r.method_43056() ? class_1299.field_6140 : class_1299.field_40116;
        } else if (biyom.contains("jungle") || biyom.contains("bamboo")) {
            tip = r.method_43056() ? class_1299.field_6132 : class_1299.field_6081;
        } else if (biyom.contains("swamp")) {
            tip = class_1299.field_37419;
        } else if (biyom.contains("savanna")) {
            tip = r.method_43056() ? class_1299.field_6139 : class_1299.field_6074;
        } else if (biyom.contains("taiga") || biyom.contains("forest")) {
            tip = r.method_43056() ? class_1299.field_6055 : class_1299.field_6093;
        } else {
            tip = switch (r.method_43048(4)) {
                case 0 -> class_1299.field_6085;
                case 1 -> class_1299.field_6093;
                case 2 -> class_1299.field_6132;
                default -> class_1299.field_6115;
            };
        }
        // Oyuncunun önünde, 16-24 blok ötede
        double aci = Math.toRadians(o.method_36454() + 90 + (r.method_43057() - 0.5) * 80);
        // The herd centre is 16 to 24 blocks ahead, on the same ±40 degree facing spread as
        // denizSurusu.
        double mesafe = 16 + r.method_43048(9);
        int x = class_3532.method_15357(o.method_23317() + Math.cos(aci) * mesafe);
        int z = class_3532.method_15357(o.method_23321() + Math.sin(aci) * mesafe);
        class_2338 zemin = dunya.method_8598(class_2902.class_2903.field_13203, new class_2338(x, 0, z));
        // The centre needs solid ground below and no fluid at the surface block. Otherwise null is
        // returned before any mob is created.
        if (!dunya.method_8320(zemin.method_10074()).method_26212(dunya, zemin.method_10074())
                || !dunya.method_8316(zemin).method_15769()) return null;
        class_1429 sahte = null;
        // There are 3 or 4 members, each dropped to the surface at an offset of -2 to 2 blocks on
        // both axes from the centre.
        int adet = 3 + r.method_43048(2);
        int sahteSira = r.method_43048(adet);
        for (int i = 0; i < adet; i++) {
            class_1429 a = tip.method_5883(dunya, class_3730.field_16467);
            if (a == null) continue;
            class_2338 yer = dunya.method_8598(class_2902.class_2903.field_13203,
                    zemin.method_10069(r.method_43048(5) - 2, 0, r.method_43048(5) - 2));
            a.method_5808(yer.method_10263() + 0.5, yer.method_10264(), yer.method_10260() + 0.5,
                    r.method_43057() * 360, 0);
            dunya.method_8649(a);
            // Only the member at sahteSira is returned. If that member could not be created, the
            // herd still spawns but null comes back.
            if (i == sahteSira) sahte = a;
        }
        return sahte;
    }

    /** Varlığı sahte olarak etiketler, izlemeye alır ve oyuncuya kaydeder. */
    public static void isaretle(class_3222 o, class_1308 a) {
        a.method_5780(ETIKET);
        a.method_5971();
        TAKIP.add(a.method_5667());
        // Villagers and other mobs use separate variables, so one fake villager and one fake
        // animal can exist for a player at the same time.
        HikayeVeri.degiskenAyarla(o, a instanceof class_1646 ? "koylu_uuid" : "sahte_uuid", a.method_5667().toString());
    }

    /**
     * Yakında en az üç koylu varsa, zamanı gelince uzaktaki rastgele bir
     * koylunun yanına sahte bir koylu çıkarır.
     */
    private static void koyluSec(class_3218 dunya, class_3222 o) {
        // Returning before the timer is read means time spent outside a village does not seed the
        // timer. A timer that is already set keeps running, though.
        long simdi = dunya.method_75260();
        List<class_1646> koyluler = dunya.method_8390(class_1646.class,
                o.method_5829().method_1009(40, 16, 40),
                v -> !v.method_6109() && !sahteMi(v));
        // Three non-baby, non-fake villagers inside the 40, 16, 40 box count as a village.
        if (koyluler.size() < 3) return; // köy sayılmaz
        String t = HikayeVeri.degisken(o, "koylu_t");
        if (t == null) {
            HikayeVeri.degiskenAyarla(o, "koylu_t", String.valueOf(simdi + 2400L));
            return; // ilk sahte koylu iki dakika sonra
        }
        if (simdi < Long.parseLong(t)) return;
        if (varMi(dunya, o, "koylu_uuid")) return;
        var r = o.method_59922();
        // Oyuncudan uzak bir koylunun yanında, oyuncudan da uzak bir yer seçilir
        var koylu = koyluler.get(r.method_43048(koyluler.size()));
        class_1646 sahte = null;
        // Both the chosen villager and the spawn spot must be more than 10 blocks from the player
        // (squared 100). Otherwise sahte stays null and the attempt is retried after 20 seconds.
        if (koylu.method_5858(o) > 100.0) {
            class_2338 yer = dunya.method_8598(
                    class_2902.class_2903.field_13203,
                    koylu.method_24515().method_10069(
                            r.method_43048(7) - 3, 0, r.method_43048(7) - 3));
            if (o.method_5707(class_243.method_24955(yer)) > 100.0) {
                sahte = koyluCikar(dunya, o, yer);
            }
        }
        // Worked example: a successful spawn schedules the next one 480 to 719 seconds later, or
        // 240 to 479 seconds with Yayinci open. A roll of 100 with Yayinci closed gives 580
        // seconds, which is 11600 ticks.
        long ara = (Yayinci.acik(o) ? 240 : 480) + r.method_43048(240);
        HikayeVeri.degiskenAyarla(o, "koylu_t",
                String.valueOf(simdi + 20 * (sahte == null ? 20L : ara)));
    }

    /** Verilen yerde bozuk takaslar sunan sahte bir koylu çıkarır. */
    public static class_1646 koyluCikar(class_3218 dunya, class_3222 o, class_2338 yer) {
        // The villager is placed at the block centre with a random yaw and given profession
        // field_17055 at level 2 before it is added to the world.
        class_1646 v = class_1299.field_6077.method_5883(dunya, class_3730.field_16467);
        if (v == null) return null;
        v.method_5808(yer.method_10263() + 0.5, yer.method_10264(),
                yer.method_10260() + 0.5, dunya.method_8409().method_43057() * 360.0f, 0);
        var meslek = dunya.method_30349().method_30530(class_7924.field_41234)
                .method_46747(class_3852.field_17055);
        v.method_7195(v.method_7231().method_16921(meslek).method_16920(2));
        v.method_19625(1);
        dunya.method_8649(v);
        // Takas listesini bozuk takaslarla değiştir
        var liste = v.method_8264();
        liste.clear();
        liste.addAll(bozukTakaslar(o));
        // isaretle runs last and writes koylu_uuid, which makes varMi hold back koyluSec until
        // this villager is gone.
        isaretle(o, v);
        return v;
    }

    private static class_5250 bozuk(String duz, String gizli, String son) {
        // Joins three literal parts, and only the middle part gets field_1051 formatting.
        return class_2561.method_43470(duz).method_10852(
                class_2561.method_43470(gizli)
                        .method_27692(class_124.field_1051))
                .method_10852(class_2561.method_43470(son));
    }

    private static class_1799 esya(class_1792 item,
                                                               class_2561 ad, String... satirlar) {
        // The item takes ad with field_1062 formatting as one component, and each line of satirlar
        // gets field_1080 and field_1056 formatting as another.
        var s = new class_1799(item);
        s.method_57379(class_9334.field_49631,
                ad.method_27661().method_27692(class_124.field_1062));
        s.method_57379(class_9334.field_49632,
                new class_9290(Arrays.stream(satirlar)
                        .map(x -> (class_2561) class_2561.method_43470(x)
                                .method_27695(class_124.field_1080,
                                        class_124.field_1056))
                        .toList()));
        return s;
    }

    private static List<class_1914> bozukTakaslar(class_3222 o) {
        // The player's name string is placed into two of the offer texts.
        String ad = o.method_5477().getString();
        var kafa = esya(class_1802.field_8575,
                bozuk("S", "e", "n"),
                "Bunu ben yaptım.", "Sana benziyor mu?");
        // The head item gets a profile component built from the player's UUID, so it is tied to
        // the trading player.
        kafa.method_57379(class_9334.field_49617,
                class_9296.method_73312(o.method_5667()));
        // There are five offers, each taking one item type (three of field_8687 for the third).
        // Every offer passes 1, 0 and 0f as its remaining constructor arguments.
        return List.of(
                new class_1914(
                        new class_9306(class_1802.field_8831, 1),
                        esya(class_1802.field_8407,
                                class_2561.method_43470("Seni tanıyorum, " + ad),
                                "Dün gece kapını üç kez çaldım.", "Açmadın."),
                        1, 0, 0f),
                new class_1914(
                        new class_9306(class_1802.field_8606, 1),
                        kafa, 1, 0, 0f),
                new class_1914(
                        new class_9306(class_1802.field_8687, 3),
                        esya(class_1802.field_38746,
                                bozuk("Deniz'in ", "ses", "i"),
                                "Kulağına tut.", "...kssh..."),
                        1, 0, 0f),
                new class_1914(
                        new class_9306(class_1802.field_8511, 1),
                        esya(class_1802.field_8251,
                                bozuk("Eve gi", "den y", "ol"),
                                "Evin artık orada değil."),
                        1, 0, 0f),
                new class_1914(
                        new class_9306(class_1802.field_8861, 1),
                        esya(class_1802.field_8229,
                                bozuk("Son ", "yemeğ", "in"),
                                "Afiyet olsun, " + ad + "."),
                        1, 0, 0f));
    }

    /** İzlenen sahtelerin ve oyuncuya dönen varlıkların dünya başına tiki. */
    public static void dunyaTick(class_3218 dunya) {
        // Returns early when there is nothing to drive. TAKIP is shared by all worlds, so a UUID
        // from another world looks up as null here and is skipped rather than dropped.
        if (TAKIP.isEmpty() && DONEN.isEmpty()) return;
        long zaman = dunya.method_75260();
        var it = TAKIP.iterator();
        while (it.hasNext()) {
            UUID id = it.next();
            var e = dunya.method_66347(id);
            if (e == null) continue; // chunk yüklü değil: bekle
            // A copy that is gone, dead or untagged has its stare, reveal and customer entries
            // purged together. DONEN is left alone.
            if (!(e instanceof class_1308 a) || !a.method_5805() || !sahteMi(a)) {
                it.remove();
                BAKIS.remove(id);
                ACILAN.remove(id);
                MUSTERI.remove(id);
                continue;
            }
            int[] acik = ACILAN.get(id);
            // A revealed copy only runs its countdown. It leaves TAKIP on the tick the counter
            // reaches 0, which is the same tick sonTick discards it.
            if (acik != null) {
                sonTick(dunya, a, acik);
                if (acik[0] <= 0) {
                    it.remove();
                    ACILAN.remove(id);
                }
                continue;
            }
            // Takas sırasındaki ya da takası yeni biten koylu
            if (a instanceof class_1646 v && koyluTakas(dunya, v)) continue;
            class_3222 o = enYakin(dunya, a);
            if (o == null) continue;
            double mesafe = Math.sqrt(a.method_5858(o));
            bak(a, o);
            boolean bakiyor = bakiyorMu(o, a);
            if (bakiyor && mesafe < 12) {
                dur(a); // bakılırken durur
                int b = BAKIS.merge(id, 1, Integer::sum);
                boolean koylu = a instanceof class_1646;
                // Hayvan uzun bakılınca, her sahte çok yaklaşılınca açılır
                if ((!koylu && b > 60) || mesafe < (koylu ? 1.7 : 3)) {
                    ac(dunya, a, o);
                    continue;
                }
            } else {
                BAKIS.put(id, 0);
                // Uzun süredir ortada olan hayvan sahteler sabırsızlanıp oyuncuya koşar
                boolean sabirsiz = !(a instanceof class_1646) && a.field_6012 > 1000;
                if (sabirsiz && mesafe < 3) {
                    ac(dunya, a, o);
                    continue;
                }
                // Paths are set only once every 20 ticks, for players 5 to 30 blocks away or for
                // an impatient copy. Speeds are 0.6 for villagers, 1.25 for impatient copies and
                // 1.05 otherwise.
                if (zaman % 20 == 0 && (mesafe > 5 || sabirsiz) && mesafe < 30) {
                    a.method_5942().method_6335(o, a instanceof class_1646 ? 0.6
                            : sabirsiz ? 1.25 : 1.05);
                } else if (mesafe <= 5 && !sabirsiz) {
                    dur(a); // yakındayken bekler
                }
            }
            // Arada bir boğuk, alçak perdeli ses
            if (zaman % 20 == 0 && a.method_59922().method_43048(18) == 0) {
                dunya.method_8396(null, a.method_24515(), ses(a), class_3419.field_15254, 1.0f,
                        0.42f + a.method_59922().method_43057() * 0.08f);
            }
        }
        // Açılışı gören yakın varlıklar bir süre oyuncuya döner
        var it1 = DONEN.entrySet().iterator();
        while (it1.hasNext()) {
            var g = it1.next();
            var e = dunya.method_66347(g.getKey());
            if (e == null) continue;
            // Entries count down once per tick from the 70 set in ac. Unloaded entries stay until
            // their entity is found again.
            if (!(e instanceof class_1308 a) || g.getValue() <= 0) {
                it1.remove();
                continue;
            }
            g.setValue(g.getValue() - 1);
            class_3222 o = enYakin(dunya, a);
            if (o != null) {
                dur(a);
                bak(a, o);
            }
        }
    }

    /** Hareketi durdurur. */
    private static void dur(class_1308 a) {
        // Navigation stops and horizontal motion is zeroed, while vertical motion is kept so the
        // mob can still fall. Villagers also drop memory field_18445.
        a.method_5942().method_6340();
        a.method_18800(0, a.method_18798().field_1351, 0);
        if (a instanceof class_1646 v) v.method_18868().method_18875(class_4140.field_18445);
    }

    /** Takas yapan koylu müşterisine bakar; takas bitince koylu açılır. */
    private static boolean koyluTakas(class_3218 dunya, class_1646 v) {
        // While the customer is a server player, it is recorded in MUSTERI and the villager is
        // frozen facing it.
        if (v.method_8257() instanceof class_3222 m) {
            MUSTERI.put(v.method_5667(), m.method_5667());
            dur(v);
            bak(v, m);
            return true;
        }
        UUID eski = MUSTERI.remove(v.method_5667());
        // When the trade has ended, the villager reveals to its last customer only if that player
        // is found in this world. Otherwise the record is dropped and false lets normal handling
        // resume.
        if (eski != null && dunya.method_66347(eski) instanceof class_3222 o) {
            // Takas bitti: son müşteriye açıl
            ac(dunya, v, o);
            return true;
        }
        return false;
    }

    private static class_3222 enYakin(class_3218 dunya, class_1308 a) {
        class_3222 en = null;
        // Only players within 48 blocks count, and players failing the same two checks used in
        // engel are skipped. Ties keep the first player found.
        double enK = 48.0 * 48.0;
        for (var p : dunya.method_18456()) {
            if (p.method_7325() || p.method_68878()) continue;
            double d = p.method_5858(a);
            if (d < enK) {
                enK = d;
                en = p;
            }
        }
        return en;
    }

    public static void bak(class_1308 a, class_1297 o) {
        // The look control is set and the head yaw and pitch are also written directly, so the
        // turn shows on this tick.
        a.method_5988().method_6230(o.method_23317(), o.method_23320(), o.method_23321(), 90f, 90f);
        double dx = o.method_23317() - a.method_23317();
        double dz = o.method_23321() - a.method_23321();
        double dy = o.method_23320() - a.method_23320();
        // atan2(dz, dx) minus 90 turns a direction into a yaw. A player straight along +z gives 90
        // - 90 = 0. The pitch is clamped to ±40 degrees.
        float yaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90f;
        float pitch = (float) -(class_3532.method_15349(dy, Math.sqrt(dx * dx + dz * dz))
                * (180.0 / Math.PI));
        a.method_5847(yaw);
        a.method_36457(class_3532.method_15363(pitch, -40f, 40f));
    }

    private static boolean bakiyorMu(class_3222 o, class_1297 e) {
        class_243 bak = o.method_5828(1.0f).method_1029();
        class_243 yon = new class_243(e.method_23317() - o.method_23317(),
                e.method_23320() - o.method_23320(), e.method_23321() - o.method_23321());
        double d = yon.method_1033();
        // The allowed dot product tightens with distance. At 6 blocks the threshold is 0.96 (about
        // 16 degrees), at 12 blocks it is 0.98 (about 11.5 degrees), and below 1.8 blocks it stays
        // at about 0.867 (about 30 degrees). Line of sight is also required.
        return bak.method_1026(yon.method_1029()) > 1.0 - 0.04 / Math.max(0.3, d / 6.0) && o.method_6057(e);
    }

    public static boolean dokunuldu(class_3222 o, class_1297 e, boolean saldiri) {
        // Returns true only when this call revealed the copy. A copy that is already revealed, or
        // that is not fake, returns false.
        if (!sahteMi(e) || ACILAN.containsKey(e.method_5667())) return false;
        if (!(o.method_51469() instanceof class_3218 dunya)) return false;
        // Sahte koylu yalnızca vurulunca açılır
        if (e instanceof class_1646 && !saldiri) return false;
        // Adding the copy to TAKIP makes dunyaTick run its countdown even if no player tick has
        // tracked it yet.
        TAKIP.add(e.method_5667());
        ac(dunya, (class_1308) e, o);
        return true;
    }

    public static void ac(class_3218 dunya, class_1308 a, class_3222 o) {
        boolean koylu = a instanceof class_1646;
        // Gündüz ve bozulma düşükken hayvan sahteler yarı yarıya kaçar; koylular kaçmaz
        boolean kacis = !koylu && a.method_59922().method_43056() && !dunya.method_23886()
                && !(Bozulma.deger(o) > 30);
        ACILAN.put(a.method_5667(),
                koylu ? new int[]{16, 2} : new int[]{kacis ? 60 : 14, kacis ? 1 : 0});
        BAKIS.remove(a.method_5667());
        if (koylu) {
            // Takası kapat
            ((class_1646) a).method_8259(null);
        }
        // The yaw to face the player is written to the body, head and rotation values before dur
        // freezes the mob.
        float yaw = (float) (class_3532.method_15349(o.method_23321() - a.method_23321(),
                o.method_23317() - a.method_23317()) * (180.0 / Math.PI)) - 90f;
        a.method_36456(yaw);
        a.method_5636(yaw);
        a.method_5847(yaw);
        dur(a);
        // Yakındaki gerçek hayvanlar ve koylular bir süre oyuncuya döner
        for (var diger : dunya.method_8390(class_1308.class, a.method_5829().method_1014(16),
                diger -> diger != a && (diger instanceof class_1429 || diger instanceof class_1646))) {
            DONEN.put(diger.method_5667(), 70);
        }
        // Boğuk ses ve çığlık
        dunya.method_8396(null, a.method_24515(), ses(a), class_3419.field_15251, 1.6f,
                0.3f);
        dunya.method_8396(null, a.method_24515(), SinyalSesleri.HAYVAN_CIGLIK, class_3419.field_15251, 1.8f, koylu ? 0.8f : 1.0f);
        // Açılış parçacıkları
        dunya.method_65096(class_2398.field_38002, a.method_23317(), a.method_23323(0.6),
                a.method_23321(), 8, 0.3, 0.3, 0.3, 0.02);
        AniKorku.zorla(o, tur(a));
        Bozulma.ekle(o, koylu ? 10 : 8);
        Basarimlar.ver(o, koylu ? "sahte_koylu" : "sahte_hayvan",
                "olay");
        // Yeni sahtenin sırası başlasın
        HikayeVeri.degiskenAyarla(o, koylu ? "koylu_uuid" : "sahte_uuid", null);
    }

    /** Açılan sahtenin son tikleri: kaçış, koylu dönüşümü ya da çözülme. */
    private static void sonTick(class_3218 dunya, class_1308 a, int[] acik) {
        // The counter is lowered before the stage checks, so a fleeing copy with 60 starts running
        // when the counter reaches 46, 14 ticks after the reveal.
        acik[0]--;
        if (acik[1] == 1) {
            if (acik[0] == 46) { // kaçış başlar: oyuncudan uzağa koşar
                class_3222 o = enYakin(dunya, a);
                // With no player nearby the target is 20 blocks along +x. Otherwise it is 30
                // blocks further along the line from the player through the copy, reached at speed
                // 3.2.
                class_243 uzak = o == null
                        ? a.method_73189().method_1031(20, 0, 0)
                        : a.method_73189().method_1019(a.method_73189().method_1020(o.method_73189())
                        .method_1029().method_1021(30));
                a.method_5942().method_6337(uzak.field_1352, uzak.field_1351, uzak.field_1350, 3.2);
            }
            // Below 46, one particle is left on every third tick as a trail.
            if (acik[0] < 46 && acik[0] % 3 == 0) { // arkasından ufak toz izi
                dunya.method_65096(class_2398.field_38002, a.method_23317(),
                        a.method_23318() + 0.3, a.method_23321(), 1, 0.1, 0.1, 0.1, 0);
            }
            if (acik[0] <= 0) coz(dunya, a, false);
        } else if (acik[1] == 2) {
            dur(a);
            if (acik[0] <= 0) koyluDonus(dunya, a);
        } else if (acik[0] <= 0) coz(dunya, a, true);
    }

    /** Sahte koylu kaybolur ve yerinde en yakın oyuncuyu taklit eden bir Taklitçi çıkar. */
    private static void koyluDonus(class_3218 dunya, class_1308 a) {
        class_3222 o = enYakin(dunya, a);
        class_2338 p = a.method_24515();
        dunya.method_65096(class_2398.field_38002, a.method_23317(), a.method_23323(0.5),
                a.method_23321(), 30, 0.4, 0.8, 0.4, 0.04);
        dunya.method_8396(null, p, class_3417.field_17265,
                class_3419.field_15245, 2.0f, 0.5f);
        // The yaw is read before the villager is removed so the new creature can take over its
        // facing.
        float yaw = a.method_36454();
        a.method_31472();
        var t = Yaratiklar.cikar(dunya,
                SinyalVarliklar.TAKLITCI, p);
        if (t != null) {
            // The creature is spawned at the block position and then moved to the villager's exact
            // coordinates. It copies a player only if one was found within 48 blocks.
            t.method_5808(a.method_23317(), a.method_23318(), a.method_23321(), yaw, 0);
            if (o != null) t.taklitEt(o);
        }
    }

    private static void coz(class_3218 dunya, class_1308 a, boolean sizinti) {
        // Çözülme parçacıkları ve sesi
        class_2338 p = a.method_24515();
        dunya.method_65096(class_2398.field_38002, a.method_23317(), a.method_23323(0.5),
                a.method_23321(), 30, 0.5, 0.5, 0.5, 0.05);
        dunya.method_65096(class_2398.field_38004, a.method_23317(), a.method_23323(0.5),
                a.method_23321(), 20, 0.6, 0.4, 0.6, 0.02);
        dunya.method_8396(null, p, class_3417.field_37357,
                class_3419.field_15251, 1.5f, 0.6f);
        // Altındaki çim ya da toprak başka bir bloğa döner
        class_2338 alt = p.method_10074();
        // Only the two matched block types under the copy are replaced. Any other ground is left
        // as it was.
        if (dunya.method_8320(alt).method_27852(class_2246.field_10219)
                || dunya.method_8320(alt).method_27852(class_2246.field_10566)) {
            dunya.method_8501(alt, class_2246.field_37568.method_9564());
        }
        a.method_31472();
        // The leak spawns 1 or 2 creatures at the copy's former block.
        if (sizinti) Yaratiklar.sizintiCagir(dunya, p,
                1 + dunya.method_8409().method_43048(2));
    }
}
