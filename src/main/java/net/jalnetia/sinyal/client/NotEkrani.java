/*
 * Draws a note on a paper sheet, with its text taken from `Hikaye.not(notId)` and its handwriting
 * style chosen from the note's signature. Each render call reads the language, wraps the body with
 * `sar` and sizes the sheet from the line count. It then paints the paper decoration and passes
 * the title, body lines and signature through `elYazisi`, which handles per-character offsets and
 * tone for each style. Between frames the only state kept is the looked-up note and the
 * construction time, which drives a short slide-in. Any click calls `method_25419` and reports the
 * click as handled.
 */
package net.jalnetia.sinyal.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.jalnetia.sinyal.hikaye.Hikaye;

/**
 * El yazısı not. Her notun kendi el yazısı var, imzaya göre seçilir.
 * Karalamalar bazı kelimelerin üstünü çizer.
 */
@Environment(EnvType.CLIENT)
public class NotEkrani extends class_437 {

    /**
     * `KAGIT` fills the sheet and its ragged left edge. `KAGIT_KOYU` darkens the edge notches and
     * the rims beside the holes.
     */
    private static final int KAGIT = 0xFFD9C9A0;
    private static final int KAGIT_KOYU = 0xFFC2AE80;
    private static final int MUREKKEP = 0xFF3A2A1A;
    /**
     * Used for the signature in every handwriting style, so the signature does not follow the
     * per-style ink colour.
     */
    private static final int MUREKKEP_SOLUK = 0xFF6E5A40;

    private static boolean turkce() {
        // Read again on every frame, so a language change shows on the next draw; a null or
        // non-"tr" value selects the non-Turkish text.
        String dil = class_310.method_1551().method_1526().method_4669();
        return dil != null && dil.startsWith("tr");
    }

    /**
     * `DAKTILO` draws a line as one plain component, while the other three draw italic characters
     * one by one, each with its own jitter rules.
     */
    @Environment(EnvType.CLIENT)
    private enum Yazi { DUZGUN, TITREK, KARALAMA, DAKTILO }

    private final Hikaye.Not not;
    /**
     * Start time for the opening slide; progress is measured from here in `method_25394`.
     */
    private final long acilis = System.currentTimeMillis();

    public NotEkrani(String notId) {
        super(class_2561.method_43471("item.sinyal.not"));
        // The lookup result may be null; `method_25394` returns right after the base drawing in
        // that case, so the methods that read `not` are never reached.
        this.not = Hikaye.not(notId);
    }

    /** İmzadan el yazısı çıkar; daktilo notlar için daktilo. */
    private Yazi yaziTuru() {
        // Every em dash is stripped and the result trimmed, so "— M." becomes "M." and maps to
        // TITREK. The match is exact and case-sensitive, and any other signature, including an
        // empty one, falls to DAKTILO.
        String i = not.imza().replace("—", "").trim();
        if (i.equals("Deniz")) return Yazi.DUZGUN;
        if (i.equals("M.")) return Yazi.TITREK;
        if (i.equals("K.")) return Yazi.KARALAMA;
        return Yazi.DAKTILO;
    }

