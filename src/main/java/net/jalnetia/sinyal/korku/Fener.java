/*
 * Runs on each server tick call to drain a switched-on flashlight and a running radio, and to draw
 * the flashlight beam as temporary light blocks. sunucuTick drives everything from the shared
 * counter sayac. Every 20 calls it spends one point of flashlight durability, every 2 calls it
 * rebuilds the beam through isikGuncelle, and every 4 calls it applies isikEtkisi to mobs in the
 * beam. Placed positions and their world are kept per player UUID in two maps, so temizle can
 * later turn each light back into water or the other block.
 */
package net.jalnetia.sinyal.korku;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_6089;
import net.minecraft.server.MinecraftServer;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.blok.ElFeneriEsyasi;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.SizintiVarligi;
import net.jalnetia.sinyal.varlik.TaklitciVarligi;
import net.jalnetia.sinyal.varlik.YankiVarligi;

/**
 * El feneri: açık fenerin baktığı yere geçici ışık blokları koyar ve demetteki canavarları
 * etkiler. Pil zamanla tükenir; zayıflayınca ışık titrer.
 */
public final class Fener {

    /**
     * Positions holding this player's beam lights. The list is replaced whole on each rebuild, and
     * uygun uses it to tell the player's own lights from light blocks placed by anything else.
     */
    private static final Map<UUID, List<class_2338>> ISIKLAR = new HashMap<>();
    /**
     * World the recorded lights were placed in, so removal happens there even after the player has
     * changed world.
     */
    private static final Map<UUID, class_3218> DUNYA = new HashMap<>();
    /**
     * Counts sunucuTick calls and is shared by all players, so every periodic step falls on the
     * same call for everyone.
     */
    private static int sayac;

    private static final double MENZIL = 28;

    private Fener() {
    }

    /**
     * Checks the hands in enum order and returns the first flashlight stack that is switched on,
     * otherwise the empty-stack constant that callers test for.
     */
    private static class_1799 acikFener(class_3222 p) {
        for (class_1268 el : class_1268.values()) {
            class_1799 s = p.method_5998(el);
            if (s.method_31574(SinyalBloklari.EL_FENERI) && ElFeneriEsyasi.acik(s)) {
                return s;
            }
        }
        return class_1799.field_8037;
    }

    /** Radyo çalışırken pili yavaşça tüketir; biterse parazit çalar ve mesaj gösterir. */
    private static void radyoPili(class_3222 p) {
        // Same guard as the flashlight drain: when this check holds, no radio battery is spent.
        if (p.method_68878()) {
            return;
        }
        class_1799 radyo = class_1799.field_8037;
        // The inventory is scanned first; the offhand is checked only if no running radio was
        // found there.
        for (class_1799 s : p.method_31548().method_67533()) {
            if (RadyoEsyasi.calisiyor(s)) {
                radyo = s;
                break;
            }
        }
        if (radyo.method_7960() && RadyoEsyasi.calisiyor(p.method_6079())) {
            radyo = p.method_6079();
        }
        if (radyo.method_7960()) {
            return;
        }
        // Damage stands for used battery and is clamped at the maximum; with max 100 and damage 99
        // it becomes 100, leaving kalan 0, and it stays there on later calls.
        radyo.method_7974(Math.min(radyo.method_7936(), radyo.method_7919() + 1));
        int kalan = radyo.method_7936() - radyo.method_7919();
        // Warns once at 10% left, so kalan ≤ 10 for max 100; the per-player story flag keeps it
        // from repeating.
        if (kalan <= radyo.method_7936() * 0.1 && HikayeVeri.degisken(p, "radyo_pil_uyari") == null) {
            HikayeVeri.degiskenAyarla(p, "radyo_pil_uyari", "1");
            YankiAvi.denizMetin(p, class_2561.method_43471("deniz.sinyal.radyo.pil_azaliyor"));
        }
        // Because damage stays clamped, the static and the message repeat on every 50th call for
        // as long as the radio still counts as running.
        if (kalan <= 0) {
            p.method_51469().method_8396(null, p.method_24515(), SinyalSesleri.PARAZIT,
                    class_3419.field_15248, 0.4f, 0.4f);
            p.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.pil_bitti").method_27692(class_124.field_1080), true);
        }
    }

