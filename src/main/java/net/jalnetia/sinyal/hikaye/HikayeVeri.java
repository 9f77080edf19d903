/*
 * Keeps each player's story state in six persistent attachments; copyOnDeath carries them over to
 * the respawned player. Every setter builds a new list from the current value and stores it whole,
 * so no stored list is ever changed in place, including the immutable List.of defaults. Getters
 * turn a missing attachment into an empty list, 0 or an empty string, except degisken, which
 * returns null for a missing key. HikayeMotoru addresses the list slots through the index
 * constants below.
 */
package net.jalnetia.sinyal.hikaye;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_3222;
import net.jalnetia.sinyal.Sinyal;

/**
 * Oyuncu başına kalıcı hikâye verisi (Fabric attachment).
 *
 * <ul>
 *   <li>{@link #DUGUM} — şu anki akış düğümü; "" = telsiz henüz açılmadı</li>
 *   <li>{@link #SAYILAR} — dizi: 0=teslim(0/1), 1=güven, 2=sessizlik sayısı, 3=okunmamış (0/1)</li>
 *   <li>{@link #ZAMAN} — dizi: 0=düğüme girilen oyun tick'i, 1=gün numarası,
 *       2=olay bekleyen düğüm için tetik (kaz/nota/nether_donus) — düğüme girerken sıfırlanır</li>
 *   <li>{@link #GECMIS} — satırlar ({@code DUGUM_ID|} / {@code DUGUM_ID|CEVAP_ID})</li>
 *   <li>{@link #BAYRAKLAR} — dallanma bayrakları</li>
 *   <li>{@link #DEGISKENLER} — {@code anahtar=deger} biçiminde değişkenler</li>
 * </ul>
 */
public final class HikayeVeri {

    private HikayeVeri() {
    }

    /**
     * This attachment has no initializer, so an unset value reads as null; dugum maps that to the
     * empty string.
     */
    public static final AttachmentType<String> DUGUM = AttachmentRegistry.create(
            Sinyal.id("dugum"),
            b -> b.persistent(Codec.STRING).copyOnDeath());

    public static final AttachmentType<List<Integer>> SAYILAR = AttachmentRegistry.create(
            Sinyal.id("sayilar"),
            b -> b.persistent(Codec.INT.listOf()).copyOnDeath().initializer(List::of));

    public static final AttachmentType<List<Long>> ZAMAN = AttachmentRegistry.create(
            Sinyal.id("zaman"),
            b -> b.persistent(Codec.LONG.listOf()).copyOnDeath().initializer(List::of));

    public static final AttachmentType<List<String>> GECMIS = AttachmentRegistry.create(
            Sinyal.id("gecmis"),
            b -> b.persistent(Codec.STRING.listOf()).copyOnDeath().initializer(List::of));

    public static final AttachmentType<List<String>> BAYRAKLAR = AttachmentRegistry.create(
            Sinyal.id("bayraklar"),
            b -> b.persistent(Codec.STRING.listOf()).copyOnDeath().initializer(List::of));

    // Düğümler arası taşınan kısa anahtar=değer çiftleri.
    public static final AttachmentType<List<String>> DEGISKENLER = AttachmentRegistry.create(
            Sinyal.id("degiskenler"),
            b -> b.persistent(Codec.STRING.listOf()).copyOnDeath().initializer(List::of));

    // Veri kalıcı attachment'larda durur; ayrı kayıt işi yok.
    public static void kaydet() {
    }

    public static String dugum(class_3222 oyuncu) {
        String d = oyuncu.getAttached(DUGUM);
        return d == null ? "" : d;
    }

    public static void dugumAyarla(class_3222 oyuncu, String dugum) {
        oyuncu.setAttached(DUGUM, dugum);
    }

    /**
     * An index past the stored list reads as 0, so a fresh player has TESLIM, GUVEN, SESSIZLIK and
     * OKUNMAMIS all at 0.
     */
    public static int sayi(class_3222 oyuncu, int sira) {
        List<Integer> l = oyuncu.getAttached(SAYILAR);
        return l == null || l.size() <= sira ? 0 : l.get(sira);
    }