    /** Metni kağıdın genişliğine göre kelimelere böl. */
    private List<String> sar(String metin, int gen) {
        // Greedy wrap: paragraphs come from newlines and words from single spaces, and a word
        // joins the current line while the measured width stays within `gen`. With `gen` 60, a 30
        // px "kara" and a 70 px "kara gece", "kara" is emitted and "gece" starts the next line.
        List<String> satirlar = new ArrayList<>();
        for (String paragraf : metin.split("\n")) {
            StringBuilder satir = new StringBuilder();
            for (String kelime : paragraf.split(" ")) {
                String dene = satir.isEmpty() ? kelime : satir + " " + kelime;
                // The non-empty check means a single word wider than `gen` is never split; it gets
                // a line of its own and may overflow.
                if (this.field_22793.method_1727(dene) > gen && !satir.isEmpty()) {
                    satirlar.add(satir.toString());
                    satir = new StringBuilder(kelime);
                } else {
                    satir = new StringBuilder(dene);
                }
            }
            // Each paragraph adds its last line even when empty, so blank lines inside the text
            // survive as blank rows.
            satirlar.add(satir.toString());
        }
        return satirlar;
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float dt) {
        // The base drawing runs before the null check, so a missing note still gets the background
        // but nothing else.
        super.method_25394(g, mx, my, dt);
        if (not == null) return;
        boolean tr = turkce();
        Yazi tur = yaziTuru();

        // The sheet is at most 240 px wide and keeps 10 px on each side of a narrow window. The
        // text width leaves the 30 px left margin and 14 px on the right, so 240 gives 196 px.
        int gen = Math.min(240, this.field_22789 - 20);
        int sol = 30;
        List<String> satirlar = sar(not.metin().al(tr), gen - sol - 14);
        // The height is 62 px of chrome plus 11 px per line, capped 24 px short of the window. For
        // example, 8 lines give 150.
        int yuk = Math.min(this.field_22790 - 24, 62 + satirlar.size() * 11);

        // açılış animasyonu ~250 ms
        float t = Math.min(1f, (System.currentTimeMillis() - acilis) / 250f);
        // The upward offset shrinks linearly from 14 px to 0 as `t` runs from 0 to 1, so it is 7
        // px at 125 ms and the sheet slides up into place.
        int yukari = Math.round((1f - t) * 14f);
        int x = (this.field_22789 - gen) / 2;
        int y = (this.field_22790 - yuk) / 2 + yukari;
        // A single timestamp is shared by every `elYazisi` call in the frame, so the TITREK wobble
        // is consistent across lines.
        long now = System.currentTimeMillis();

        // gölge + kağıt
        g.method_25294(x + 3, y + 4, x + gen + 3, y + yuk + 4, 0x70000000);
        g.method_25294(x, y, x + gen, y + yuk, KAGIT);
        g.method_25296(x, y, x + gen, y + yuk, 0, 0x22704A20);

        // düzensiz sol kenar (defter boşluğu)
        for (int yy = y; yy < y + yuk; yy += 2) {
            // `h` is 0–4 and depends only on the row, so the ragged edge is stable between frames.
            // It widens the paper left by `h`−1 px, adding nothing for 0 and 1, and rows with 3 or
            // 4 get a dark 1 px mark.
            int h = (yy * 31 + 7) % 5;
            g.method_25294(x - h + 1, yy, x, yy + 2, KAGIT);
            if (h > 2) g.method_25294(x, yy, x + 1, yy + 2, KAGIT_KOYU);
        }
        // sol kenardaki delikler
        for (int yy = y + 10; yy < y + yuk - 6; yy += 14) {
            g.method_25294(x + 7, yy, x + 12, yy + 5, 0xFF3A3028);
            g.method_25294(x + 8, yy + 1, x + 11, yy + 4, 0xFF1A1410);
            g.method_25294(x + 4, yy + 2, x + 7, yy + 3, KAGIT_KOYU);
        }
        // satır çizgileri
        for (int yy = y + 31 + 9; yy < y + yuk - 6; yy += 11) {
            g.method_25294(x + 14, yy, x + gen - 4, yy + 1, 0x406A8AB0);
        }
        // kenar çizgisi (margin)
        g.method_25294(x + sol - 4, y + 2, x + sol - 3, y + yuk - 2, 0x70C04040);
        // katlama çizgisi
        g.method_25294(x + 1, y + yuk / 3, x + gen - 1, y + yuk / 3 + 1, 0x14000000);

        // lekeler
        leke(g, x + gen - 40, y + 14, 18, 0x22704A20);
        leke(g, x + 40, y + yuk - 26, 12, 0x1A5A3A18);
        leke(g, x + gen / 2 + 20, y + yuk / 2, 8, 0x16301808);

        // köşe katı
        g.method_25294(x + gen - 9, y, x + gen, y + 1, 0x30000000);

        // The switch expression lists all four constants with no default, so adding a `Yazi`
        // constant without a case here fails to compile.
        int murekkep = switch (tur) {
            case DUZGUN -> 0xFF1E2A48;          // mavi-siyah mürekkep
            case TITREK -> 0xFF4A3424;          // soluk
            case KARALAMA -> 0xFF161210;        // koyu, ezik
            case DAKTILO -> 0xFF2E2E2E;
        };

        // başlık
        String baslik = not.baslik().al(tr);
        // Passing 999 as the line number and `kalin` true gives the title its own jitter seed and
        // keeps KARALAMA from striking out title words.
        elYazisi(g, baslik, x + sol, y + 14, murekkep, tur, now, 999, true);
        // başlık altı çizgi
        g.method_25294(x + sol, y + 25, x + sol + this.field_22793.method_1727(baslik) + 6, y + 26, (murekkep & 0xFFFFFF) | 0x60000000);

        int satirNo = 0;
        // Lines stop when the list runs out or a line's top would pass y+yuk−22. With `yuk` capped
        // at 150, tops run from y+33 to y+121, which is 9 lines; uncapped heights always fit every
        // line.
        for (int yy = y + 33; satirNo < satirlar.size() && yy <= y + yuk - 22; yy += 11, satirNo++) {
            elYazisi(g, satirlar.get(satirNo), x + sol, yy, murekkep, tur, now, satirNo, false);
        }

        // imza — sağ altta
        if (!not.imza().isEmpty()) {
            // "— " is prefixed only when the signature does not already start with an em dash, so
            // existing dashes are not doubled.
            String imza = not.imza().startsWith("—") ? not.imza() : "— " + not.imza();
            int iw = this.field_22793.method_1727(imza);
            // Right-aligned 16 px in from the sheet's right edge and 16 px above its bottom, with
            // line number 77 as its seed.
            elYazisi(g, imza, x + gen - 16 - iw, y + yuk - 16, MUREKKEP_SOLUK, tur, now, 77, false);
        }

        class_2561 kapat = class_2561.method_43471("ekran.sinyal.not_kapat");
        // The hint is centred 10 px below the sheet, but never lower than 12 px above the window
        // bottom.
        g.method_27534(this.field_22793, kapat, this.field_22789 / 2, Math.min(this.field_22790 - 12, y + yuk + 10), 0xFF9A9A9A);
    }

