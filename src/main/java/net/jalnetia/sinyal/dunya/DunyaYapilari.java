/*
 * Builds the story's structures in the main level and runs the timed events tied to endings and
 * delays. Most per-player state lives in string variables and flags kept by HikayeVeri. Each
 * builder writes its coordinates back into those variables, and later calls read them to rebuild,
 * point a compass, measure distance or trigger events. Timed effects store an absolute tick of the
 * main level's time, and tick, called per player, compares that tick with the current time. When a
 * timer is due, tick clears it and then plays its effect.
 */
package net.jalnetia.sinyal.dunya;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2551;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2756;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3922;
import net.minecraft.class_4208;
import net.minecraft.class_5778;
import net.minecraft.class_5819;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_7923;
import net.minecraft.class_8242;
import net.minecraft.class_8779;
import net.minecraft.class_9291;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;
import net.jalnetia.sinyal.Sinyal;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.blok.KasetEsyasi;
import net.jalnetia.sinyal.blok.NotEsyasi;
import net.jalnetia.sinyal.blok.RadyoBlok;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.hikaye.Hikaye;
import net.jalnetia.sinyal.hikaye.HikayeMotoru;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.hikaye.Yayinci;
import net.jalnetia.sinyal.korku.YankiAvi;
import net.jalnetia.sinyal.varlik.DenizBedeni;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;

/**
 * Hikâyenin dünyaya kurduğu yapılar ile sonlara ve zamanlayıcılara bağlı
 * olaylar. Yapıların çoğu not, kaset ve erzak içeren gerçek sandıklar taşır.
 */
public final class DunyaYapilari {

    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private DunyaYapilari() {}

    /** Eylem etiketini uygun işleyiciye bağlar. */
    public static void eylem(class_3222 o, String eylem) {
        // Dispatches on the exact action label coming from the story. A label with no case is only
        // logged, and no world change follows.
        switch (eylem) {
            case "kamp" -> kampHedefiSec(o);
            case "elmas" -> elmasOdasiKur(o);
            case "son_kamp" -> sonKampKur(o);
            case "kaynak" -> kaynakKur(o);
            case "ciglik" -> ciglik(o);

            case "beden" -> bedenCikar(o);
            case "savas" -> savasBaslat(o);
            case "yanki_gecer" -> YankiAvi.gecir(o);
            // This label both schedules the delayed cry through ciglik_t and hands the player to
            // YankiAvi.sagaKoy, in that order.
            case "yanki_sag" -> {
                ciglik(o);
                YankiAvi.sagaKoy(o);
            }

            case "son_yanki" -> sonYanki(o);
            case "son_sessizlik" -> sonSessizlik(o);
            case "son_gizli" -> sonGizli(o);
            case "son_huzur" -> sonHuzur(o);
            // Stores a due tick 160 ticks after the current main-level time. The check near the
            // end of tick sends the fake chat line and clears the variable. For example, at time
            // 10000 it stores "10160".
            case "sahte_mesaj" -> HikayeVeri.degiskenAyarla(o, "sahte_t",
                    String.valueOf(anaDunya(o).method_75260() + 160L));
            default -> Sinyal.LOG.warn("Sinyal: bilinmeyen eylem {}", eylem);
        }
    }

    // ------------------------------------------------------------------
    //  Genel yardımcılar
    // ------------------------------------------------------------------

    private static class_3218 anaDunya(class_3222 o) {
        // Resolves the server's main level through the player's current level. Structures are
        // built there and timestamps are read from it even while the player stands in another
        // level.
        return o.method_51469().method_8503().method_30002();
    }

    // ------------------------------------------------------------------
    //  Kule
    // ------------------------------------------------------------------

    /**
     * Hikâye başlamamışsa kısa bir beklemeden sonra oyuncuya kule kurar; yakında
     * başka bir oyuncunun kulesi varsa yenisini kurmak yerine onu paylaştırır.
     */
    public static void kuleKontrol(class_3222 o) {
        // Nothing is built once the story has a node, the player already has a tower, the player
        // is outside the main level, or method_7325 reports true.
        if (!HikayeVeri.dugum(o).isEmpty() || HikayeVeri.degisken(o, "kule_x") != null
                || o.method_51469().method_27983() != class_1937.field_25179 || o.method_7325()) {
            return;
        }
        // The first qualifying call only records a deadline 120 ticks ahead and returns, so
        // placement waits a short while. For example, a call at time 5000 stores kule_t "5120",
        // and building starts on the first call at or after 5120.
        long simdi = anaDunya(o).method_75260();
        String t = HikayeVeri.degisken(o, "kule_t");
        if (t == null) {
            HikayeVeri.degiskenAyarla(o, "kule_t", String.valueOf(simdi + 120L));
            return;
        }
        if (simdi < Long.parseLong(t)) {
            return;
        }
        // Before building, scans every online player for an existing tower within 300 blocks
        // horizontally. It compares squared distances against 90000 so no square root is needed.
        // For example, offsets of 200 and 200 give 80000, and the nearby tower is shared instead
        // of building a new one.
        for (class_3222 diger : o.method_51469().method_8503().method_3760().method_14571()) {
            String dx = HikayeVeri.degisken(diger, "kule_x");
            if (diger == o || dx == null) {
                continue;
            }
            double fx = Integer.parseInt(dx) - o.method_23317();
            // Reads kule_z from the other player whenever kule_x is present. This relies on
            // kuleKur and the sharing branch always writing all three coordinates together.
            double fz = Integer.parseInt(HikayeVeri.degisken(diger, "kule_z")) - o.method_23321();
            if (fx * fx + fz * fz < 300.0 * 300.0) {
                // The whole coordinate triple is copied, so both players are then pointed at the
                // same tower by kuleIpucu.
                for (String k : new String[]{"kule_x", "kule_y", "kule_z"}) {
                    HikayeVeri.degiskenAyarla(o, k, HikayeVeri.degisken(diger, k));
                }
                kuleIpucu(o);
                return;
            }
        }
        // Reached only when no other player's tower is close enough.
        kuleKur(o);
    }

    private static void kuleIpucu(class_3222 o) {
        // Sends the translated hint with the three stored coordinates. The boolean argument is the
        // negation of Yayinci.ipucu for this player. A static sound then plays at the player's
        // position.
        o.method_7353(class_2561.method_43469("mesaj.sinyal.kule.ipucu",
                HikayeVeri.degisken(o, "kule_x"), HikayeVeri.degisken(o, "kule_y"),
                HikayeVeri.degisken(o, "kule_z")).method_27692(class_124.field_1065), !Yayinci.ipucu(o));
        o.method_51469().method_43128(null, o.method_23317(), o.method_23318(), o.method_23321(),
                SinyalSesleri.PARAZIT, class_3419.field_15248, 0.4f, 0.7f);
    }

    /**
     * Picks a site near the player with YerSecici.bul, passing 35, 60 and 5 with the player's
     * random source. A site in water gets the raft theme, and any other site gets the theme found
     * at that spot. The method records the tower coordinates, sends the hint and returns true on
     * every path.
     */
    public static boolean kuleKur(class_3222 o) {
        class_3218 d = anaDunya(o);
        class_5819 r = o.method_59922();
        var yer = YerSecici.bul(d, (int) Math.floor(o.method_23317()), (int) Math.floor(o.method_23321()),
                35, 60, 5, r);
        Tema tema = yer.suda() ? Tema.denizSali() : Tema.bul(d, yer.pos());
        int tx = yer.x();
        // Themes on stilts lift the tower base two blocks above the chosen ground. The stored
        // kule_y includes that lift, so hints and later reads refer to the raised floor.
        int ty = yer.y() + (tema.kazik() ? 2 : 0);
        int tz = yer.z();
        kuleyiYap(d, tx, ty, tz, r, tema);
        HikayeVeri.degiskenAyarla(o, "kule_x", String.valueOf(tx));
        HikayeVeri.degiskenAyarla(o, "kule_y", String.valueOf(ty));
        HikayeVeri.degiskenAyarla(o, "kule_z", String.valueOf(tz));
        kuleIpucu(o);
        return true;
    }

    /** Tek bir bloğu yerleştirir. */
    private static void koy(class_3218 d, class_2338 p, class_2680 s) {
        // This is a direct block-state write. The world call decides the update behaviour, and the
        // sign and mast code re-set states afterwards where shapes depend on neighbours.
        d.method_8501(p, s);
    }

