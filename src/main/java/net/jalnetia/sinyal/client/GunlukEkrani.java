/*
 * Builds a two-page book view of journal entries that arrive as newline-separated `day|type|id`
 * text. When the screen initialises, each entry is resolved to display text, wrapped, and appended
 * to two parallel lists of lines and colours, with a day header whenever the day changes. The page
 * count and the starting spread are then fixed, and the turn and close buttons are created.
 * Turning by button or key moves two pages at a time and refreshes button visibility. Rendering
 * reads only the shared lists and `sayfa`, so initialisation must run before any drawing or key
 * handling.
 */
package net.jalnetia.sinyal.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11908;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_474;
import net.minecraft.class_5244;
import net.minecraft.class_5481;
import net.jalnetia.sinyal.Sinyal;
import net.jalnetia.sinyal.hikaye.Hikaye;
import org.lwjgl.glfw.GLFW;

/**
 * Günlüğün tam ekran okuması, kitap gibi iki sayfa.
 * <p>
 * Girdiler satır satır {@code gün|tür|kimlik} biçiminde gelir; satırlar burada
 * yazı tipine göre sayfa genişliğine sarılır.
 */
@Environment(EnvType.CLIENT)
public class GunlukEkrani extends class_437 {

    /**
     * Wrap width in pixels for the font's line splitter; it is also used to right-align page
     * numbers on the right page.
     */
    private static final int METIN_G = 114;
    /**
     * Page n holds indices n*14 through n*14+13 of `satirlar`.
     */
    private static final int SAYFA_SATIR = 14;
    private static final int KITAP_X = 300;
    private static final int KITAP_Y = 190;

    private static final class_2960 KITAP = Sinyal.id("textures/gui/gunluk_kitap.png");

    private static final int MUREKKEP = 0xFF2B2016;
    private static final int MUREKKEP_SOLUK = 0xFF5C4A36;

    /**
     * `satirlar` and `renkler` are filled only through `ekle`, so they always have equal sizes and
     * index i of one belongs to index i of the other.
     */
    private final List<class_5481> satirlar = new ArrayList<>();
    private final List<Integer> renkler = new ArrayList<>();
    private final String ham;
    /**
     * Index of the left page; initialisation and `cevir` keep it even.
     */
    private int sayfa;
    private int sayfaSayisi = 1;
    private class_474 geri;
    private class_474 ileri;

    public GunlukEkrani(String girdiler) {
        super(class_2561.method_43471("gunluk.sinyal.baslik"));
        this.ham = girdiler;
    }

    private static boolean turkce() {
        // Any language code not starting with "tr" passes false to every `al` call below.
        return class_310.method_1551().method_1526().method_4669().startsWith("tr");
    }

    /** Çok uzun alıntıları 40. karakterden sonraki ilk noktada, yoksa 117 karakterde keser. */
    private static String kisalt(String s) {
        // Example: for a 200-character text whose first '.' at or after index 40 sits at 80, the
        // result is the first 81 characters. With no such period below 120, it is 117 characters
        // plus the ellipsis.
        if (s.length() <= 120) return s;
        int nokta = s.indexOf('.', 40);
        if (nokta > 0 && nokta < 120) return s.substring(0, nokta + 1);
        return s.substring(0, 117) + "…";
    }

    /** Kaydı dile göre okunur metne çözer; bulunamazsa null. */
    private static class_2561 coz(String tur, String kimlik) {
        boolean tr = turkce();
        // Any unrecognised type treats the id itself as a translation key.
        return switch (tur) {
            case "basarim" -> class_2561.method_43469("gunluk.sinyal.basarim",
                    class_2561.method_43471("advancements.sinyal." + kimlik + ".title"));
            case "dugum" -> {
                Hikaye.Dugum d = Hikaye.dugum(kimlik);
                // A node whose text is empty in the current language is treated as unresolved and
                // skipped. Yer tutucular radyodaki gibi son durumun değişkenleriyle dolar.
                yield d == null || d.metin().al(tr).isEmpty() ? null
                        : class_2561.method_43469("gunluk.sinyal.dugum", kisalt(RadyoEkrani.yerTutucular(
                                d.metin().al(tr), RadyoEkrani.degiskenler(RadyoEkrani.sonDegiskenler))));
            }
            case "not" -> {
                Hikaye.Not n = Hikaye.not(kimlik);
                yield n == null ? null : class_2561.method_43469("gunluk.sinyal.not", n.baslik().al(tr));
            }
            case "kaset" -> {
                Hikaye.Kaset k = Hikaye.kaset(kimlik);
                yield k == null ? null : class_2561.method_43469("gunluk.sinyal.kaset", k.baslik().al(tr));
            }
            case "yabanci" -> class_2561.method_43471("gunluk.sinyal.yabanci." + kimlik).method_27692(class_124.field_1056);
            default -> class_2561.method_43471(kimlik);
        };
    }