    /**
     * El yazısını çizer; harf başına konum/ton hesaplamayı tur belirler.
     */
    private void elYazisi(class_332 g, String satir, int x, int y, int renk, Yazi tur, long now, int satirNo, boolean kalin) {
        // DAKTILO draws the whole line in one call, with no italic and no per-character offset;
        // bold is added only for the title.
        if (tur == Yazi.DAKTILO) {
            // daktilo: düz yazı, harfler oynatılmaz
            class_2561 t = class_2561.method_43470(satir);
            if (kalin) t = t.method_27661().method_27692(class_124.field_1067);
            g.method_51439(this.field_22793, t, x, y, renk, false);
            return;
        }
        int cx = x;
        // kelimeye bakarak yürü ki karalama kelime üzerine bindirsin
        String[] kelimeler = satir.split(" ", -1);
        for (int k = 0; k < kelimeler.length; k++) {
            String kelime = kelimeler[k];
            int kelimeX = cx;
            int tohum = satirNo * 131 + k * 17 + kelime.length();
            for (int i = 0; i < kelime.length(); i++) {
                String h = String.valueOf(kelime.charAt(i));
                int dy = 0;
                int dx = 0;
                int r = renk;
                if (tur == Yazi.TITREK) {
                    // The time term moves the letter, and a fixed per-character term adds a static
                    // offset; together they round to a dy between −2 and 2.
                    double faz = now / 160.0 + (tohum + i) * 1.7;
                    dy = (int) Math.round(Math.sin(faz) * 1.2 + Math.sin((tohum + i) * 3.1) * 0.8);
                    // `(tohum+i)*7 % 5` is 0 exactly when `tohum+i` is a multiple of 5, because 7
                    // and 5 are coprime. Every sixth seed index also gets its alpha replaced with
                    // 0x90.
                    dx = ((tohum + i) * 7 % 5 == 0) ? 1 : 0;
                    if ((tohum + i) % 6 == 0) r = (renk & 0xFFFFFF) | 0x90000000;
                } else if (tur == Yazi.KARALAMA) {
                    // KARALAMA drops a letter by 1 px only when its seed index is a multiple of 9.
                    dy = ((tohum + i) % 9 == 0) ? 1 : 0;
                }
                class_2561 t = class_2561.method_43470(h).method_27692(class_124.field_1056); // italik — kalem hissi
                if (kalin) t = t.method_27661().method_27692(class_124.field_1067);
                g.method_51439(this.field_22793, t, cx + dx, y + dy, r, false);
                // The advance uses the width of the styled component, so italic and bold letters
                // are spaced by their styled width.
                cx += this.field_22793.method_27525(t);
            }
            // karalama: tohuma göre bazı kelimelerin üstünü çiz
            int kelimeSon = cx;
            // Only body words longer than 2 characters are eligible. `floorMod` keeps `secim` in
            // 0–10, and only 0 (double line) or 1 (zigzag) draw anything. Seed 318 gives 9865 mod
            // 11 = 9, so that word is left alone.
            if (tur == Yazi.KARALAMA && !kalin && kelime.length() > 2) {
                int secim = Math.floorMod(tohum * 31 + 7, 11);
                if (secim == 0) {
                    g.method_25294(kelimeX - 1, y + 3, kelimeSon + 1, y + 4, renk);
                    g.method_25294(kelimeX, y + 5, kelimeSon, y + 6, (renk & 0xFFFFFF) | 0xA0000000);
                } else if (secim == 1) {
                    for (int zx = kelimeX - 1; zx < kelimeSon + 1; zx++) {
                        // For columns from the word start, the offset cycles 7, 5, 3, 1, 3, 5
                        // below `y`. The extra leading column at kelimeX−1 gets y+9, because
                        // Java's `%` of −1 is −1.
                        int zy = y + 1 + Math.abs(((zx - kelimeX) % 6) - 3) * 2;
                        g.method_25294(zx, zy, zx + 1, zy + 2, renk);
                    }
                }
            }
            // Space width is added between words but not after the last one.
            if (k < kelimeler.length - 1) cx += this.field_22793.method_1727(" ");
        }
    }

    /**
     * Fills a rough disc with 2 px horizontal strips, using the circle equation for the
     * half-width. For r=18, `w` is 0 at dy=−18 and 18 at dy=0.
     */
    private static void leke(class_332 g, int cx, int cy, int r, int renk) {
        for (int dy = -r; dy <= r; dy += 2) {
            int w = (int) Math.sqrt(Math.max(0, r * r - dy * dy));
            g.method_25294(cx - w, cy + dy, cx + w, cy + dy + 2, renk);
        }
    }

    @Override
    public boolean method_25402(class_11909 tiklama, boolean ard) { method_25419(); return true; }

    @Override
    public boolean method_25421() { return false; }
}