    public static void sayiAyarla(class_3222 oyuncu, int sira, int deger) {
        List<Integer> eski = oyuncu.getAttached(SAYILAR);
        List<Integer> yeni = eski == null ? new ArrayList<>() : new ArrayList<>(eski);
        // Pads the list to four entries so any index from 0 to 3 can be set; a larger index is out
        // of range and set throws.
        while (yeni.size() <= 3)
            yeni.add(0);
        yeni.set(sira, deger);
        oyuncu.setAttached(SAYILAR, yeni);
    }

    public static long zaman(class_3222 oyuncu, int sira) {
        List<Long> l = oyuncu.getAttached(ZAMAN);
        return l == null || l.size() <= sira ? 0L : l.get(sira);
    }

    /**
     * Replaces all three slots at once, so a caller changing one slot must pass the other two
     * back, as olayIsaretle does.
     */
    public static void zamanAyarla(class_3222 oyuncu, long baslangic, long gun, long olay) {
        oyuncu.setAttached(ZAMAN, List.of(baslangic, gun, olay));
    }

    public static List<String> gecmis(class_3222 oyuncu) {
        List<String> l = oyuncu.getAttached(GECMIS);
        return l == null ? List.of() : l;
    }

    public static void gecmiseEkle(class_3222 oyuncu, String kayit) {
        List<String> yeni = new ArrayList<>(gecmis(oyuncu));
        yeni.add(kayit);
        oyuncu.setAttached(GECMIS, yeni);
    }

    public static List<String> bayraklar(class_3222 oyuncu) {
        List<String> l = oyuncu.getAttached(BAYRAKLAR);
        return l == null ? List.of() : l;
    }

    /**
     * A duplicate is skipped, but the list is stored again either way.
     */
    public static void bayrakEkle(class_3222 oyuncu, String bayrak) {
        List<String> yeni = new ArrayList<>(bayraklar(oyuncu));
        if (!yeni.contains(bayrak))
            yeni.add(bayrak);
        oyuncu.setAttached(BAYRAKLAR, yeni);
    }

    // ---- SAYILAR dizisinin anlamı (indeks) ----
    public static final int TESLIM = 0; // 1 = düğüm teslim edildi, seçim bekleniyor
    public static final int GUVEN = 1; // cevaplarla biriken güven
    public static final int SESSIZLIK = 2; // sessiz cevap sayısı
    public static final int OKUNMAMIS = 3; // 1 = telsizde yeni ipucu var

    // ---- ZAMAN dizisinin anlamı (indeks) ----
    public static final int BASLANGIC_ZAMAN = 0; // düğüme girilen oyun tick'i
    public static final int BASLANGIC_GUN = 1; // düğüme girilen gün
    public static final int OLAY = 2; // dış olay bildirildi mi

    public static List<String> degiskenler(class_3222 oyuncu) {
        List<String> l = oyuncu.getAttached(DEGISKENLER);
        return l == null ? List.of() : l;
    }

    /**
     * Matches on the key plus '=', so the key kayit does not match kayit_dinleme=3. The first
     * match wins, and null means the key is absent.
     */
    public static String degisken(class_3222 oyuncu, String anahtar) {
        for (String giris : degiskenler(oyuncu)) {
            if (giris.startsWith(anahtar + "="))
                return giris.substring(anahtar.length() + 1);
        }
        return null;
    }

    /**
     * Drops every entry for the key and appends the new one at the end; a null value deletes the
     * key.
     */
    public static void degiskenAyarla(class_3222 oyuncu, String anahtar, String deger) {
        List<String> yeni = new ArrayList<>();
        for (String giris : degiskenler(oyuncu)) {
            if (!giris.startsWith(anahtar + "="))
                yeni.add(giris);
        }
        if (deger != null)
            yeni.add(anahtar + "=" + deger);
        oyuncu.setAttached(DEGISKENLER, yeni);
    }

    /**
     * Clears all six attachments, after which every getter returns its empty default.
     */
    public static void sifirla(class_3222 oyuncu) {
        oyuncu.removeAttached(DUGUM);
        oyuncu.removeAttached(SAYILAR);
        oyuncu.removeAttached(ZAMAN);
        oyuncu.removeAttached(GECMIS);
        oyuncu.removeAttached(BAYRAKLAR);
        oyuncu.removeAttached(DEGISKENLER);
    }
}
