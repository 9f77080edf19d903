/*
 * Decides, just before a player opens a chest, whether to slip in one cassette not yet given to
 * that player. The loot table path picks a preferred cassette and a chance. If that cassette is
 * already given, an ungiven one is drawn at random from SANDIK, and only once SANDIK is exhausted
 * from YEDEK, at a chance of at most 0.08. A hit fills the loot, puts the cassette in a random
 * empty slot and sets its "kaset_verildi:" flag.
 */
package net.jalnetia.sinyal.hikaye;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2586;
import net.minecraft.class_2621;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.blok.KasetEsyasi;

/**
 * Kasetler — ganimet tablolu sandıklar açılırken, oyuncuya daha önce
 * verilmemiş bir kaset şansa bağlı olarak sandığa konur. Verilen her kaset
 * "kaset_verildi:" bayrağıyla işaretlenir.
 */
public final class Kasetler {

    private Kasetler() {}

    /**
     * Cassettes tied to loot tables, matching the dungeon, mineshaft and ancient city checks
     * below.
     */
    private static final List<String> SANDIK = List.of("k2", "d1", "d2");
    /**
     * Fallback pool. An entry is also skipped while the player holds its "kaset:" flag.
     */
    private static final List<String> YEDEK = List.of("g", "m1", "k1", "m2", "d3");

    /** Sandık açılmak üzere. */
    public static void sandikAcilacak(class_3222 o, class_2586 be) {
        if (!(be instanceof class_2621 sandik)) return;
        // Only chests that still report a loot table take part.
        if (sandik.method_54869() == null) return;
        // Nothing happens while HikayeVeri.dugum returns an empty value for the player.
        if (HikayeVeri.dugum(o).isEmpty()) return;

        // Tabloya özel kaset henüz verilmediyse onu seç.
        String tablo = sandik.method_54869().method_29177().method_12832();
        class_5819 r = o.method_59922();
        String secilen = null;
        float sans;
        // Example: a simple_dungeon chest with k2 already given keeps the 0.60 chance but draws
        // from d1 and d2.
        if (tablo.contains("simple_dungeon")) {
            secilen = verilmedi(o, "k2") ? "k2" : null;
            sans = 0.60F;
        } else if (tablo.contains("abandoned_mineshaft")) {
            secilen = verilmedi(o, "d1") ? "d1" : null;
            sans = 0.50F;
        } else if (tablo.contains("ancient_city")) {
            secilen = verilmedi(o, "d2") ? "d2" : null;
            sans = 0.70F;
        } else {
            sans = 0.15F;
        }

        // Yoksa henüz verilmemiş olanlardan rastgele biri.
        if (secilen == null) {
            var kalan = new ArrayList<String>();
            for (String k : SANDIK) if (verilmedi(o, k)) kalan.add(k);
            if (kalan.isEmpty()) {
                for (String k : YEDEK) {
                    if (verilmedi(o, k) && !HikayeVeri.bayraklar(o).contains("kaset:" + k)) kalan.add(k);
                }
                sans = Math.min(sans, 0.08F);   // yedek havuzdan seyrek
            }
            if (kalan.isEmpty()) return;
            secilen = kalan.get(r.method_43048(kalan.size()));
        }
        // The cassette is picked before the roll, so a failed roll sets no flag and the cassette
        // stays available.
        if (r.method_43057() >= sans) return;

        // Ganimeti doldur, sonra kaseti rastgele boş bir yuvaya koy.
        sandik.method_54873(o);
        var bos = new ArrayList<Integer>();
        for (int i = 0; i < sandik.method_5439(); i++) {
            if (sandik.method_5438(i).method_7960()) bos.add(i);
        }
        // A full chest gets no cassette and no flag, so the same cassette can still turn up in a
        // later chest.
        if (bos.isEmpty()) return;
        sandik.method_5447(bos.get(r.method_43048(bos.size())), KasetEsyasi.olustur(secilen));
        HikayeVeri.bayrakEkle(o, "kaset_verildi:" + secilen);

        o.method_51469().method_8396(null, be.method_11016(),
                SinyalSesleri.PARAZIT, class_3419.field_15245, 0.4F, 0.6F);
    }

    private static boolean verilmedi(class_3222 o, String id) {
        return !HikayeVeri.bayraklar(o).contains("kaset_verildi:" + id);
    }

}