    /** Fenerin pilini tüketir, ışıkları günceller ve demetteki canavarları etkiler. */
    public static void sunucuTick(MinecraftServer sunucu) {
        sayac++;
        for (class_3222 p : sunucu.method_3760().method_14571()) {
            // Radio drain runs before the flashlight check, so players without a lit flashlight
            // still use up the radio.
            if (sayac % 50 == 0) {
                radyoPili(p);
            }
            class_1799 fener = acikFener(p);
            // temizle returns quietly when nothing is recorded, so calling it every time here is
            // harmless.
            if (fener.method_7960() || p.method_7325()) {
                temizle(p.method_5667());
                continue;
            }
            // Her saniye pil tüket; azalınca bir kez uyar, bitince feneri kapat.
            if (sayac % 20 == 0 && !p.method_68878()) {
                // One point per 20 calls, so a flashlight with max damage 200 lasts 200 drains;
                // the warning fires at kalan ≤ 30.
                fener.method_7974(Math.min(fener.method_7936(), fener.method_7919() + 1));
                int kalan = fener.method_7936() - fener.method_7919();
                if (kalan <= fener.method_7936() * 0.15 && HikayeVeri.degisken(p, "fener_uyari") == null) {
                    HikayeVeri.degiskenAyarla(p, "fener_uyari", "1");
                    YankiAvi.denizMetin(p, class_2561.method_43471("deniz.sinyal.fener.azaliyor"));
                }
                // After switching off, continue skips the beam work this call, and on the next
                // call acikFener no longer finds the stack.
                if (kalan <= 0) {
                    ElFeneriEsyasi.acikAyarla(fener, false);
                    p.method_51469().method_8396(null, p.method_24515(), class_3417.field_14962,
                            class_3419.field_15248, 0.5f, 0.5f);
                    YankiAvi.denizMetin(p, class_2561.method_43471("deniz.sinyal.fener.bitti"));
                    temizle(p.method_5667());
                    continue;
                }
            }
            if (sayac % 2 != 0) {
                continue;
            }
            if (!(p.method_51469() instanceof class_3218 dunya)) {
                continue;
            }
            // Pil çok zayıfsa ışık titrer: ışıklar kaldırılır, bu turda canavarlar etkilenmez.
            boolean zayif = fener.method_7936() - fener.method_7919() <= fener.method_7936() * 0.15;
            if (zayif && p.method_59922().method_43048(5) == 0) {
                temizle(p.method_5667());
                if (p.method_59922().method_43048(3) == 0) {
                    dunya.method_8396(null, p.method_24515(), class_3417.field_14962,
                            class_3419.field_15248, 0.15f, 2.0f);
                }
                continue;
            }
            // Mob effects come after the beam update in the same call, on multiples of 4 only.
            isikGuncelle(p, dunya);
            if (sayac % 4 == 0) {
                isikEtkisi(p, dunya);
            }
        }
    }

    /**
     * Noktadan oyuncuya doğru yarım blok adımlarla geri gelerek ışık konabilecek ilk yeri bulur:
     * hava, durgun su ya da daha önce konmuş ışık.
     */
    private static class_2338 uygun(class_3218 dunya, class_243 nokta, class_243 geri, List<class_2338> eski) {
        // Samples six points at 0, 0.5, ... 2.5 blocks back toward the player; geri is a unit
        // vector. Returns null when none of them fits.
        for (int i = 0; i < 6; i++) {
            class_2338 pos = class_2338.method_49638(nokta.method_1019(geri.method_1021(i * 0.5)));
            class_2680 bs = dunya.method_8320(pos);
            if (bs.method_26215() || (bs.method_27852(class_2246.field_31037) && eski.contains(pos))) {
                return pos;
            }
            if (bs.method_27852(class_2246.field_10382) && bs.method_26227().method_15771()) {
                return pos;
            }
        }
        return null;
    }

