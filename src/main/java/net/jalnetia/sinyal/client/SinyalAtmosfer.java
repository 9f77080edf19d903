package net.jalnetia.sinyal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7285;
import net.minecraft.class_746;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.YankiVarligi;

/**
 * Hikâyenin dünyaya yansıyan yüzü: hikâye ilerledikçe sis yaklaşır, renkler
 * soluklaşıp soğuk koyu bir tona çekilir ve ekran kenarlarına siyah bir vinyet
 * çizilir. Gece, yeraltı, yağmur ve yakındaki tehlike de etkiyi artırır.
 * Yalnızca ana dünyada etkindir.
 */
@Environment(EnvType.CLIENT)
public final class SinyalAtmosfer {
    private SinyalAtmosfer() {}

    private static float hikaye;
    public static float hikayeSeviyesi() { return hikaye; }
    public static boolean bayrak(String bayrak) { return sonBayraklar.contains("," + bayrak + ","); }
    private static boolean basladi;
    public static boolean hikayeBasladi() { return basladi; }
    private static String sonBayraklar = "";

    public static void hikayeGuncelle(String bayraklar, String gecmis) {
        basladi = !gecmis.isEmpty();
        // Wrapping the list in commas lets contains match whole flags only, so "beden" never
        // matches inside a longer flag name.
        String b = "," + bayraklar + ",";
        sonBayraklar = b;
        float h = 0f;
        // sonraki eşik öncekini ezer; son bayrakları en sonda bakılır
        if (basladi) h = 0.35f;
        if (b.contains(",not:m_gun4,")) h = 0.6f;
        if (b.contains(",izleme,")) h = 1.0f;
        if (b.contains(",beden,")) h = 1.2f;
        if (b.contains(",son_yanki,")) h = 1.4f;
        // The ending flags are checked last so they override everything above. For example,
        // son_huzur drops the level to 0 even when beden is also set.
        if (b.contains(",son_sessizlik,")) h = 0.15f;
        if (b.contains(",son_gizli,")) h = 0.8f;
        if (b.contains(",son_huzur,")) h = 0f;
        hikaye = h;
    }

    /** Sıfırla (dünyaya dön). */
    public static void sifirla() {
        hikaye = 0f;
        basladi = false;
        sonBayraklar = "";
        bitis = baslangic = 512f;
        renk = karanlik = 0f;
    }

    // sisin kalınlaşma/yakınlaşma — kararma ani olmasın
    private static float baslangic = 512f, bitis = 512f;
    private static boolean aktif;
    /** Vinyet karanlığı; yumuşak geçer. */
    private static float karanlik;
    /** Renk solması: 0 = normal, 1 = tam solmuş. */
    private static float renk;

    private static float yaklas(float simdi, float hedef, float hiz) {
        return simdi + (hedef - simdi) * hiz;
    }

    private static float sinirla(float x, float alt, float ust) {
        return Math.max(alt, Math.min(ust, x));
    }

    public static void tick(class_310 client) {
        class_746 oyuncu = client.field_1724;
        if (oyuncu == null || client.field_1687 == null) { aktif = false; return; }
        aktif = client.field_1687.method_27983() == class_1937.field_25179;
        float bitisHedef = 512f, karanlikHedef = 0f, renkHedef = 0f;
        if (aktif) {
            long saat = client.field_1687.method_8532() % 24000L;
            // Night rises 0→1 over 12000–13500 and falls back over 22500–24000. At 12750 it is
            // 0.5.
            float gece = saat < 12000L ? 0f : (saat < 13500L ? (saat - 12000L) / 1500f
                    : (saat < 22500L ? 1f : 1f - (saat - 22500L) / 1500f));
            class_2338 goz = class_2338.method_49638(oyuncu.method_33571());
            // Sky light at eye level is 0..15. A value of 15 gives 0, 0 gives 1 and 6 gives 0.6.
            float yeralti = 1f - client.field_1687.method_8314(class_1944.field_9284, goz) / 15f;
            float yagmur = client.field_1687.method_8430(1f);
            float tehlike = tehlike(client, oyuncu);

            // uzaklık: gece ~48, yağmurda ~40, yeraltında ~28 blok görüş sınırı;
            // hikaye ve tehlike görüşü daha da daraltır
            bitisHedef = 110f - 62f * gece;
            // This is a min, not a sum: the strongest of night, rain and underground sets the
            // limit, and the later factors scale it down. Full night with hikaye 1 and no threat
            // gives 48 × 0.84 ≈ 40 blocks.
            bitisHedef = Math.min(bitisHedef, 110f - 70f * yagmur);
            bitisHedef = Math.min(bitisHedef, 110f - 82f * yeralti);
            bitisHedef *= 1f - 0.16f * Math.min(1f, hikaye);
            bitisHedef *= 1f - 0.55f * tehlike;
            float bozulma = SinyalBozulma.deger(); // bozulma sise de sızar
            bitisHedef *= 1f - 0.35f * bozulma;
            if (hikaye > 1.3f) bitisHedef *= 0.8f; // yanki sahnesinde boğulma
            // A storm caps the distance at 18 blocks, whatever came before.
            if (HavaIstemci.firtina()) bitisHedef = Math.min(bitisHedef * 0.35f, 18f); // fırtına: dünya görünmüyor
            // akıl eridikçe görüş daralır — dünya korkuyla birlikte küçülür
            if (AkilIstemci.akil() < 40) bitisHedef *= 0.75f + 0.25f * AkilIstemci.akil() / 40f;

            karanlikHedef = 0.03f + 0.09f * gece + 0.09f * yeralti + 0.05f * hikaye + 0.08f * tehlike
                    + 0.08f * bozulma;
            // The 0.32 ceiling bounds the vignette width and alpha that ciz derives from karanlik.
            karanlikHedef = sinirla(karanlikHedef, 0f, 0.32f);
            renkHedef = sinirla(0.3f + 0.35f * gece + 0.3f * yeralti + 0.12f * hikaye, 0f, 0.92f);
        }
        // akıcı geçiş: yumuşak yakınlaşma/uzaklaşma
        bitis = yaklas(bitis, bitisHedef, 0.04f);
        // Fog start tracks the end at 8%, so an end of 48 gives a start of about 3.8.
        baslangic = bitis * 0.08f;
        karanlik = yaklas(karanlik, karanlikHedef, 0.03f);
        renk = yaklas(renk, renkHedef, 0.03f);
    }