    @Override
    protected void method_25426() {
        satirlar.clear();
        renkler.clear();
        String sonGun = "";
        // An empty input is mapped to an empty array, so the loop is skipped.
        for (String g : ham.isEmpty() ? new String[0] : ham.split("\n")) {
            // A limit of 3 lets the id keep any further '|' characters; lines with fewer than
            // three parts are dropped.
            String[] p = g.split("\\|", 3);
            if (p.length < 3) continue;
            class_2561 metin = coz(p[1], p[2]);
            if (metin == null) continue; // çözülemeyen girdi atlanır
            // Consecutive resolved entries with the same day share one header; a day that returns
            // after another day gets a new header.
            if (!p[0].equals(sonGun)) {
                sonGun = p[0];
                // A blank spacer goes before a new header unless the list is empty or already ends
                // exactly on a page. Example: with 14 lines there is no spacer, and the header
                // opens page 2.
                if (!satirlar.isEmpty() && satirlar.size() % SAYFA_SATIR != 0) ekle(class_2561.method_43473(), 0);
                ekle(class_2561.method_43469("gunluk.sinyal.gun", p[0]).method_27692(class_124.field_1067), MUREKKEP_SOLUK);
            }
            // Yabancıların satırı ayrı renkte, eğik yazılır.
            int renk = p[1].equals("yabanci") ? 0xFF7A1010 : MUREKKEP;
            // Each wrapped piece of one entry gets the same colour.
            for (class_5481 s : field_22793.method_1728(class_2561.method_43470("- ").method_10852(metin), METIN_G)) ekle(s, renk);
        }
        // Guarantees at least one line, so there is always something to draw on page 1.
        if (satirlar.isEmpty()) ekle(class_2561.method_43471("gunluk.sinyal.bos").method_27692(class_124.field_1056), MUREKKEP_SOLUK);

        // Ceiling division: 15 lines give (15+13)/14 = 2 pages.
        sayfaSayisi = Math.max(1, (satirlar.size() + SAYFA_SATIR - 1) / SAYFA_SATIR);
        // Example: 5 pages give (4/2)*2 = 4, so only page index 4 shows on the left. 4 pages give
        // 2, showing pages 2 and 3.
        sayfa = ((sayfaSayisi - 1) / 2) * 2; // açılışta daima SON iki sayfa — taze yazılanlar

        int cx = field_22789 / 2, ust = ust();
        // The buttons must exist before `dugmeler()` runs, because it writes to both.
        geri = method_37063(new class_474(cx - 132, ust + 163, false, b -> cevir(-2), true));
        ileri = method_37063(new class_474(cx + 109, ust + 163, true, b -> cevir(2), true));
        method_37063(class_4185.method_46430(class_5244.field_24334, b -> method_25419())
                .method_46434(cx - 100, ust + KITAP_Y + 6, 200, 20).method_46431());
        dugmeler();
    }

    private int ust() {
        // Centres the 190 px book plus a 26 px button strip vertically; on very short windows the
        // top stays 2 px from the edge.
        return Math.max(2, (field_22790 - KITAP_Y - 26) / 2); // kitabın tamamı (altındaki buton şeridiyle) merkezde
    }

    private void cevir(int yon) {
        // Clamps to the range from 0 to the last even spread start. Example: with 5 pages at
        // `sayfa` 4, +2 gives min(4, 6) = 4.
        sayfa = Math.max(0, Math.min(((sayfaSayisi - 1) / 2) * 2, sayfa + yon));
        dugmeler();
    }

    @Override
    public boolean method_25404(class_11908 tus) {
        // Keys call the buttons' press action directly; the clamp in `cevir` keeps the page in
        // range even when the button is hidden.
        if (tus.comp_4795() == GLFW.GLFW_KEY_PAGE_UP || tus.comp_4795() == GLFW.GLFW_KEY_LEFT) { geri.method_25306(tus); return true; }
        if (tus.comp_4795() == GLFW.GLFW_KEY_PAGE_DOWN || tus.comp_4795() == GLFW.GLFW_KEY_RIGHT) { ileri.method_25306(tus); return true; }
        return super.method_25404(tus);
    }

    private void ekle(class_5481 s, int renk) { satirlar.add(s); renkler.add(renk); }
    private void ekle(class_2561 t, int renk) { ekle(t.method_30937(), renk); }

    private void dugmeler() {
        geri.field_22764 = sayfa > 0;
        // Example: with 4 pages at `sayfa` 2, 4 < 4 is false, so the forward button hides.
        ileri.field_22764 = sayfa + 2 < sayfaSayisi;
    }

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25420(ctx, mouseX, mouseY, delta);
        // Copies the top-left 300×190 region of a 512×256 texture, centred horizontally at the
        // same top as the text.
        ctx.method_25290(class_10799.field_56883, KITAP, field_22789 / 2 - KITAP_X / 2, ust(), 0, 0, KITAP_X, KITAP_Y, 512, 256);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta); // önce arka plan, kitap ve düğmeler, sonra yazı
        int cx = field_22789 / 2, ust = ust();
        sayfaCiz(ctx, sayfa, cx - 130, ust, false);            // sol sayfa
        // The right page is drawn only when it exists, which covers an odd page count on the last
        // spread.
        if (sayfa + 1 < sayfaSayisi) sayfaCiz(ctx, sayfa + 1, cx + 16, ust, true);
    }

    private void sayfaCiz(class_332 ctx, int no, int x, int ust, boolean sag) {
        class_2561 numara = class_2561.method_43470(String.valueOf(no + 1));
        // The right page's number is right-aligned to the text width; the left page's starts at
        // the margin.
        int nx = sag ? x + METIN_G - field_22793.method_27525(numara) : x;
        ctx.method_51439(field_22793, numara, nx, ust + 14, MUREKKEP_SOLUK, false);
        int bas = no * SAYFA_SATIR;
        for (int i = 0; i < SAYFA_SATIR && bas + i < satirlar.size(); i++) {
            // Rows start 28 px below the book top at 9 px spacing, so 14 rows span 126 px.
            ctx.method_51430(field_22793, satirlar.get(bas + i), x, ust + 28 + i * 9, renkler.get(bas + i), false);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