    /**
     * Lays a 9x9 floor one block below ty, using the theme's floor for the inner 5x5 and a random
     * outer block for the ring. It clears six blocks above every floor cell before the walls go
     * up.
     */
    private static void kuleyiYap(class_3218 d, int tx, int ty, int tz, class_5819 r, Tema tema) {
        // zemin ve üstündeki boşluk
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                class_2338 altZemin = new class_2338(tx + dx, ty - 1, tz + dz);
                boolean ic = Math.abs(dx) <= 2 && Math.abs(dz) <= 2;
                koy(d, altZemin, ic ? tema.zemin() : tema.disSec(r));
                for (int h = 0; h <= 5; h++) {
                    koy(d, altZemin.method_10086(h + 1), class_2246.field_10124.method_9564());
                }
            }
        }
        // YerSecici.temel receives the same 9x9 bounds and the floor height, after the floor is
        // placed.
        YerSecici.temel(d, tx - 4, tz - 4, tx + 4, tz + 4, ty, tema);
        // gövde duvarları ve çatı
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                boolean duvar = Math.abs(dx) == 2 || Math.abs(dz) == 2;
                for (int h = 0; h < 4; h++) {
                    if (duvar) {
                        koy(d, new class_2338(tx + dx, ty + h, tz + dz), tema.duvarSec(r));
                    }
                }
                koy(d, new class_2338(tx + dx, ty + 4, tz + dz), tema.cati());
            }
        }
        // kapı
        class_2338 kapiAlt = new class_2338(tx, ty, tz + 2);
        koy(d, kapiAlt, tema.kapi().method_9564()
                .method_11657(class_2323.field_10938, class_2350.field_11043)
                .method_11657(class_2323.field_10946, class_2756.field_12607));
        koy(d, kapiAlt.method_10084(), tema.kapi().method_9564()
                .method_11657(class_2323.field_10938, class_2350.field_11043)
                .method_11657(class_2323.field_10946, class_2756.field_12609));
        // The block at tx-2 is placed first and then re-set with the state method_9510 computes
        // from its neighbours. That second write can only see the surrounding blocks once they
        // exist.
        koy(d, new class_2338(tx - 2, ty + 1, tz), class_2246.field_10285.method_9564());
        koy(d, new class_2338(tx + 2, ty + 1, tz), class_2246.field_10124.method_9564());
        koy(d, new class_2338(tx + 2, ty + 2, tz), class_2246.field_10343.method_9564());
        d.method_8501(new class_2338(tx - 2, ty + 1, tz),
                class_2248.method_9510(class_2246.field_10285.method_9564(), d, new class_2338(tx - 2, ty + 1, tz)));
        // The sign stands at z+3, one block outside the south wall line. All four lines are set
        // from translation keys, so the text follows the reader's language.
        class_2338 tabela = new class_2338(tx + 1, ty + 1, tz + 3);
        koy(d, tabela, tema.tabela().method_9564().method_11657(class_2551.field_11726, class_2350.field_11035));
        if (d.method_8321(tabela) instanceof class_2625 tb) {
            class_8242 yazi = new class_8242()
                    .method_49857(0, class_2561.method_43471("tabela.sinyal.kule.1"))
                    .method_49857(1, class_2561.method_43471("tabela.sinyal.kule.2"))
                    .method_49857(2, class_2561.method_43471("tabela.sinyal.kule.3"))
                    .method_49857(3, class_2561.method_43471("tabela.sinyal.kule.4"));
            tb.method_49840(yazi, true);
            tb.method_49849(true);
        }
        // iç mekân kurulumu
        koy(d, new class_2338(tx - 1, ty, tz - 1),
                SinyalBloklari.RADYO.method_9564().method_11657(RadyoBlok.PARCA, 0)
                        .method_11657(RadyoBlok.YON, class_2350.field_11035));
        koy(d, new class_2338(tx - 1, ty, tz + 1),
                tema.tabure().method_11657(class_2741.field_12481, class_2350.field_11035));
        class_2338 sandik = new class_2338(tx + 1, ty, tz - 1);
        koy(d, sandik, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, class_2350.field_11035));
        // The instanceof check skips filling when the placed block did not produce a chest block
        // entity. Slots are fixed indices in the chest's grid: a note in 11, a cassette in 20, the
        // flashlight and batteries in 4 and 6, and resources elsewhere.
        if (d.method_8321(sandik) instanceof class_2595 c) {
            c.method_5447(11, NotEsyasi.olustur("istasyon"));
            c.method_5447(13, esya("copper_ingot", 1));
            c.method_5447(15, esya("redstone", 2));
            c.method_5447(22, esya("bread", 2));
            c.method_5447(20, KasetEsyasi.olustur("g"));
            c.method_5447(4, new class_1799(SinyalBloklari.EL_FENERI));
            c.method_5447(6, new class_1799(SinyalBloklari.PIL, 2));
        }
        koy(d, new class_2338(tx + 1, ty + 3, tz + 1), class_2246.field_10343.method_9564());
        koy(d, new class_2338(tx, ty + 3, tz),
                class_2246.field_22110.method_9564().method_11657(class_2741.field_16561, true));
        // çatının üstünde parmaklıktan direk
        List<class_2338> parmaklik = new ArrayList<>();
        int tepe = ty + 21;
        for (int h = ty + 5; h < tepe; h++) {
            for (int dx = -1; dx <= 1; dx += 2) {
                for (int dz = -1; dz <= 1; dz += 2) {
                    if (r.method_43048(14) != 0 || h <= ty + 7) {
                        parmaklik.add(new class_2338(tx + dx, h, tz + dz));
                    }
                }
            }
            // Rings are added where (h - ty) % 4 == 1, which with the loop start gives h = ty+5,
            // ty+9, ty+13 and ty+17. For example, with ty = 64 the rings sit at heights 69, 73, 77
            // and 81. Ring cells overlap the corner posts, so a position can appear in the list
            // twice and is simply written again.
            if ((h - ty) % 4 == 1) { // dört katta bir halka
                for (int i = -1; i <= 1; i++) {
                    parmaklik.add(new class_2338(tx + i, h, tz - 1));
                    parmaklik.add(new class_2338(tx + i, h, tz + 1));
                    parmaklik.add(new class_2338(tx - 1, h, tz + i));
                    parmaklik.add(new class_2338(tx + 1, h, tz + i));
                }
            }
            parmaklik.add(new class_2338(tx, h, tz)); // orta direk
        }
        for (class_2338 p : parmaklik) {
            koy(d, p, class_2246.field_10576.method_9564());
        }
        // bağlantılar ancak tüm parmaklıklar yerleştikten sonra doğru hesaplanır
        for (class_2338 p : parmaklik) {
            d.method_8501(p, class_2248.method_9510(class_2246.field_10576.method_9564(), d, p));
        }
        // The cap column sits directly above the last mast layer at tepe and tepe+1, with one more
        // block beside it at tx+1.
        koy(d, new class_2338(tx, tepe, tz), tema.duvar());
        koy(d, new class_2338(tx, tepe + 1, tz), class_2246.field_10523.method_9564());
        koy(d, new class_2338(tx + 1, tepe, tz), class_2246.field_27171.method_9564());
        // çevreye rastgele sculk damarları
        for (int i = 0; i < 3; i++) {
            class_2338 p = new class_2338(tx - 4 + r.method_43048(9), ty, tz - 4 + r.method_43048(9));
            if (d.method_8320(p).method_26215()
                    && Math.max(Math.abs(p.method_10263() - tx), Math.abs(p.method_10260() - tz)) > 2) {
                koy(d, p, class_2246.field_37569.method_9564().method_11657(class_2741.field_12546, true));
            }
        }
        // The stair leads down from the pad edge at z+5, one block below the floor, for themes on
        // stilts.
        if (tema.kazik()) {
            YerSecici.merdiven(d, new class_2338(tx, ty - 1, tz + 5), class_2350.field_11035);
        }
        if (tema.kar()) {
            YerSecici.karSerp(d, tx - 5, tz - 5, tx + 5, tz + 5, r);
        }
    }

    /** Not tanımlıysa not eşyasını, değilse boş yığını döndürür. */
    private static class_1799 notVeyaBos(String id) {
        // Returning the shared empty stack for an unknown note id leaves that chest slot empty
        // instead of inserting an item with no text.
        return Hikaye.not(id) != null ? NotEsyasi.olustur(id) : class_1799.field_8037;
    }

    /**
     * Yüzeyin sekiz blok altına merdivenle inilen bir sığınak kurar; sandık içeriği
     * {@code id}'ye göre değişir. Yüzey yüksekliğini döndürür.
     */
    public static int siginakKur(class_3218 d, int x, int z, String id, class_5819 r) {
        // Forces loading of every chunk the ±6 footprint touches, because the heightmap and block
        // reads below need them. The arithmetic shift floors negative coordinates. For example, x
        // = -3 gives chunks (-9)>>4 = -1 through 3>>4 = 0.
        for (int cx = (x - 6) >> 4; cx <= (x + 6) >> 4; cx++) {
            for (int cz = (z - 6) >> 4; cz <= (z + 6) >> 4; cz++) {
                d.method_8497(cx, cz);
            }
        }
        // y is the heightmap value at (x, z). The room floor fy lies eight blocks lower, and the
        // room box runs from fy-1 to fy+4.
        int y = d.method_8624(class_2902.class_2903.field_13203, x, z);
        int fy = y - 8;
        // Builds a 9x9x6 box. Inner cells are cleared, floor cells choose between two blocks with
        // a 1 in 4 chance, and the walls and ceiling choose between two others with a 1 in 5
        // chance.
        for (class_2338 p : class_2338.method_10094(x - 4, fy - 1, z - 4, x + 4, fy + 4, z + 4)) {
            boolean kabuk = Math.abs(p.method_10263() - x) == 4 || Math.abs(p.method_10260() - z) == 4
                    || p.method_10264() == fy - 1 || p.method_10264() == fy + 4;
            class_2680 st;
            if (!kabuk) {
                st = class_2246.field_10124.method_9564();
            } else if (p.method_10264() == fy - 1) {
                st = (r.method_43048(4) == 0 ? class_2246.field_29223 : class_2246.field_28896)
                        .method_9564();
            } else {
                st = (r.method_43048(5) == 0 ? class_2246.field_23875 : class_2246.field_28892).method_9564();
            }
            koy(d, p, st);
        }
        // dikey yol
        for (int h = fy; h < y; h++) {
            koy(d, new class_2338(x, h, z),
                    class_2246.field_9983.method_9564().method_11657(class_2741.field_12481, class_2350.field_11035));
            class_2338 arka = new class_2338(x, h, z - 1);
            if (h < fy + 4) {
                koy(d, arka, class_2246.field_28892.method_9564());
            } else if (d.method_8320(arka).method_26215() || !d.method_8320(arka).method_26227().method_15769()) {
                koy(d, arka, class_2246.field_10340.method_9564());
            }
            // Above the room, the three remaining sides of the shaft are sealed under the same
            // air-or-fluid rule. Open caves or water next to the shaft therefore cannot spill into
            // it.
            if (h >= fy + 4) {
                for (class_2350 d4 : new class_2350[]{class_2350.field_11034, class_2350.field_11039,
                        class_2350.field_11035}) {
                    class_2338 yan = new class_2338(x, h, z).method_10093(d4);
                    if (d.method_8320(yan).method_26215() || !d.method_8320(yan).method_26227().method_15769()) {
                        koy(d, yan, class_2246.field_10340.method_9564());
                    }
                }
            }
        }
        // The top cell gets a hatch-like block. Its eight neighbours receive a ground block one
        // level down, and the cells at y are cleared, making a small flat ring around the
        // entrance.
        koy(d, new class_2338(x, y, z), class_2246.field_10323.method_9564()
                .method_11657(class_2741.field_12481, class_2350.field_11035));
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (dx != 0 || dz != 0) {
                    koy(d, new class_2338(x + dx, y - 1, z + dz), class_2246.field_9989.method_9564());
                    koy(d, new class_2338(x + dx, y, z + dz), class_2246.field_10124.method_9564());
                }
            }
        }
        // The five-block post at (x+2, z+1) stands on a base at y-1 and gets its top block at y+5,
        // marking the entrance from a distance.
        for (int h = 0; h < 5; h++) {
            koy(d, new class_2338(x + 2, y + h, z + 1), class_2246.field_10576.method_9564());
        }
        koy(d, new class_2338(x + 2, y - 1, z + 1), class_2246.field_10445.method_9564());
        koy(d, new class_2338(x + 2, y + 5, z + 1), class_2246.field_27171.method_9564());

        // iç düzen
        koy(d, new class_2338(x - 2, fy, z - 2),
                SinyalBloklari.RADYO.method_9564().method_11657(RadyoBlok.PARCA, 3)
                        .method_11657(RadyoBlok.YON, class_2350.field_11035));
        koy(d, new class_2338(x - 3, fy, z - 3), class_2246.field_10161.method_9564());
        koy(d, new class_2338(x - 1, fy + 3, z + 1),
                class_2246.field_22110.method_9564().method_11657(class_2741.field_16561, true));
        koy(d, new class_2338(x + 3, fy + 3, z + 3), class_2246.field_10343.method_9564());
        koy(d, new class_2338(x - 3, fy + 3, z + 2), class_2246.field_10343.method_9564());
        class_2338 sandik = new class_2338(x + 2, fy, z - 3);
        koy(d, sandik, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, class_2350.field_11035));
        // Slot 13 holds the note id + "_not", or stays empty when that note is undefined. The
        // switch gives "s1" and "s2" their own loot, and any other id, including an unknown one,
        // falls into the default set.
        if (d.method_8321(sandik) instanceof class_2595 c) {
            c.method_5447(13, notVeyaBos(id + "_not"));
            switch (id) {
                case "s1" -> {
                    c.method_5447(10, esya("iron_ingot", 4));
                    c.method_5447(16, esya("torch", 10));
                    c.method_5447(22, esya("bread", 3));
                }
                case "s2" -> {
                    c.method_5447(11, KasetEsyasi.olustur("k2"));
                    c.method_5447(15, esya("diamond", 2));
                    c.method_5447(22, esya("cooked_beef", 3));
                }
                default -> {
                    c.method_5447(11, KasetEsyasi.olustur("d1"));
                    c.method_5447(15, esya("golden_apple", 1));
                    c.method_5447(21, esya("iron_sword", 1));
                    c.method_5447(23, esya("torch", 6));
                }
            }
        }
        // Only the middle two sign lines are filled, from keys built from the shelter id. An id
        // without matching translations therefore shows its raw keys.
        class_2338 tabela = new class_2338(x + 3, fy + 1, z);
        koy(d, tabela, class_2246.field_10088.method_9564().method_11657(class_2551.field_11726, class_2350.field_11039));
        if (d.method_8321(tabela) instanceof class_2625 t) {
            class_8242 yazi = new class_8242()
                    .method_49857(1, class_2561.method_43471("tabela.sinyal." + id + ".1"))
                    .method_49857(2, class_2561.method_43471("tabela.sinyal." + id + ".2"));
            t.method_49840(yazi, true);
            t.method_49849(true);
        }
        // The surface height is returned, not the room floor, so callers can place things at
        // ground level.
        return y;
    }

    /**
     * Yüzeyde bir meydan, çevresinde evler ve meydana bakan figürler kurar;
     * meydanın yüzey yüksekliğini döndürür.
     */
    public static int koyKur(class_3218 d, int x, int z, class_5819 r) {
        // Loads chunks for a ±26 area, which covers the houses at offsets up to 15 plus their
        // half-size and the decoration square of ±24.
        for (int cx = (x - 26) >> 4; cx <= (x + 26) >> 4; cx++) {
            for (int cz = (z - 26) >> 4; cz <= (z + 26) >> 4; cz++) {
                d.method_8497(cx, cz);
            }
        }
        int y = d.method_8624(class_2902.class_2903.field_13203, x, z);
        // The 5x5 plaza gets a five-high clearing. Edge cells use one block and the inner 3x3
        // another. On edge cells whose |dx| + |dz| is even, a block goes on top. That covers the
        // four corners and the four edge midpoints: (2, 0) qualifies, while (2, 1) with sum 3 does
        // not.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                class_2338 p = new class_2338(x + dx, y - 1, z + dz);
                for (int h = 0; h <= 4; h++) {
                    koy(d, p.method_10086(h + 1), class_2246.field_10124.method_9564());
                }
                boolean kenar = Math.abs(dx) == 2 || Math.abs(dz) == 2;
                koy(d, p, kenar ? class_2246.field_10445.method_9564() : class_2246.field_37568.method_9564());
                if (kenar && (Math.abs(dx) + Math.abs(dz)) % 2 == 0) {
                    koy(d, p.method_10084(), class_2246.field_10625.method_9564());
                }
            }
        }
        // Buries one block under the plaza centre at y-2, and adds a block with a second one on
        // top just outside the plaza at x+3.
        koy(d, new class_2338(x, y - 2, z), class_2246.field_37570.method_9564());
        koy(d, new class_2338(x + 3, y - 1, z), class_2246.field_10445.method_9564());
        koy(d, new class_2338(x + 3, y, z), class_2246.field_16332.method_9564());
        // meydanın ortasına bakan üç figür
        for (int i = 0; i < 3; i++) {
            double aci = Math.toRadians(120 * i + r.method_43048(30));
            double fx = x + 0.5 + Math.cos(aci) * 4.5;
            double fz = z + 0.5 + Math.sin(aci) * 4.5;
            // Each figure is raised to the heightmap at its own column, so figures on uneven
            // ground do not sink or float.
            int fy = d.method_8624(class_2902.class_2903.field_13203, (int)Math.floor(fx), (int)Math.floor(fz));
            class_1531 figur = new class_1531(d, fx, fy, fz);
            figur.method_36456((float)Math.toDegrees(Math.atan2(-(x + 0.5 - fx), z + 0.5 - fz)));
            figur.method_5673(class_1304.field_6169, esya("carved_pumpkin", 1));
            figur.method_5673(class_1304.field_6174, esya("leather_chestplate", 1));
            figur.method_5684(true);
            d.method_8649(figur);
        }
        // beş ev ve bir deniz evi
        int[][] evler = {{-13, -9}, {12, -11}, {-12, 10}, {13, 9}, {0, 15}};
        for (int[] e : evler) {
            evYap(d, x + e[0], z + e[1], r, false);
        }
        evYap(d, x, z - 15, r, true);
        // meydandan uzaklaştıkça seyrelen rastgele süsler
        for (int i = 0; i < 520; i++) {
            int px = x - 24 + r.method_43048(49);
            int pz = z - 24 + r.method_43048(49);
            int py = d.method_8624(class_2902.class_2903.field_13203, px, pz);
            class_2338 zemin = new class_2338(px, py - 1, pz);
            class_2680 s = d.method_8320(zemin);
            if (!s.method_26216() || s.method_26214(d, zemin) < 0.0F
                    || s.method_26214(d, zemin) > 4.0F) {
                continue;
            }
            double uzak = Math.sqrt((px - x) * (px - x) + (pz - z) * (pz - z));
            // The chance of keeping a pick is 1.2 - distance/26, clamped by the comparison. At
            // distance 0 every pick is kept, at 13 the chance is 0.7, at 26 it is 0.2, and from
            // 31.2 on none are kept, including the corners at about 33.9.
            if (r.method_43058() > 1.2 - uzak / 26.0) {
                continue;
            }
            // sec ranges over 0 to 19. Values 0 to 8 replace the ground, 9 to 15 place a vein on
            // top, 16 places another block on top, 17 and 18 replace the ground with one of two
            // blocks, and 19 does nothing. Both placements on top need air above. Otherwise, for
            // example with sec = 12, the chain falls through to the sec < 19 branch and the ground
            // is replaced instead.
            int sec = r.method_43048(20);
            if (sec < 9) {
                koy(d, zemin, class_2246.field_37568.method_9564());
            } else if (sec < 16 && d.method_8320(zemin.method_10084()).method_26215()) {
                koy(d, zemin.method_10084(),
                        class_2246.field_37569.method_9564().method_11657(class_2741.field_12546, true));
            } else if (sec < 17 && d.method_8320(zemin.method_10084()).method_26215()) {
                koy(d, zemin.method_10084(), class_2246.field_28108.method_9564());
            } else if (sec < 19) {
                koy(d, zemin, (r.method_43056() ? class_2246.field_10253 : class_2246.field_10255).method_9564());
            }
        }
        return y;
    }

    /** Yıkık bir ev kurar; {@code deniz} ise daha büyük, radyolu ve sandıklı evi kurar. */
    private static void evYap(class_3218 d, int x, int z, class_5819 r, boolean deniz) {
        // Half-sizes are 2 for normal houses and 3 for the sea house. With the wall ring one cell
        // further out, the footprints are 7x7 and 9x9 around the surface height at (x, z).
        int y = d.method_8624(class_2902.class_2903.field_13203, x, z);
        int yx = deniz ? 3 : 2;
        int yz = deniz ? 3 : 2;
        for (int dx = -yx - 1; dx <= yx + 1; dx++) {
            for (int dz = -yz - 1; dz <= yz + 1; dz++) {
                class_2338 zemin = new class_2338(x + dx, y - 1, z + dz);
                koy(d, zemin, class_2246.field_10161.method_9564());
                // Up to three blocks under each floor cell are filled when they hold air or fluid.
                // A house on a slope or a shore therefore gets a solid footing instead of
                // overhanging.
                for (int d2 = 1; d2 <= 3; d2++) {
                    class_2680 alt = d.method_8320(zemin.method_10087(d2));
                    if (alt.method_26215() || !alt.method_26227().method_15769()) {
                        koy(d, zemin.method_10087(d2), class_2246.field_10566.method_9564());
                    }
                }
                for (int h = 0; h <= 5; h++) {
                    koy(d, zemin.method_10086(h + 1), class_2246.field_10124.method_9564());
                }
                // Wall cells skip each layer above the bottom with a 1 in 9 chance, giving the
                // ruined look. The bottom layer and the four corner columns use a fixed block, and
                // the rest pick between two blocks with a 1 in 4 chance.
                boolean duvar = Math.abs(dx) == yx + 1 || Math.abs(dz) == yz + 1;
                if (duvar) {
                    for (int h = 0; h < 4; h++) {
                        if (r.method_43048(9) != 0 || h <= 0) {
                            class_2680 tas = h == 0 || (Math.abs(dx) == yx + 1 && Math.abs(dz) == yz + 1)
                                    ? class_2246.field_10445.method_9564()
                                    : (r.method_43048(4) == 0 ? class_2246.field_37568 : class_2246.field_10161)
                                    .method_9564();
                            koy(d, zemin.method_10086(h + 1), tas);
                        }
                    }
                }
                // Each roof cell at floor+5 appears only with a 3 in 4 chance, leaving holes. Wall
                // tops at h = 3 sit at floor+4, just under this layer.
                if (r.method_43048(4) != 0) {
                    koy(d, zemin.method_10086(5), class_2246.field_10119.method_9564());
                }
            }
        }
        // The door gap is cut in the +z wall after the walls are built, at the centre column and
        // for two blocks of height. A later call cannot refill it, because the wall loop has
        // already finished.
        koy(d, new class_2338(x, y, z + yz + 1), class_2246.field_10124.method_9564()); // kapı boşluğu
        koy(d, new class_2338(x, y + 1, z + yz + 1), class_2246.field_10124.method_9564());
        koy(d, new class_2338(x + 1, y + 2, z - yz), class_2246.field_10343.method_9564());
        // Ordinary houses get one random block inside and stop here. Everything below builds only
        // the sea house.
        if (!deniz) {
            koy(d, new class_2338(x - 1, y, z - 1), r.method_43056()
                    ? class_2246.field_9980.method_9564()
                    : class_2246.field_16328.method_9564());
            return;
        }
        // The radio stands on a support block at (x-2, y, z-2), one level up. A chest with the
        // diary, a cassette and a music disc goes at (x+2, z+1).
        koy(d, new class_2338(x - 2, y, z - 2), class_2246.field_9975.method_9564());
        koy(d, new class_2338(x - 2, y + 1, z - 2),
                SinyalBloklari.RADYO.method_9564().method_11657(RadyoBlok.PARCA, 0)
                        .method_11657(RadyoBlok.YON, class_2350.field_11035));
        koy(d, new class_2338(x - 2, y, z - 1),
                class_2246.field_10569.method_9564().method_11657(class_2741.field_12481, class_2350.field_11043));
        koy(d, new class_2338(x + 2, y, z - 2), class_2246.field_9998.method_9564());
        class_2338 sandik = new class_2338(x + 2, y, z + 1);
        koy(d, sandik, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, class_2350.field_11039));
        if (d.method_8321(sandik) instanceof class_2595 c) {
            c.method_5447(11, notVeyaBos("deniz_gunluk"));
            c.method_5447(13, KasetEsyasi.olustur("d2"));
            c.method_5447(15, esya("music_disc_5", 1));
        }
        // The sign goes one block outside the door wall, at z + yz + 2, one block up.
        class_2338 tabela = new class_2338(x + 1, y + 1, z + yz + 2);
        koy(d, tabela, class_2246.field_10088.method_9564().method_11657(class_2551.field_11726, class_2350.field_11035));
        if (d.method_8321(tabela) instanceof class_2625 t) {
            class_8242 yazi = new class_8242()
                    .method_49857(1, class_2561.method_43471("tabela.sinyal.koy.1"))
                    .method_49857(2, class_2561.method_43471("tabela.sinyal.koy.2"));
            t.method_49840(yazi, true);
            t.method_49849(true);
        }
    }

    /** Verilen noktanın çevresinde sculk kaplı elips bir yuva oyar. */
    public static void yuvaKur(class_3218 d, int x, int y, int z, class_5819 r) {
        // Loads chunks for ±9, matching the ±8 ellipsoid and its shell.
        for (int cx = (x - 9) >> 4; cx <= (x + 9) >> 4; cx++) {
            for (int cz = (z - 9) >> 4; cz <= (z + 9) >> 4; cz++) {
                d.method_8497(cx, cz);
            }
        }
        // The centre is lifted to at least three blocks above the level's minimum height, while
        // the y argument itself is still used below for the column and its top block.
        int ry = Math.max(d.method_31607() + 3, y);
        // elipsoit oyuk ve kabuğu; kırılmaz bloklara dokunulmaz
        for (class_2338 p : class_2338.method_10094(x - 8, ry - 5, z - 8, x + 8, ry + 5, z + 8)) {
            double dx = (p.method_10263() - x) / 7.5;
            double dy = (p.method_10264() - ry) / 4.0;
            double dz = (p.method_10260() - z) / 7.5;
            double d3 = dx * dx + dy * dy + dz * dz;
            class_2680 s = d.method_8320(p);
            // Cells with negative hardness are skipped, so unbreakable layers near the level
            // bottom stay intact.
            if (s.method_26214(d, p) < 0.0F) {
                continue;
            }
            if (d3 < 1.0) {
                d.method_8501(p, class_2246.field_10124.method_9564());
            } else if (d3 < 1.45) {
                int sec = r.method_43048(10);
                d.method_8501(p, (sec < 6 ? class_2246.field_37568
                        : sec < 8 ? class_2246.field_28888 : class_2246.field_10166).method_9564());
            }
        }
        // taban
        int taban = ry - 3;
        for (int dx = -6; dx <= 6; dx++) {
            for (int dz = -6; dz <= 6; dz++) {
                class_2338 p = new class_2338(x + dx, taban, z + dz);
                if (d.method_8320(p).method_26215()) {
                    d.method_8501(p.method_10074(), class_2246.field_37568.method_9564());
                    if (r.method_43048(5) == 0) {
                        d.method_8501(p, class_2246.field_37569.method_9564().method_11657(class_2741.field_12546, true));
                    }
                }
            }
        }
        // The 3x3 centre pad at floor level is placed after the vein pass and overwrites any vein
        // there. A column then runs from taban+1 up to y-1 with its top block at y, and the column
        // is empty when y is not above taban+1.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                d.method_8501(new class_2338(x + dx, taban, z + dz), class_2246.field_37568.method_9564());
            }
        }
        for (int h = taban + 1; h < y; h++) {
            d.method_8501(new class_2338(x, h, z), class_2246.field_37568.method_9564());
        }
        d.method_8501(new class_2338(x, y, z), class_2246.field_37570.method_9564());
        for (int i = 0; i < 3; i++) {
            class_2338 p = new class_2338(x - 4 + r.method_43048(9), taban, z - 4 + r.method_43048(9));
            if (d.method_8320(p).method_26215()) {
                d.method_8501(p, class_2246.field_28108.method_9564());
            }
        }
        // The chest is placed without checking what was there, so it can replace shell or air at
        // (x+4, taban, z+3).
        class_2338 sandik = new class_2338(x + 4, taban, z + 3);
        d.method_8501(sandik, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, class_2350.field_11039));
        if (d.method_8321(sandik) instanceof class_2595 c) {
            c.method_5447(11, esya("echo_shard", 3));
            c.method_5447(13, esya("bone", 6));
            c.method_5447(15, esya("iron_ingot", 3));
        }
    }

    // ------------------------------------------------------------------
    //  Kamp
    // ------------------------------------------------------------------

    private static void kampHedefiSec(class_3222 o) {
        // Chooses the target only once. The angle is uniform and the distance is 140 to 219
        // blocks. For example, angle 0 with distance 150 gives x + 150 and unchanged z. Later
        // calls reuse the stored target and only retry the build.
        if (HikayeVeri.degisken(o, "kamp_x") == null) {
            class_5819 r = o.method_59922();
            double aci = r.method_43058() * Math.PI * 2;
            int uzaklik = 140 + r.method_43048(80);
            int x = (int) Math.round(o.method_23317() + Math.cos(aci) * uzaklik);
            int z = (int) Math.round(o.method_23321() + Math.sin(aci) * uzaklik);
            HikayeVeri.degiskenAyarla(o, "kamp_x", String.valueOf(x));
            HikayeVeri.degiskenAyarla(o, "kamp_z", String.valueOf(z));
        }
        kampiHemenKur(o, false);
    }

    /**
     * Kamp hedefinin çevresinde yer seçip kampı kurar; {@code yeniden} ise daha
     * önce kurulmuş olsa bile tekrar kurar. Kurulum başarısız olursa false döner.
     */
    public static boolean kampiHemenKur(class_3222 o, boolean yeniden) {
        // Returns false when no target exists. Unless forced, it returns true at once if
        // kamp_kuruldu is "1".
        String sx = HikayeVeri.degisken(o, "kamp_x");
        String sz = HikayeVeri.degisken(o, "kamp_z");
        if (sx == null || sz == null) {
            return false;
        }
        if (!yeniden && "1".equals(HikayeVeri.degisken(o, "kamp_kuruldu"))) {
            return true;
        }
        int x = Integer.parseInt(sx);
        int z = Integer.parseInt(sz);
        class_3218 d = anaDunya(o);
        try {
            // The loaded chunks cover x±4 and z-4 to z+7, the same extents kampKur uses for its
            // pad and snow.
            for (int cx = (x - 4) >> 4; cx <= (x + 4) >> 4; cx++) {
                for (int cz = (z - 4) >> 4; cz <= (z + 7) >> 4; cz++) {
                    d.method_8497(cx, cz);
                }
            }
            // YerSecici.bul is called with 0, 0 and 6 around the target, and the stored target is
            // replaced by the site it returns. Later retries therefore start from the adjusted
            // spot.
            var yer = YerSecici.bul(d, x, z, 0, 0, 6, o.method_59922());
            Tema t = yer.suda() ? Tema.denizSali() : Tema.bul(d, yer.pos());
            x = yer.x();
            z = yer.z();
            HikayeVeri.degiskenAyarla(o, "kamp_x", String.valueOf(x));
            HikayeVeri.degiskenAyarla(o, "kamp_z", String.valueOf(z));
            int y = kampKur(d, x, yer.y() + (t.kazik() ? 2 : 0), z, t);
            HikayeVeri.degiskenAyarla(o, "kamp_y", String.valueOf(y));
            HikayeVeri.degiskenAyarla(o, "kamp_kuruldu", "1");
            return true;
        } catch (Exception hata) {
            Sinyal.LOG.error("Sinyal: kamp kurulamadı, bölge yüklenince tekrar denenecek", hata);
            return false;
        }
    }

    /** Kamp henüz kurulmadıysa ve hedef chunk yüklüyse kampı kurar. */
    public static void bekleyenKampiKur(class_3222 o) {
        // Does nothing without a target or after a successful build. It calls the builder only
        // when the main level reports the target chunk as loaded, using x >> 4 and z >> 4.
        String sx = HikayeVeri.degisken(o, "kamp_x");
        String sz = HikayeVeri.degisken(o, "kamp_z");
        if (sx == null || sz == null
                || "1".equals(HikayeVeri.degisken(o, "kamp_kuruldu"))) {
            return;
        }
        int x = Integer.parseInt(sx);
        int z = Integer.parseInt(sz);
        if (anaDunya(o).method_8393(x >> 4, z >> 4)) {
            kampiHemenKur(o, false);
        }
    }

    /** Küçük bir çadır kampı kurar; zemin yüksekliğini döndürür. */
    private static int kampKur(class_3218 d, int x, int y, int z, Tema t) {
        // Uses the level's own random source, not the player's, unlike the other builders.
        class_5819 r = d.method_8409();
        // The pad spans x-3 to x+3 and z-3 to z+6, with five cleared blocks above each cell. The
        // extra length toward +z holds the tent.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 6; dz++) {
                class_2338 zemin = new class_2338(x + dx, y - 1, z + dz);
                d.method_8501(zemin, t.disSec(r));
                for (int h = 0; h <= 4; h++) {
                    d.method_8501(zemin.method_10086(h + 1), class_2246.field_10124.method_9564());
                }
            }
        }
        YerSecici.temel(d, x - 3, z - 3, x + 3, z + 6, y, t);
        // kamp ateşi ve kütük oturaklar
        d.method_8501(new class_2338(x, y - 1, z), class_2246.field_10359.method_9564());
        d.method_8501(new class_2338(x, y, z), class_2246.field_17350.method_9564()
                .method_11657(class_3922.field_17352, true).method_11657(class_3922.field_17353, true));
        d.method_8501(new class_2338(x - 2, y, z), t.kutuk().method_47968(class_2741.field_12496, class_2350.class_2351.field_11051));
        d.method_8501(new class_2338(x + 2, y, z), t.kutuk().method_47968(class_2741.field_12496, class_2350.class_2351.field_11051));
        // çadır
        for (int dx = -2; dx <= 1; dx++) {
            d.method_8501(new class_2338(x + dx, y + 2, z + 4), t.yun());
            d.method_8501(new class_2338(x + dx, y + 1, z + 3), t.yun());
            d.method_8501(new class_2338(x + dx, y + 1, z + 5), t.yun());
            d.method_8501(new class_2338(x + dx, y, z + 3), t.cit());
            d.method_8501(new class_2338(x + dx, y, z + 5), t.cit());
        }
        d.method_8501(new class_2338(x - 2, y, z + 3), class_2246.field_10124.method_9564());
        d.method_8501(new class_2338(x + 1, y, z + 4), class_2246.field_10343.method_9564());
        // not, kaset ve erzak sandığı
        class_2338 sandik = new class_2338(x, y, z + 4);
        d.method_8501(sandik, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, class_2350.field_11039));
        if (d.method_8321(sandik) instanceof class_2595 c) {
            c.method_5447(4, NotEsyasi.olustur("m_gun4"));
            c.method_5447(2, KasetEsyasi.olustur("m1"));
            c.method_5447(10, esya("bread", 3));
            c.method_5447(13, esya("torch", 6));
            c.method_5447(16, esya("iron_ingot", 2));
            c.method_5447(22, esya("string", 4));
        }
        if (t.kazik()) {
            YerSecici.merdiven(d, new class_2338(x, y - 1, z - 4), class_2350.field_11043);
        }
        if (t.kar()) {
            YerSecici.karSerp(d, x - 4, z - 4, x + 4, z + 7, r);
        }
        return y;
    }

    // ------------------------------------------------------------------
    //  Mini yapılar
    // ------------------------------------------------------------------

    private static void elmasOdasiKur(class_3222 o) {
        // Runs once, guarded by elmas_x. The centre is offset -12 to 12 blocks on each horizontal
        // axis from the player. Its height is the larger of the level minimum + 8 and -55. For
        // example, a minimum of -64 gives max(-56, -55) = -55.
        if (HikayeVeri.degisken(o, "elmas_x") != null) {
            return;
        }
        class_3218 d = anaDunya(o);
        class_5819 r = o.method_59922();
        int cx = (int) Math.floor(o.method_23317()) + r.method_43048(25) - 12;
        int cz = (int) Math.floor(o.method_23321()) + r.method_43048(25) - 12;
        int cy = Math.max(d.method_31607() + 8, -55);
        // Builds a 5x5x5 cube whose inner 3x3x3 is cleared and whose outer layer is a single
        // block. Four ore blocks are then set into different shell faces, and two more blocks go
        // in the floor.
        for (class_2338 p : class_2338.method_10094(cx - 2, cy - 2, cz - 2, cx + 2, cy + 2, cz + 2)) {
            boolean ic = Math.abs(p.method_10263() - cx) <= 1 && Math.abs(p.method_10264() - cy) <= 1
                    && Math.abs(p.method_10260() - cz) <= 1;
            d.method_8501(p, ic ? class_2246.field_10124.method_9564() : class_2246.field_28888.method_9564());
        }
        class_2680 elmas = class_2246.field_29029.method_9564();
        d.method_8501(new class_2338(cx - 2, cy, cz), elmas);
        d.method_8501(new class_2338(cx + 2, cy - 1, cz + 1), elmas);
        d.method_8501(new class_2338(cx, cy + 1, cz - 2), elmas);
        d.method_8501(new class_2338(cx + 1, cy, cz + 2), elmas);
        d.method_8501(new class_2338(cx + 1, cy - 2, cz), class_2246.field_37568.method_9564());
        d.method_8501(new class_2338(cx, cy - 2, cz + 1), class_2246.field_37568.method_9564());
        // The chest sits in a corner of the hollow at (cx-1, cy-1, cz-1), on the cavity's lowest
        // layer.
        class_2338 sandik = new class_2338(cx - 1, cy - 1, cz - 1);
        d.method_8501(sandik, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, class_2350.field_11035));
        if (d.method_8321(sandik) instanceof class_2595 c) {
            c.method_5447(13, NotEsyasi.olustur("k_yil3"));
            c.method_5447(9, KasetEsyasi.olustur("k1"));
            c.method_5447(11, esya("rotten_flesh", 2));
            c.method_5447(15, esya("bone", 1));
        }
        HikayeVeri.degiskenAyarla(o, "elmas_x", String.valueOf(cx));
        HikayeVeri.degiskenAyarla(o, "elmas_y", String.valueOf(cy));
        HikayeVeri.degiskenAyarla(o, "elmas_z", String.valueOf(cz));
    }

    /** Uzakta, sculk bulaşmış son kampı bir kez kurar. */
    private static void sonKampKur(class_3222 o) {
        // Runs once, guarded by son_kamp_x, and passes 250, 350 and 6 to YerSecici.bul around the
        // player's block position.
        if (HikayeVeri.degisken(o, "son_kamp_x") != null) {
            return;
        }
        class_3218 d = anaDunya(o);
        class_5819 r = o.method_59922();
        var yer = YerSecici.bul(d, (int) Math.floor(o.method_23317()), (int) Math.floor(o.method_23321()),
                250, 350, 6, r);
        Tema t = yer.suda() ? Tema.denizSali() : Tema.bul(d, yer.pos());
        int x = yer.x();
        int y = yer.y() + (t.kazik() ? 2 : 0);
        int z = yer.z();
        // sculk merkezden uzaklaştıkça seyrelir
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 5; dz++) {
                class_2338 zemin = new class_2338(x + dx, y - 1, z + dz);
                double mesafe = Math.sqrt(dx * dx + dz * dz);
                boolean sculk = r.method_43058() < 1.1 - mesafe / 5.0;
                d.method_8501(zemin, sculk ? class_2246.field_37568.method_9564() : t.disSec(r));
                for (int h = 1; h <= 5; h++) {
                    d.method_8501(zemin.method_10086(h), class_2246.field_10124.method_9564());
                }
                if (!sculk && r.method_43048(6) == 0) {
                    d.method_8501(zemin.method_10084(),
                            class_2246.field_37569.method_9564().method_11657(class_2741.field_12546, true));
                }
            }
        }
        YerSecici.temel(d, x - 4, z - 4, x + 4, z + 5, y, t);
        if (t.kazik()) {
            YerSecici.merdiven(d, new class_2338(x, y - 1, z - 5), class_2350.field_11043);
        }
        // sönük ateşin altına gömülü not
        d.method_8501(new class_2338(x, y, z),
                class_2246.field_17350.method_9564().method_11657(class_3922.field_17352, false));
        d.method_8501(new class_2338(x, y - 1, z), class_2246.field_10253.method_9564());
        // The note chest is buried two blocks under the unlit fire when the theme has neither
        // stilts nor a raft. Otherwise it goes beside the fire, one level down, since there is no
        // ground two blocks below the platform.
        class_2338 gomulu = (!t.kazik() && !t.sal()) ? new class_2338(x, y - 2, z) : new class_2338(x + 1, y - 1, z);
        d.method_8501(gomulu, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, class_2350.field_11043));
        if (d.method_8321(gomulu) instanceof class_2595 c) {
            c.method_5447(13, NotEsyasi.olustur("gercek_deniz"));
        }
        // The tent rows are rebuilt from the same positions kampKur uses, with each block randomly
        // swapped between two kinds.
        for (int dx = -2; dx <= 1; dx++) {
            d.method_8501(new class_2338(x + dx, y + 1, z + 3), (r.method_43056() ? class_2246.field_10423 : class_2246.field_37568).method_9564());
            d.method_8501(new class_2338(x + dx, y, z + 4), (r.method_43048(3) == 0 ? class_2246.field_37568 : class_2246.field_10423).method_9564());
        }
        class_2338 sandik = new class_2338(x - 1, y, z + 2);
        d.method_8501(sandik, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, class_2350.field_11043));
        if (d.method_8321(sandik) instanceof class_2595 c) {
            c.method_5447(13, NotEsyasi.olustur("m_gun40"));
            c.method_5447(15, KasetEsyasi.olustur("m2"));
        }
        d.method_8501(new class_2338(x + 2, y, z - 1), class_2246.field_37571.method_9564());
        d.method_8501(new class_2338(x + 1, y + 1, z + 4), class_2246.field_10343.method_9564());
        HikayeVeri.degiskenAyarla(o, "son_kamp_x", String.valueOf(x));
        HikayeVeri.degiskenAyarla(o, "son_kamp_y", String.valueOf(y));
        HikayeVeri.degiskenAyarla(o, "son_kamp_z", String.valueOf(z));
    }

    /**
     * Yer altında, çevresinde hücre sıraları ve ortasında kafesli bir meydan
     * bulunan büyük bir salon kurar.
     */
    public static void hapishaneKur(class_3218 d, int x, int y, int z, class_5819 r) {
        // R is the half-width of a 41x41 hall. The floor shell is at y-1 and the ceiling at y+9,
        // giving nine clear layers.
        final int R = 20;       // yarıçap
        final int TAVAN = y + 9; // taban zemini = y-1
        class_2680[] duvar = {class_2246.field_28900.method_9564(), class_2246.field_29222.method_9564(),
                class_2246.field_28896.method_9564(), class_2246.field_28892.method_9564()};
        // kabuk
        for (class_2338 p : class_2338.method_10094(x - R, y - 1, z - R, x + R, TAVAN, z + R)) {
            int dx = p.method_10263() - x, dz = p.method_10260() - z;
            // Shell cells on the floor choose sculk with a 1 in 6 chance, else one of two blocks.
            // Walls and ceiling choose sculk with a 1 in 7 chance, else a random entry of the
            // duvar array.
            boolean kabuk = Math.abs(dx) == R || Math.abs(dz) == R || p.method_10264() == y - 1 || p.method_10264() == TAVAN;
            class_2680 s;
            if (!kabuk) {
                s = class_2246.field_10124.method_9564();
            } else if (p.method_10264() == y - 1) {
                s = r.method_43048(6) == 0 ? class_2246.field_37568.method_9564()
                        : (r.method_43056() ? class_2246.field_28896 : class_2246.field_23874).method_9564();
            } else if (r.method_43048(7) == 0) {
                s = class_2246.field_37568.method_9564();
            } else {
                s = duvar[r.method_43048(duvar.length)];
            }
            d.method_8652(p, s, 2);
        }
        // dört giriş
        for (class_2350 d4 : class_2350.class_2353.field_11062) {
            class_2338 orta = new class_2338(x, y, z).method_10079(d4, R);
            for (int i = -1; i <= 1; i++) {
                for (int h = 0; h < 3; h++) {
                    class_2338 p = orta.method_10079(d4.method_10170(), i).method_10086(h);
                    d.method_8652(p, h == 2 && i != 0 ? class_2246.field_29031.method_9564()
                            : class_2246.field_10124.method_9564(), 2);
                }
            }
        }
        // hücre sırası
        for (class_2338 p : class_2338.method_10094(x - R + 1, y, z - R + 1, x + R - 1, TAVAN - 1, z + R - 1)) {
            int dx = p.method_10263() - x, dz = p.method_10260() - z;
            int m = Math.max(Math.abs(dx), Math.abs(dz));
            int h = p.method_10264() - y;
            if (m == R - 5 && h <= 4) {
                // parmaklıklı ön yüz, bölmeler ve rastgele açık kapılar
                int boyunca = Math.abs(dx) == R - 5 ? dz : dx;
                boolean kapi = Math.floorMod(boyunca + 2, 5) == 2 && h <= 1 && Math.abs(boyunca) < R - 5;
                boolean bolme = Math.floorMod(boyunca + 2, 5) == 4 || Math.abs(boyunca) == R - 5;
                if (bolme) {
                    d.method_8652(p, duvar[r.method_43048(duvar.length)], 2);
                } else if (!kapi || r.method_43048(3) == 0) {
                    d.method_8652(p, class_2246.field_10576.method_9564(), 2);
                }
            } else if (m > R - 5 && h <= 4) {
                // hücreler arası bölme duvarları
                int boyunca = Math.abs(dx) > Math.abs(dz) ? dz : dx;
                if (Math.floorMod(boyunca + 2, 5) == 4) {
                    d.method_8652(p, duvar[r.method_43048(duvar.length)], 2);
                }
            } else if (m >= R - 5 && h == 5) {
                d.method_8652(p, class_2246.field_28898.method_9564(), 2);
            }
        }
        // iç halkada sütunlar
        for (int i = -11; i <= 11; i += 5) {
            for (int[] k : new int[][]{{i, -11}, {i, 11}, {-11, i}, {11, i}}) {
                for (int h = 0; h < 9; h++) {
                    d.method_8652(new class_2338(x + k[0], y + h, z + k[1]), class_2246.field_28903.method_9564(), 2);
                }
            }
        }
        // tavandan sarkan parçalar
        for (int i = 0; i < 26; i++) {
            int a = r.method_43048(R * 2 - 6) - R + 3, b = r.method_43048(R * 2 - 6) - R + 3;
            int m = Math.max(Math.abs(a), Math.abs(b));
            if (m < R - 13 || m > R - 6) {
                continue;
            }
            int uzun = 1 + r.method_43048(4);
            for (int h = 1; h <= uzun; h++) {
                d.method_8652(new class_2338(x + a, TAVAN - h, z + b), class_2246.field_23985.method_9564(), 2);
            }
            if (r.method_43048(3) == 0) {
                d.method_8652(new class_2338(x + a, TAVAN - uzun - 1, z + b),
                        class_2246.field_22110.method_9564().method_11657(class_2741.field_16561, true), 2);
            }
        }
        // ortada kafesli meydan
        for (class_2338 p : class_2338.method_10094(x - 6, y, z - 6, x + 6, y + 6, z + 6)) {
            int dx = p.method_10263() - x; int dz = p.method_10260() - z;
            boolean kenar = Math.abs(dx) == 6 || Math.abs(dz) == 6;
            if (!kenar) continue;
            boolean kose = Math.abs(dx) == 6 && Math.abs(dz) == 6;
            boolean kapi = dz == 6 && Math.abs(dx) <= 1 && p.method_10264() - y <= 2;
            if (kose || p.method_10264() == y + 6) {
                d.method_8652(p, class_2246.field_23874.method_9564(), 2);
            } else if (!kapi) {
                d.method_8652(p, class_2246.field_10576.method_9564(), 2);
            }
        }
        for (class_2338 p : class_2338.method_10094(x - 5, y - 1, z - 5, x + 5, y - 1, z + 5)) {
            d.method_8652(p, (r.method_43048(5) == 0 ? class_2246.field_28896 : class_2246.field_37568).method_9564(), 2);
        }
        for (int[] k : new int[][]{{-3, -3}, {3, -3}, {-3, 3}, {3, 3}}) {
            for (int h = y + 4; h < TAVAN; h++) {
                d.method_8652(new class_2338(x + k[0], h, z + k[1]), class_2246.field_23985.method_9564(), 2);
            }
        }
        // hücre içleri ve tabelalar
        String[] yazilar = {"hucre.sinyal.0", "hucre.sinyal.1", "hucre.sinyal.2", "hucre.sinyal.3", "hucre.sinyal.4"};
        int yaziNo = 0;
        for (class_2350 d4 : class_2350.class_2353.field_11062) {
            class_2350 yan = d4.method_10170();
            for (int i = -12; i <= 12; i += 5) {
                class_2338 ic = new class_2338(x, y, z).method_10079(d4, R - 3).method_10079(yan, i);
                int s = r.method_43048(6);
                switch (s) {
                    case 0 -> d.method_8652(ic, class_2246.field_10166.method_9564(), 2);
                    case 1 -> d.method_8652(ic, class_2246.field_10481.method_9564(), 2);
                    case 2 -> d.method_8652(ic, SinyalBloklari.RADYO.method_9564()
                            .method_11657(RadyoBlok.PARCA, 0).method_11657(RadyoBlok.YON, d4.method_10153()), 2);
                    case 3 -> d.method_8652(ic, class_2246.field_28108.method_9564(), 2);
                    default -> d.method_8652(ic.method_10086(2), class_2246.field_10343.method_9564(), 2);
                }
                if (r.method_43056()) {
                    d.method_8652(ic.method_10093(d4).method_10086(3), class_2246.field_10343.method_9564(), 2);
                }
                if (r.method_43048(3) == 0) {
                    d.method_8652(ic.method_10093(yan), class_2246.field_23985.method_9564(), 2);
                }
                // The sign cell is two blocks further out and one up, and it faces back toward the
                // centre. It is placed only on a 1 in 3 roll and only if the cell is empty. The
                // texts cycle through the five keys in placement order through yaziNo, so a sixth
                // sign repeats the first.
                class_2338 tabela = ic.method_10079(d4, 2).method_10084();
                if (r.method_43048(3) == 0 && d.method_8320(tabela).method_26215()) {
                    d.method_8652(tabela, class_2246.field_10265.method_9564()
                            .method_11657(class_2551.field_11726, d4.method_10153()), 2);
                    if (d.method_8321(tabela) instanceof class_2625 t) {
                        String k = yazilar[(yaziNo++) % yazilar.length];
                        t.method_49840(new class_8242()
                                        .method_49857(1, class_2561.method_43471(k + ".1"))
                                        .method_49857(2, class_2561.method_43471(k + ".2")),
                                true);
                        t.method_49849(true);
                    }
                }
            }
        }
        // boşluklarda, dolu bir komşuya yapışan sculk damarları
        for (int i = 0; i < 60; i++) {
            class_2338 p = new class_2338(x - R + 1 + r.method_43048(R * 2 - 1), y + r.method_43048(8),
                    z - R + 1 + r.method_43048(R * 2 - 1));
            if (d.method_8320(p).method_26215()) {
                for (class_2350 d4 : class_2350.values()) {
                    if (d.method_8320(p.method_10093(d4)).method_26216()) {
                        d.method_8652(p, class_2246.field_37569.method_9564().method_11657(class_5778.method_33374(d4), true), 2);
                        break;
                    }
                }
            }
        }
    }

    /** Uzakta, yer altında kaynak salonunu kurar ve oyuncuya oraya yönelen pusulayı verir. */
    private static void kaynakKur(class_3222 o) {
        // When a source already exists, nothing is rebuilt and only another compass is given.
        if (HikayeVeri.degisken(o, "kaynak_x") != null) {
            pusulaVer(o);
            return;
        }
        class_3218 d = anaDunya(o);
        class_5819 r = o.method_59922();
        // The source lands at a random angle, 200 to 299 blocks away, ten blocks above the level
        // minimum. The ±24 chunk load covers the hall's 20-block half-width.
        double aci = r.method_43058() * Math.PI * 2;
        int uzaklik = 200 + r.method_43048(100);
        int x = (int) Math.round(o.method_23317() + Math.cos(aci) * uzaklik);
        int z = (int) Math.round(o.method_23321() + Math.sin(aci) * uzaklik);
        int y = d.method_31607() + 10;
        for (int cx = (x - 24) >> 4; cx <= (x + 24) >> 4; cx++) {
            for (int cz = (z - 24) >> 4; cz <= (z + 24) >> 4; cz++) {
                d.method_8497(cx, cz);
            }
        }
        hapishaneKur(d, x, y, z, r);
        // merkezdeki sculk yığını
        for (class_2338 p : class_2338.method_10094(x - 1, y, z - 1, x + 1, y + 1, z + 1)) {
            if (Math.abs(p.method_10263() - x) + Math.abs(p.method_10260() - z) <= 1 || p.method_10264() == y) {
                d.method_8501(p, class_2246.field_37568.method_9564());
            }
        }
        d.method_8501(new class_2338(x, y + 2, z), class_2246.field_37570.method_9564());
        // merkeze bakan sekiz radyo
        int[][] halka = {{4, 0}, {-4, 0}, {0, 4}, {0, -4}, {3, 3}, {-3, 3}, {3, -3}, {-3, -3}};
        for (int[] h : halka) {
            class_2350 yon = Math.abs(h[0]) >= Math.abs(h[1])
                    ? (h[0] > 0 ? class_2350.field_11039 : class_2350.field_11034)
                    : (h[1] > 0 ? class_2350.field_11043 : class_2350.field_11035);
            d.method_8501(new class_2338(x + h[0], y, z + h[1]),
                    SinyalBloklari.RADYO.method_9564().method_11657(RadyoBlok.PARCA, 3)
                            .method_11657(RadyoBlok.YON, yon));
        }
        d.method_8501(new class_2338(x + 5, y, z + 2), class_2246.field_28108.method_9564());
        d.method_8501(new class_2338(x - 5, y, z - 2), class_2246.field_28108.method_9564());
        d.method_8501(new class_2338(x + 2, y, z - 5), class_2246.field_37571.method_9564());
        d.method_8501(new class_2338(x - 2, y, z + 5), class_2246.field_37571.method_9564());
        class_2338 sandik = new class_2338(x - 5, y, z + 5);
        d.method_8501(sandik, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, class_2350.field_11034));
        if (d.method_8321(sandik) instanceof class_2595 c) {
            c.method_5447(13, esya("torch", 3));
            c.method_5447(12, esya("bread", 1));
            c.method_5447(14, KasetEsyasi.olustur("d3"));
        }
        HikayeVeri.degiskenAyarla(o, "kaynak_x", String.valueOf(x));
        HikayeVeri.degiskenAyarla(o, "kaynak_y", String.valueOf(y));
        HikayeVeri.degiskenAyarla(o, "kaynak_z", String.valueOf(z));
        pusulaVer(o);
    }

    private static void pusulaVer(class_3222 o) {
        // The stored source coordinates are parsed, so kaynak_y and kaynak_z must exist whenever
        // kaynak_x does. The compass gets a target component pointing at that position in the main
        // level and a translated name, and is then added to the inventory.
        class_2338 hedef = new class_2338(
                Integer.parseInt(HikayeVeri.degisken(o, "kaynak_x")),
                Integer.parseInt(HikayeVeri.degisken(o, "kaynak_y")),
                Integer.parseInt(HikayeVeri.degisken(o, "kaynak_z")));
        class_1799 pusula = esya("compass", 1);
        pusula.method_57379(class_9334.field_49614,
                new class_9291(Optional.of(class_4208.method_19443(class_1937.field_25179, hedef)), false));
        pusula.method_57379(class_9334.field_50239, class_2561.method_43471("item.sinyal.pusula"));
        o.method_31548().method_7398(pusula);
    }

    /**
     * Oyuncunun kaynağa uzaklığının karesi; kaynak yoksa ya da oyuncu ana
     * dünyada değilse {@link Double#MAX_VALUE}.
     */
    public static double kaynakMesafesiKare(class_3222 o, boolean ucBoyut) {
        // Returns the squared distance to (x+0.5, y+1, z+0.5), where bedenCikar stands the body.
        // With ucBoyut false the vertical term is zero. For example, a player 10 blocks along x at
        // that height gives 100.
        String sx = HikayeVeri.degisken(o, "kaynak_x");
        if (sx == null || o.method_51469().method_27983() != class_1937.field_25179) {
            return Double.MAX_VALUE;
        }
        double dx = o.method_23317() - (Integer.parseInt(sx) + 0.5);
        double dy = ucBoyut ? o.method_23318() - (Integer.parseInt(HikayeVeri.degisken(o, "kaynak_y")) + 1) : 0;
        double dz = o.method_23321() - (Integer.parseInt(HikayeVeri.degisken(o, "kaynak_z")) + 0.5);
        return dx * dx + dy * dy + dz * dz;
    }

    // ------------------------------------------------------------------
    //  Özel olaylar
    // ------------------------------------------------------------------

    private static void ciglik(class_3222 o) {
        // ses birkaç saniye sonra tick içinde çalınır
        HikayeVeri.degiskenAyarla(o, "ciglik_t", String.valueOf(anaDunya(o).method_75260() + 100L));
    }

    /**
     * Returns true once any of the four ending flags is present. That blocks further body spawns
     * here and in tick.
     */
    private static boolean sonGoruldu(class_3222 o) {
        List<String> b = HikayeVeri.bayraklar(o);
        return b.contains("son_yanki") || b.contains("son_sessizlik")
                || b.contains("son_gizli") || b.contains("son_huzur");
    }

    /** Yakında yoksa kaynağın üstünde bedeni çıkarır. */
    public static void bedenCikar(class_3222 o) {
        // The flag is added before the checks, so tick can later call this again as the player
        // nears the source even when this call spawns nothing. Spawning stops when there is no
        // source, an ending was seen, or a body is already within 64 blocks.
        HikayeVeri.bayrakEkle(o, "beden");
        if (HikayeVeri.degisken(o, "kaynak_x") == null || sonGoruldu(o)) {
            return;
        }
        if (DenizBedeni.bul(o, 64.0) != null) {
            return;
        }
        class_3218 d = anaDunya(o);
        class_2338 k = kaynak(o);
        // üzerindeki bloklar bedeni gömmesin
        for (class_2338 p : class_2338.method_10097(k.method_10069(-1, 1, -1), k.method_10069(1, 3, 1))) {
            class_2680 s = d.method_8320(p);
            if (s.method_27852(class_2246.field_37568) || s.method_27852(class_2246.field_37570)) {
                d.method_8501(p, class_2246.field_10124.method_9564());
            }
        }
        d.method_8501(k, class_2246.field_37570.method_9564());
        DenizBedeni b = new DenizBedeni(SinyalVarliklar.BEDEN, d);
        // The body is bound to this player's UUID with false as the second argument. The third
        // argument comes from HikayeMotoru.tumBayraklar rather than HikayeVeri.bayraklar.
        b.ayarla(o.method_5667(), false, HikayeMotoru.tumBayraklar(o).contains("sessiz_cogunluk"));
        double x = k.method_10263() + 0.5, z = k.method_10260() + 0.5;
        // The yaw is computed from the body's spot toward the player with the same atan2 form as
        // the plaza figures. A player straight along +z gives 0 degrees. Position, head and body
        // yaw are all set before spawning.
        float yuz = (float) Math.toDegrees(Math.atan2(-(o.method_23317() - x), o.method_23321() - z));
        b.method_5808(x, k.method_10264() + 1, z, yuz, 0.0F);
        b.method_5847(yuz);
        b.method_5636(yuz);
        b.durumAyarla(DenizBedeni.CIKIS);
        d.method_8649(b);
    }

    /** Yakındaki bedenle savaşı başlatır; beden yoksa savaş bitmiş sayılır. */
    public static void savasBaslat(class_3222 o) {
        // The savas flag is set before searching. With no body within 48 blocks, savas_bitti is
        // added at once, and tick then stops respawning the body.
        HikayeVeri.bayrakEkle(o, "savas");
        DenizBedeni b = DenizBedeni.bul(o, 48.0);
        if (b == null) {
            HikayeVeri.bayrakEkle(o, "savas_bitti");
            return;
        }
        b.savasBaslat(anaDunya(o));
    }

    /** Test için oyuncunun dört blok önüne, ona bakan bir beden çıkarır. */
    public static boolean testBeden(class_3222 o) {
        // Works only when the player is in a server level. The spot is four blocks ahead along the
        // player's yaw: yaw 0 leaves x unchanged and adds 4 to z. The body turns 180 degrees to
        // face back, and the spawn call's result is returned.
        if (!(o.method_51469() instanceof class_3218 d)) {
            return false;
        }
        double yaw = Math.toRadians(o.method_36454());
        double x = o.method_23317() - Math.sin(yaw) * 4.0;
        double z = o.method_23321() + Math.cos(yaw) * 4.0;
        DenizBedeni b = new DenizBedeni(SinyalVarliklar.BEDEN, d);
        b.ayarla(o.method_5667(), true, false);
        float yuz = o.method_36454() + 180.0F;
        b.method_5808(x, o.method_23318(), z, yuz, 0.0F);
        b.method_5847(yuz);
        b.method_5636(yuz);
        b.durumAyarla(DenizBedeni.CIKIS);
        return d.method_8649(b);
    }

    // ------------------------------------------------------------------
    //  Sonlar
    // ------------------------------------------------------------------

    private static class_2338 kaynak(class_3222 o) {
        // Falls back to the player's block position when no source was built, so the ending
        // effects still happen around the player.
        String sx = HikayeVeri.degisken(o, "kaynak_x");
        if (sx == null) {
            return o.method_24515();
        }
        return new class_2338(Integer.parseInt(sx),
                Integer.parseInt(HikayeVeri.degisken(o, "kaynak_y")),
                Integer.parseInt(HikayeVeri.degisken(o, "kaynak_z")));
    }

    /** Yankı sonu: kaynağın çevresini sculk kaplar. */
    private static void sonYanki(class_3222 o) {
        class_3218 d = anaDunya(o);
        class_2338 k = kaynak(o);
        class_5819 r = o.method_59922();
        // Plays two sounds at the source. It then makes 160 random picks in a 21x9x21 box, from
        // two blocks below to six above. Each pick passing method_26216 with hardness from 0 up to
        // 5 becomes sculk.
        d.method_8396(null, k, class_3417.field_38067, class_3419.field_15251, 1.2F, 0.8F);
        d.method_8396(null, k, class_3417.field_37364, class_3419.field_15245, 1.5F, 0.7F);
        for (int i = 0; i < 160; i++) {
            class_2338 p = k.method_10069(r.method_43048(21) - 10, r.method_43048(9) - 2, r.method_43048(21) - 10);
            class_2680 s = d.method_8320(p);
            if (s.method_26216() && s.method_26214(d, p) >= 0.0F && s.method_26214(d, p) < 5.0F) {
                d.method_8501(p, class_2246.field_37568.method_9564());
            }
        }
        d.method_65096(class_2398.field_38002,
                k.method_10263() + 0.5, k.method_10264() + 3, k.method_10260() + 0.5, 40, 3.0, 1.5, 3.0, 0.05);
        // A body within 48 blocks is switched to GIDIS before the advancement and the delayed
        // title are recorded.
        DenizBedeni b = DenizBedeni.bul(o, 48.0);
        if (b != null) {
            b.durumAyarla(DenizBedeni.GIDIS);
        }
        basarim(o, "son_yanki");
        baslik(o, "son_yanki", 200);
    }

    /** Sessizlik sonu: çevredeki radyolar ve çığlıkçılar susturulur. */
    private static void sonSessizlik(class_3222 o) {
        class_3218 d = anaDunya(o);
        class_2338 k = kaynak(o);
        // Removes every radio block in the 15x6x15 box around the source, from one below to four
        // above, with particles at each. The two top blocks left by kaynakKur (at k+2) and
        // bedenCikar (at k) are then replaced if they are still there.
        for (class_2338 p : class_2338.method_10097(k.method_10069(-7, -1, -7), k.method_10069(7, 4, 7))) {
            if (d.method_8320(p).method_27852(SinyalBloklari.RADYO)) {
                d.method_8501(p, class_2246.field_10124.method_9564());
                d.method_65096(class_2398.field_29644,
                        p.method_10263() + 0.5, p.method_10264() + 0.4, p.method_10260() + 0.5, 15, 0.3, 0.2, 0.3, 0.2);
            }
        }
        if (d.method_8320(k.method_10086(2)).method_27852(class_2246.field_37570)) {
            d.method_8501(k.method_10086(2), class_2246.field_28896.method_9564());
        }
        if (d.method_8320(k).method_27852(class_2246.field_37570)) {
            d.method_8501(k, class_2246.field_28896.method_9564());
        }
        DenizBedeni b = DenizBedeni.bul(o, 48.0);
        // The state is set to OLUM only when it is not already OLUM, so it is not reset a second
        // time.
        if (b != null && b.durum() != DenizBedeni.OLUM) {
            b.durumAyarla(DenizBedeni.OLUM);
        }
        d.method_43128(null, o.method_23317(), o.method_23318(), o.method_23321(),
                class_3417.field_15081, class_3419.field_15248, 1.0F, 0.6F);
        radyolariSustur(o);
        // The whisper arrives 24000 ticks later and the roots message 36000 ticks later. Each is
        // scheduled only when its flag was earned, and both wait for tick to see the player in the
        // main level.
        long simdi = d.method_75260();
        // ad söylendiyse bir gün sonra fısıltı gelir
        if (HikayeVeri.bayraklar(o).contains("ad_soyledi")) {
            HikayeVeri.degiskenAyarla(o, "fisilti_t", String.valueOf(simdi + 24000L));
        }
        // sculk kırıldıysa daha sonra kökler mesajı gelir
        if (HikayeVeri.bayraklar(o).contains("sculk_kirdi")) {
            HikayeVeri.degiskenAyarla(o, "kokler_t", String.valueOf(simdi + 36000L));
        }
        basarim(o, "son_sessizlik");
        baslik(o, "son_sessizlik", 300);
    }

    /** Huzur sonu: kaynağın çevresindeki sculk başka bloklara dönüşür. */
    private static void sonHuzur(class_3222 o) {
        class_3218 d = anaDunya(o);
        class_2338 k = kaynak(o);
        class_5819 r = o.method_59922();
        DenizBedeni b = DenizBedeni.bul(o, 48.0);
        if (b != null) {
            b.durumAyarla(DenizBedeni.HUZUR);
        }
        // Makes 220 random picks in a 15x8x15 box around the source, from one below to six above.
        // Sculk blocks become another block, and veins become a different vein-type block carrying
        // over every face that was set. A block picked twice is converted only the first time.
        for (int i = 0; i < 220; i++) {
            class_2338 p = k.method_10069(r.method_43048(15) - 7, r.method_43048(8) - 1, r.method_43048(15) - 7);
            class_2680 s = d.method_8320(p);
            if (s.method_27852(class_2246.field_37568)) {
                d.method_8501(p, class_2246.field_28681.method_9564());
            } else if (s.method_27852(class_2246.field_37569)) {
                // damarın yüzlerini koruyarak dönüştür
                class_2680 liken = class_2246.field_28411.method_9564();
                for (class_2350 yon : class_2350.values()) {
                    class_2746 ozellik = class_5778.method_33374(yon);
                    // A face is copied only when the source state has that property and it is
                    // true, so faces that were false stay at the new block's defaults.
                    if (s.method_28498(ozellik) && s.method_11654(ozellik)) {
                        liken = liken.method_11657(ozellik, true);
                    }
                }
                d.method_8501(p, liken);
            }
        }
        if (d.method_8320(k).method_27852(class_2246.field_37570)) {
            d.method_8501(k, class_2246.field_28681.method_9564());
        }
        d.method_8396(null, k, class_3417.field_26980, class_3419.field_15245, 1.0F, 0.6F);
        basarim(o, "son_huzur");
        baslik(o, "son_huzur", 520);
    }

    /** Gizli son: radyolar susturulur. */
    private static void sonGizli(class_3222 o) {
        // Unlike the other endings, this one changes no blocks and leaves any body untouched, and
        // its title follows 200 ticks later.
        radyolariSustur(o);
        basarim(o, "son_gizli");
        baslik(o, "son_gizli", 200);
    }

    private static void radyolariSustur(class_3222 o) {
        // Resets each radio item in the main inventory list and in the off-hand to part 0. Radios
        // held elsewhere are not touched.
        for (class_1799 y : o.method_31548().method_67533()) {
            if (y.method_31574(SinyalBloklari.RADYO_ESYA)) {
                RadyoEsyasi.parcaAyarla(y, 0);
            }
        }
        class_1799 sol = o.method_6079();
        if (sol.method_31574(SinyalBloklari.RADYO_ESYA)) {
            RadyoEsyasi.parcaAyarla(sol, 0);
        }
    }

    /**
     * Grants the criterion "basla" on the mod's root advancement and "son" on the named ending.
     * Each lookup is null-checked, so a missing advancement is skipped instead of failing.
     */
    private static void basarim(class_3222 o, String ad) {
        MinecraftServer sunucu = o.method_51469().method_8503();
        class_8779 kok = sunucu.method_3851().method_12896(Sinyal.id("root"));
        class_8779 basarim = sunucu.method_3851().method_12896(Sinyal.id(ad));
        if (kok != null) {
            o.method_14236().method_12878(kok, "basla");
        }
        if (basarim != null) {
            o.method_14236().method_12878(basarim, "son");
        }
    }

    /**
     * Only one title can be pending. A later call overwrites both the name and the due tick of an
     * earlier one that has not yet shown.
     */
    private static void baslik(class_3222 o, String ad, int gecikmeTick) {
        HikayeVeri.degiskenAyarla(o, "baslik", ad);
        HikayeVeri.degiskenAyarla(o, "baslik_t",
                String.valueOf(anaDunya(o).method_75260() + gecikmeTick));
    }

    // ------------------------------------------------------------------
    //  Zamanlayıcıların işlenmesi
    // ------------------------------------------------------------------

    public static void tick(class_3222 o) {
        // Each timer stores an absolute main-level tick. A timer fires on the first tick at or
        // after it, and it is cleared before its effect so it runs once. Timers tied to the main
        // level stay pending while the player is elsewhere.
        class_3218 d = anaDunya(o);
        long simdi = d.method_75260();

        // beden ortadan kalktıysa oyuncu kaynağa yaklaşınca yeniden çıkarılır
        if (HikayeVeri.bayraklar(o).contains("beden") && !sonGoruldu(o)
                && !HikayeVeri.bayraklar(o).contains("savas_bitti")
                && o.method_51469() == d && kaynakMesafesiKare(o, true) < 24 * 24
                && DenizBedeni.bul(o, 64.0) == null) {
            // This is reached while the beden flag is set, no ending has been seen, the fight has
            // not ended, the player is in the main level within 24 blocks of kaynak in three
            // dimensions (576 squared), and no body is within 64, the range bedenCikar also checks.
            bedenCikar(o);
            // A fight that had started but not finished is restarted against the newly spawned
            // body.
            if (HikayeVeri.bayraklar(o).contains("savas")
                    && !HikayeVeri.bayraklar(o).contains("savas_bitti")) {
                savasBaslat(o);
            }
        }

        // Başarım sonrası başlık
        String bt = HikayeVeri.degisken(o, "baslik_t");
        if (bt != null && simdi >= Long.parseLong(bt)) {
            String ad = HikayeVeri.degisken(o, "baslik");
            HikayeVeri.degiskenAyarla(o, "baslik_t", null);
            // Sends three packets built from the values 20, 120 and 40, the ending's ".alt" key
            // and the ending's own key, in that order.
            o.field_13987.method_14364(new class_5905(20, 120, 40));
            o.field_13987.method_14364(new class_5903(
                    class_2561.method_43471("son.sinyal." + ad + ".alt")
                            .method_27695(class_124.field_1080, class_124.field_1056)));
            o.field_13987.method_14364(new class_5904(
                    class_2561.method_43471("son.sinyal." + ad).method_27692(class_124.field_1062)));
        }

        // gecikmeli çığlık sesi ve etkisi
        String ct = HikayeVeri.degisken(o, "ciglik_t");
        if (ct != null && simdi >= Long.parseLong(ct)) {
            HikayeVeri.degiskenAyarla(o, "ciglik_t", null);
            // The cry plays four blocks along x and two along z from the player. The status effect
            // lasts 140 ticks.
            o.method_51469().method_43128(null, o.method_23317() + 4.0, o.method_23318(), o.method_23321() + 2.0,
                    class_3417.field_38060, class_3419.field_15245, 1.0F, 0.9F);
            o.method_6092(new class_1293(class_1294.field_38092, 140));
        }

        String ft = HikayeVeri.degisken(o, "fisilti_t");
        if (ft != null && simdi >= Long.parseLong(ft) && o.method_51469() == d) {
            HikayeVeri.degiskenAyarla(o, "fisilti_t", null);
            // The whisper is the player's own display name framed by dots, sent as a plain literal
            // instead of a translation key.
            o.method_7353(class_2561.method_43470("..." + o.method_5477().getString() + "...")
                    .method_27695(class_124.field_1062, class_124.field_1056), false);
        }

        String kt = HikayeVeri.degisken(o, "kokler_t");
        if (kt != null && simdi >= Long.parseLong(kt) && o.method_51469() == d) {
            HikayeVeri.degiskenAyarla(o, "kokler_t", null);
            o.method_7353(class_2561.method_43471("deniz.sinyal.kokler")
                    .method_27695(class_124.field_1062, class_124.field_1056), false);
        }

        // yankı sonundan sonra oyuncunun çevresinde ara sıra sculk damarı belirir
        if (HikayeVeri.bayraklar(o).contains("son_yanki") && o.method_51469() == d
                && o.method_59922().method_43048(90) == 0) {
            class_2338 p = o.method_24515().method_10069(o.method_59922().method_43048(17) - 8, -1,
                    o.method_59922().method_43048(17) - 8);
            class_2680 zemin = d.method_8320(p);
            if (zemin.method_26216() && d.method_8320(p.method_10084()).method_26215()
                    && zemin.method_26214(d, p) < 5.0F) {
                d.method_8501(p.method_10084(), class_2246.field_37569.method_9564().method_11657(class_2741.field_12546, true));
            }
        }

        // oyuncunun kendi adıyla gecikmeli sahte sohbet mesajı
        String sahte = HikayeVeri.degisken(o, "sahte_t");
        // The fake line puts the player's own name in chat-style angle brackets before the
        // translated text.
        if (sahte != null && anaDunya(o).method_75260() >= Long.parseLong(sahte)) {
            HikayeVeri.degiskenAyarla(o, "sahte_t", null);
            o.method_7353(class_2561.method_43470("<" + o.method_5477().getString() + "> ")
                    .method_10852(class_2561.method_43471("deniz.sinyal.sahte")), false);
        }

        // son kampa ilk yaklaşıldığında bir kez karanlık
        String sx = HikayeVeri.degisken(o, "son_kamp_x");
        // The son_kamp_karanlik flag limits this to the first approach within 8 blocks
        // horizontally (64 squared) of the final camp in the main level. The effect lasts 240
        // ticks and a sound plays.
        if (sx != null && o.method_51469() == d && !HikayeVeri.bayraklar(o).contains("son_kamp_karanlik")) {
            double dx = o.method_23317() - Integer.parseInt(sx);
            double dz = o.method_23321() - Integer.parseInt(HikayeVeri.degisken(o, "son_kamp_z"));
            if (dx * dx + dz * dz < 8 * 8) {
                HikayeVeri.bayrakEkle(o, "son_kamp_karanlik");
                o.method_6092(new class_1293(class_1294.field_38092, 240));
                d.method_43128(null, o.method_23317(), o.method_23318(), o.method_23321(),
                        class_3417.field_38060, class_3419.field_15245, 1.0F, 1.0F);
            }
        }
    }

    private static class_1799 esya(String id, int adet) {
        // Looks up the item registered under the given id and wraps it in a stack of adet items.
        // The ids passed in this class are bare names without a namespace.
        class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60656(id));
        return new class_1799(item, adet);
    }
}