    /** Yakındaki Gölge/Yankı varlıklarına göre 0..1 tehlike. */
    private static float tehlike(class_310 client, class_746 oyuncu) {
        float sonuc = 0f;
        // This is a 32-block cube. Yanki falls off over 28 blocks, so at 14 blocks it gives 0.5,
        // as does a Golge at 16. Entities in the cube corners beyond range yield negatives, which
        // the max against 0 discards.
        class_238 alan = new class_238(oyuncu.method_24515()).method_1014(32.0);
        for (GolgeVarligi g : client.field_1687.method_8390(GolgeVarligi.class, alan, e -> true))
            sonuc = Math.max(sonuc, 1f - g.method_5739(oyuncu) / 32f);
        for (YankiVarligi y : client.field_1687.method_8390(YankiVarligi.class, alan, e -> true))
            sonuc = Math.max(sonuc, 1f - y.method_5739(oyuncu) / 28f);
        return sinirla(sonuc, 0f, 1f);
    }

    /** Sisi ve görüş menzilini hikayeye göre sıkıştırır. */
    public static void sisUygula(class_7285 veri) {
        if (!aktif) return;
        // This only ever narrows: min keeps the game's own value when it is already closer.
        veri.field_60582 = Math.min(veri.field_60582, baslangic);
        veri.field_60584 = Math.min(veri.field_60584, bitis);
        veri.field_60099 = Math.min(veri.field_60099, bitis);
        veri.field_60100 = Math.min(veri.field_60100, bitis * 1.5f);
    }

    /** Rengi soldurup soğuk koyu bir tona çeker. Alfa korunur. */
    public static int renkUygula(int argb) {
        // Below 0.001 the colour is returned untouched. Above it, the fixed 55% desaturation
        // applies in full.
        if (!aktif || renk <= 0.001f) return argb;
        int a = argb >>> 24, r = argb >> 16 & 255, g = argb >> 8 & 255, b = argb & 255;
        float gri = r * 0.3f + g * 0.59f + b * 0.11f;
        float sol = 0.55f;
        float rr = r + (gri - r) * sol;
        float gg = g + (gri - g) * sol;
        float bb = b + (gri - b) * sol;
        // üstüne soğuk bir kararma
        rr += (18f - rr) * renk;
        gg += (23f - gg) * renk;
        bb += (27f - bb) * renk;
        return a << 24
                | Math.round(sinirla(rr, 0f, 255f)) << 16
                | Math.round(sinirla(gg, 0f, 255f)) << 8
                | Math.round(sinirla(bb, 0f, 255f));
    }

    /** Etkin karanlık değeri; ana dünya dışında 0. */
    public static float karanlik() { return aktif ? karanlik : 0f; }

    /** HUD: kenarlara doğru koyulaşan siyah vinyet. */
    public static void ciz(class_332 ctx) {
        if (!aktif) return;
        class_310 client = class_310.method_1551();
        if (client.field_1690.field_1842) return;
        int w = client.method_22683().method_4486(), h = client.method_22683().method_4502();
        // With karanlik 0, maksAlfa is 39 and the band is 18% of the smaller side. At 0.32 these
        // become 111 and about 31%.
        float guc = 0.35f + karanlik * 2f; // yumuşak başlar, karanlık arttıkça koyulaşır
        int kalinlik = Math.round(Math.min(w, h) * (0.18f + karanlik * 0.4f));
        int maksAlfa = Math.round(Math.min(200f, 70f * guc * 1.6f));
        // her kenardan içeri 2 piksellik şeritler; alfa kenardan uzaklaştıkça karesel azalır
        for (int i = 0; i < kalinlik; i += 2) {
            float k = 1f - (float) i / kalinlik;
            int alfa = Math.round(maksAlfa * k * k);
            if (alfa <= 0) continue;
            int c = alfa << 24;
            // Horizontal and vertical strips overlap at the corners, so the corners darken twice.
            ctx.method_25294(0, i, w, i + 2, c);
            ctx.method_25294(0, h - i - 2, w, h - i, c);
            ctx.method_25294(i, 0, i + 2, h, c);
            ctx.method_25294(w - i - 2, 0, w - i, h, c);
        }
    }
}