    /**
     * Fener demetini ışık bloklarıyla çizer: hedefte en parlak, çevresinde halka, yol boyunca ve
     * el yanında daha sönük. Suda ışık suyla dolu konur.
     */
    private static void isikGuncelle(class_3222 p, class_3218 dunya) {
        class_243 goz = p.method_33571();
        class_243 bak = p.method_5828(1.0f).method_1029();
        // Casts from the eye up to MENZIL blocks along the look direction, so uzaklik is at most
        // 28.
        class_3965 isabet = dunya.method_17742(new class_3959(goz, goz.method_1019(bak.method_1021(MENZIL)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, p));
        UUID id = p.method_5667();
        // A stored world that differs means eski holds positions in another world, so those are
        // cleared there first.
        if (DUNYA.get(id) != null && DUNYA.get(id) != dunya) {
            temizle(id);
        }
        List<class_2338> eski = ISIKLAR.getOrDefault(id, List.of());
        class_243 geri = bak.method_1021(-1);
        double uzaklik = isabet.method_17784().method_1022(goz);
        // Pulled 0.35 blocks back toward the player so the brightest light lands in the open space
        // before the hit surface.
        class_243 hedef = isabet.method_17784().method_1019(geri.method_1021(0.35));

        // İstenen ışık haritası: konum -> seviye
        Map<class_2338, Integer> istenen = new LinkedHashMap<>();
        class_2338 merkez = uygun(dunya, hedef, geri, eski);
        if (merkez != null) {
            istenen.put(merkez, 15);
        }
        // The ring is only drawn when the hit is more than 3 blocks away.
        if (uzaklik > 3) {
            // Crossing with the up axis gives a zero vector when looking straight up or down,
            // hence the x-axis fallback.
            class_243 sag = bak.method_1036(new class_243(0, 1, 0));
            if (sag.method_1027() < 1.0E-4) {
                sag = new class_243(1, 0, 0);
            }
            sag = sag.method_1029();
            class_243 ust = sag.method_1036(bak).method_1029();
            // Radius grows with distance: at 10 blocks it is 1.2 + 1.2 = 2.4, and it reaches the
            // 3.5 cap from about 19.2 blocks.
            double yaricap = Math.min(3.5, 1.2 + uzaklik * 0.12);
            for (class_243 yon : new class_243[] {sag, sag.method_1021(-1), ust, ust.method_1021(-1)}) {
                class_2338 konum = uygun(dunya, hedef.method_1019(yon.method_1021(yaricap)), geri, eski);
                if (konum != null) {
                    istenen.putIfAbsent(konum, 13);
                }
            }
        }
        // Yol boyunca her 6 blokta bir: görünür demet.
        for (double mesafe = 5; mesafe < uzaklik - 2; mesafe += 6) {
            class_2338 konum = uygun(dunya, goz.method_1019(bak.method_1021(mesafe)), geri, eski);
            if (konum != null) {
                istenen.putIfAbsent(konum, 11);
            }
        }
        // El yanında yakın ışık.
        class_2338 el = uygun(dunya, goz.method_1019(bak.method_1021(1.3)), geri, eski);
        if (el != null) {
            istenen.putIfAbsent(el, 10);
        }

        // Eski ama artık gerekmeyenleri kaldır, gerekenleri uygula.
        for (class_2338 konum : eski) {
            if (!istenen.containsKey(konum)) {
                kaldir(dunya, konum);
            }
        }
        List<class_2338> konan = new ArrayList<>();
        for (Map.Entry<class_2338, Integer> e : istenen.entrySet()) {
            class_2338 konum = e.getKey();
            int seviye = e.getValue();
            class_2680 durum = dunya.method_8320(konum);
            // Suyla dolu bir fener ışığı yenilenirken de suyla dolu kalır.
            boolean su = durum.method_27852(class_2246.field_10382) || durum.method_27852(class_2246.field_31037)
                    && durum.method_11654(class_6089.field_31188);
            // The level comes from the map and the water flag from the current block; && binds
            // tighter than ||, so su is true for water or for a light block already holding water.
            class_2680 isik = class_2246.field_31037.method_9564()
                    .method_11657(class_6089.field_31187, seviye)
                    .method_11657(class_6089.field_31188, su);
            // Setting only on change avoids a block update on every other call for an unmoved
            // beam.
            if (!durum.equals(isik)) {
                dunya.method_8652(konum, isik, 3);
            }
            // Unchanged positions are still recorded so they stay owned and can be reused or
            // removed later.
            konan.add(konum);
        }
        ISIKLAR.put(id, konan);
        DUNYA.put(id, dunya);
    }

    /** Demetin içindeki canavarları etkiler: gölgeyi tutar, taklitçiyi dondurur, sızıntıyı kaçırır. */
    private static void isikEtkisi(class_3222 p, class_3218 dunya) {
        class_243 goz = p.method_33571();
        class_243 bak = p.method_5828(1.0f).method_1029();
        for (class_1308 m : dunya.method_8390(class_1308.class, p.method_5829().method_1014(24), e -> true)) {
            class_243 fark = m.method_5829().method_1005().method_1020(goz);
            double mesafe = fark.method_1033();
            // In the beam means under 22 blocks, within about 18 degrees of the look direction
            // (cosine above 0.95), and in line of sight. The shadow and the leak also need to be
            // closer than 16, and the else-if chain gives each mob at most one effect.
            boolean isikta = mesafe < 22 && bak.method_1026(fark.method_1029()) > 0.95 && p.method_6057(m);
            if (m instanceof GolgeVarligi g && isikta && mesafe < 16) {
                g.isigaYakalandi(p);
            } else if (m instanceof TaklitciVarligi t && isikta) {
                t.isiktaDon();
            } else if (m instanceof SizintiVarligi s && isikta && mesafe < 16) {
                s.isiktanKac(p.method_73189());
            }
        }
        // Ara sıra statik; yakındaki yankılar feneri duymuş gibi davranır.
        if (sayac % 40 == 0) {
            if (p.method_59922().method_43048(3) == 0) {
                dunya.method_8396(null, p.method_24515(), SinyalSesleri.STATIK,
                        class_3419.field_15248, 0.08f, 1.8f);
            }
            for (YankiVarligi y : dunya.method_8390(YankiVarligi.class, p.method_5829().method_1014(24), e -> true)) {
                if (p.method_59922().method_43048(3) == 0) {
                    y.duymusGibi(p.method_73189());
                }
            }
        }
    }

    private static void kaldir(class_3218 dunya, class_2338 konum) {
        // Positions failing this check stay as they are, and since callers have already dropped
        // them, such a light is no longer tracked.
        if (!dunya.method_22340(konum)) {
            return;
        }
        class_2680 durum = dunya.method_8320(konum);
        // Only a light block is replaced, so anything put there in the meantime is left alone.
        if (durum.method_27852(class_2246.field_31037)) {
            dunya.method_8652(konum, durum.method_11654(class_6089.field_31188) ? class_2246.field_10382.method_9564()
                    : class_2246.field_10124.method_9564(), 3);
        }
    }

    /** Tüm fener ışıklarını temizler. */
    public static void hepsiniTemizle() {
        // Iterates a copy of the keys because temizle removes entries from the map while the loop
        // runs.
        for (UUID id : new ArrayList<>(ISIKLAR.keySet())) {
            temizle(id);
        }
    }

    /** Oyuncunun koyduğu fener ışıklarını kaldırır. */
    public static void temizle(UUID id) {
        // Both maps are cleared before the null check, so a player with only one entry still ends
        // up with none.
        List<class_2338> eski = ISIKLAR.remove(id);
        class_3218 dunya = DUNYA.remove(id);
        if (eski == null || dunya == null) {
            return;
        }
        for (class_2338 pos : eski) {
            kaldir(dunya, pos);
        }
    }
}
