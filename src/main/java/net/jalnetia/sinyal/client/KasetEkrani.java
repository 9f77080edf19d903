/*
 * Plays a tape recording as an animated screen, revealing its text character by character. Each
 * render derives the revealed-character count from wall-clock time since a start moment 900 ms
 * after construction, and most of the display comes from that one count: reels, VU meters, wrapped
 * text, transport buttons and lamp. Random tape-slip episodes are scheduled across frames through
 * two time fields. While a slip lasts, the reels slow, the text jitters with colour fringes and
 * glyphs corrupt more often. Fields written during a render carry meter smoothing and sound
 * triggering into the next frame.
 */
package net.jalnetia.sinyal.client;

import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_11908;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.hikaye.Hikaye;

/**
 * Bir kaset kaydını teyp görünümünde harf harf oynatan ekran. Çalarken ara sıra bant
 * kayması olur: metin titrer, renkler ayrışır, parazit sesi gelir. L/R VU ibreleri o an
 * okunan harfe göre tepiyor.
 */
@Environment(EnvType.CLIENT)
public class KasetEkrani extends class_437 {

    private static final int ZEMIN = 0xF00B0806;
    private static final int CERCEVE = 0xFF5E4519;
    private static final int PIRINC = 0xFFB08A3E;
    private static final int KASET = 0xFF2A2622;
    private static final int ETIKET = 0xFFE8DCC0; // etiket şeridi
    private static final int MUREKKEP = 0xFF2A1A10;
    private static final int YAZI = 0xFFCFC8C0;
    private static final int SOLUK = 0xFF7A6E62;
    private static final int KIRMIZI = 0xFFB04040; // yanıp sönen lamba

    /**
     * The render step multiplies elapsed milliseconds by this and divides by 1000, so 500 ms after
     * the start reveals 11 characters.
     */
    private static final float HIZ = 22f; // harf/sn

    /**
     * If the lookup yields null, the first render closes the screen before drawing anything of its
     * own.
     */
    private final Hikaye.Kaset kaset;
    private final Random rastgele = new Random();
    /**
     * Wall-clock start of playback. Before it, elapsed time is negative and the character count
     * clamps to 0.
     */
    private final long baslangic;
    /**
     * Character count from the previous frame, so a speech blip can fire only on a frame where the
     * count advanced.
     */
    private int sonHarf;
    /**
     * End time of the current slip. It starts at 0, so no slip is active until one is scheduled.
     */
    private long kaymaBitis;

    public KasetEkrani(String id) {
        super(class_2561.method_43471("ekran.sinyal.kaset"));
        this.kaset = Hikaye.kaset(id);
        this.baslangic = System.currentTimeMillis() + 900L; // 900 ms sonra çalmaya başlar
        ses(SinyalSesleri.KASET_TAK, 1.0F, 0.8F);
    }

    /**
     * Read on every frame, so a language switch changes the text variant without reopening the
     * screen.
     */
    private static boolean turkce() {
        String dil = class_310.method_1551().method_1526().method_4669();
        return dil != null && dil.startsWith("tr");
    }

    private static void ses(class_3414 sesDosyasi, float perde, float seviye) {
        class_310.method_1551().method_1483()
                .method_4873(class_1109.method_4757(sesDosyasi, perde, seviye));
    }

    /**
     * The first slip can begin no sooner than 3000 ms after construction, which is about 2100 ms
     * into playback.
     */
    private long sonrakiKayma = System.currentTimeMillis() + 3000L;
    /**
     * Needle levels kept between frames so each frame moves them only part of the way toward a new
     * target.
     */
    private float vuSol;
    private float vuSag;

    @Override
    public void method_25394(class_332 ctx, int fareX, int fareY, float delta) {
        super.method_25394(ctx, fareX, fareY, delta);
        // With no tape, the screen closes itself and the rest of the frame is skipped.
        if (kaset == null) {
            method_25419();
            return;
        }
        boolean tr = turkce();
        long simdi = System.currentTimeMillis();

        // The panel is capped at 340x240 and otherwise leaves an 8 px margin per side; a 300 px
        // wide window gives gen 284 and x0 8.
        int gen = Math.min(340, this.field_22789 - 16);
        int yuk = Math.min(240, this.field_22790 - 16);
        int x0 = (this.field_22789 - gen) / 2;
        int y0 = (this.field_22790 - yuk) / 2;

        String metin = kaset.metin().al(tr);
        // The count keeps growing past the text length, for example to 44 at 2000 ms; playing is
        // decided separately below.
        int harf = (int) Math.max(0, (simdi - baslangic) * HIZ / 1000);
        // True only from the start moment until the whole text is revealed; every animation and
        // sound below keys off it.
        boolean caliyor = simdi >= baslangic && harf < metin.length();
        // When a slip is due, it lasts 180 to 439 ms, the next one is set 4000 to 10999 ms later,
        // and a static burst plays.
        if (caliyor && simdi > sonrakiKayma) {
            kaymaBitis = simdi + 180 + rastgele.nextInt(260);
            sonrakiKayma = simdi + 4000 + rastgele.nextInt(7000);
            ses(SinyalSesleri.PARAZIT, 0.45F + rastgele.nextFloat() * 0.15F, 0.35F);
        }
        boolean kayiyor = caliyor && simdi < kaymaBitis;

        // Gövde ve gölgesi
        ctx.method_25294(x0 - 2, y0 - 2, x0 + gen + 2, y0 + yuk + 2, 0x90000000);
        ctx.method_25294(x0, y0, x0 + gen, y0 + yuk, 0xFF1A1816);

        // Üst kısımda hafif ışık geçişi ve ince ayırıcı şerit
        ctx.method_25296(x0 + 1, y0 + 1, x0 + gen - 1, y0 + 40, 0xFF2C2925, 0xFF1A1816);
        ctx.method_25294(x0, y0 + 4, x0 + gen, y0 + 5, 0xFF8C8C88);
        ctx.method_25294(x0, y0 + 5, x0 + gen, y0 + 6, 0xFF4A4A46);
        cerceve(ctx, x0, y0, gen, yuk, 0xFF0A0908);

        // Köşe vidaları
        for (int[] vida : new int[][]{{x0 + 3, y0 + 9}, {x0 + gen - 6, y0 + 9},
                {x0 + 3, y0 + yuk - 6}, {x0 + gen - 6, y0 + yuk - 6}}) {
            ctx.method_25294(vida[0], vida[1], vida[0] + 3, vida[1] + 3, 0xFF6A6A66);
            ctx.method_25294(vida[0] + 1, vida[1], vida[0] + 2, vida[1] + 3, 0xFF2A2A28);
        }

        // Kaset ve etiketi
        int kw = 168, kh = 74;
        int kx = x0 + 14, ky = y0 + 12;
        ctx.method_25294(kx - 3, ky - 3, kx + kw + 3, ky + kh + 3, 0xFF0C0B0A);
        ctx.method_25294(kx, ky, kx + kw, ky + kh, KASET);
        cerceve(ctx, kx, ky, kw, kh, 0xFF141210);
        ctx.method_25294(kx + 8, ky + 5, kx + kw - 8, ky + 21, ETIKET);
        ctx.method_25294(kx + 8, ky + 17, kx + kw - 8, ky + 18, 0xFFC8483A);
        String baslik = field_22793.method_27523(kaset.baslik().al(tr), kw - 22);
        ctx.method_51439(field_22793, class_2561.method_43470(baslik),
                kx + kw / 2 - field_22793.method_1727(baslik) / 2, ky + 7, MUREKKEP, false);

        // Bant penceresi — ilerledikçe makaralar dolup boşalıyor
        int px = kx + 22, py = ky + 26, pw = kw - 44, ph = 40;
        ctx.method_25294(px, py, px + pw, py + ph, 0xFF0E0C0A);
        cerceve(ctx, px, py, pw, ph, 0xFF3A3530);
        // Math.max(1, ...) avoids dividing by zero on empty text; the result is capped at 1.
        float ilerleme = Math.min(1f, (float) harf / Math.max(1, metin.length()));
        // kayma sırasında makaralar yavaşlar
        float aci = caliyor ? (kayiyor ? (simdi % 100000) / 900f
                : (simdi % 100000) / 240f) : 0f;
        // The left pack shrinks from radius 17 to 7 as the right grows from 7 to 17; halfway
        // through, both are 12.
        int sol = 7 + Math.round(10 * (1f - ilerleme));
        int sag = 7 + Math.round(10 * ilerleme);
        sargi(ctx, px + 22, py + ph / 2, sol);
        sargi(ctx, px + pw - 22, py + ph / 2, sag);
        makara(ctx, px + 22, py + ph / 2, 6, aci);
        // The 0.7 rad offset keeps the two reels' spokes out of phase.
        makara(ctx, px + pw - 22, py + ph / 2, 6, aci + 0.7F);
        ctx.method_25294(px + 22, py + ph / 2 + sol, px + pw - 22, py + ph / 2 + sol + 1, 0xFF3A2A1E);
        // Camdaki yansıma
        ctx.method_25294(px + 4, py + 2, px + 14, py + 3, 0x30FFFFFF);
        ctx.method_25294(px + 3, py + 3, px + 5, py + 12, 0x20FFFFFF);

        // VU göstergeleri: o an okunan harf boşluk değilse seviye yükselir
        int vx = kx + kw + 12;
        // The meters take the width left of the cassette; with gen 340 that is 340 - 14 - 194 =
        // 132 px.
        int vw = x0 + gen - 14 - vx;
        // The target is random in 0.5 to 1.0 on a non-space character, else 0.05. The clamp keeps
        // the index in range, and when nothing is playing the short-circuit skips charAt, so empty
        // text is never indexed.
        float sesSeviye = caliyor
                && !Character.isWhitespace(metin.charAt(Math.min(harf, metin.length() - 1)))
                ? 0.5F + rastgele.nextFloat() * 0.5F : 0.05F;
        // Left moves 25% of the way to the target each frame; right moves 20% toward a target
        // scaled by 0.8 to 1.1, so the channels differ.
        vuSol += (sesSeviye - vuSol) * 0.25F;
        vuSag += (sesSeviye * (0.8F + rastgele.nextFloat() * 0.3F) - vuSag) * 0.2F; // L≠R
        vuMetre(ctx, vx, ky, vw, 34, vuSol, "L");
        vuMetre(ctx, vx, ky + 40, vw, 34, vuSag, "R");

        // Metin — satırlara bölünüp en altta kalan kadar gösterilir
        int tx = x0 + 14, ty = ky + kh + 12, tw = gen - 28;
        ctx.method_25294(tx - 4, ty - 4, tx + tw + 4, y0 + yuk - 24, 0xFF0B0A09);
        String gorunen = metin.substring(0, Math.min(harf, metin.length()));
        // Bazı harfler rastgele bozulur; kayma sırasında daha sık
        char[] karakterler = gorunen.toCharArray();
        // Corruption touches only this copy and is redrawn every frame, so each non-space glyph
        // flickers to ▒ with chance 1/70, or 1/12 while slipping.
        for (int i = 0; i < karakterler.length; i++) {
            if (karakterler[i] != ' ' && rastgele.nextInt(kayiyor ? 12 : 70) == 0) {
                karakterler[i] = '▒';
            }
        }
        // The cursor shows only while playing, alternating every 250 ms.
        String yazi = new String(karakterler) + ((caliyor && simdi / 250 % 2 == 0) ? "▌" : "");
        List<class_5481> satirlar = field_22793.method_1728(
                class_2561.method_43470(yazi).method_27692(class_124.field_1056), tw);
        // Only the last maks lines are drawn, so the text scrolls up; with yuk 240, ty is y0 + 98
        // and maks is (240 - 30 - 98) / 10 = 11.
        int maks = (y0 + yuk - 30 - ty) / 10;
        int bas = Math.max(0, satirlar.size() - maks);
        for (int i = bas; i < satirlar.size(); i++) {
            int yy = ty + (i - bas) * 10;
            // Each line gets its own horizontal jitter of -4 to +4 px during a slip.
            int kay = kayiyor ? rastgele.nextInt(9) - 4 : 0;
            if (kayiyor) { // renk kayması
                // Translucent red and cyan copies one pixel either side give the colour-split
                // look.
                ctx.method_51430(field_22793, satirlar.get(i), tx + kay - 1, yy, 0x80FF3030, false);
                ctx.method_51430(field_22793, satirlar.get(i), tx + kay + 1, yy, 0x8030FFE0, false);
            }
            ctx.method_51430(field_22793, satirlar.get(i), tx + kay, yy, YAZI, false);
        }
        if (kayiyor) { // yatay tracking bandı
            // Math.max(1, ...) keeps the bound positive for nextInt when no full line fits.
            int by = ty + rastgele.nextInt(Math.max(1, maks * 10));
            ctx.method_25294(tx - 4, by, tx + tw + 4, by + 2 + rastgele.nextInt(4), 0x60FFFFFF);
            for (int i = 0; i < 30; i++) { // sneh yağmuru
                int nx = tx + rastgele.nextInt(tw), ny = by + rastgele.nextInt(8) - 2;
                ctx.method_25294(nx, ny, nx + 1 + rastgele.nextInt(6), ny + 1, 0x90FFFFFF);
            }
        }

        // Konuşma sesi ve ara sıra parazit
        if (caliyor && harf > sonHarf && harf % 3 == 0
                && !Character.isWhitespace(metin.charAt(harf))) {
            ses(SinyalSesleri.HARF, (kayiyor ? 0.45F : 0.6F) + rastgele.nextFloat() * 0.2F, 0.25F);
        }
        if (caliyor && rastgele.nextInt(90) == 0) {
            ses(SinyalSesleri.PARAZIT, 0.7F, 0.15F);
        }
        // Updated after the sound check so the next frame compares against this frame's count.
        sonHarf = harf;

        // Kumanda tuşları; çalarken PLAY, durunca STOP basılı görünür
        int ay = y0 + yuk - 18;
        String[] tuslar = {"◄◄", "▶", "■", "►►"};
        for (int i = 0; i < tuslar.length; i++) {
            int bx = x0 + 14 + i * 20;
            // STOP shows pressed whenever not playing, including before the start delay and after
            // the end.
            boolean basili = (i == 1 && caliyor) || (i == 2 && !caliyor);
            ctx.method_25294(bx, ay + (basili ? 2 : 0), bx + 17, ay + 12,
                    basili ? 0xFF55524C : 0xFF8A8780);
            ctx.method_25294(bx, ay + 12, bx + 17, ay + 14, 0xFF2A2826); // alt kalınlık
            ctx.method_51433(field_22793, tuslar[i], bx + 9 - field_22793.method_1727(tuslar[i]) / 2,
                    ay + (basili ? 4 : 2), 0xFF1A1816, false);
        }
        // Çalarken yanıp sönen lamba ve sayaç
        boolean yanik = caliyor && simdi / 500 % 2 == 0;
        int sx = x0 + 102;
        ctx.method_25294(sx, ay + 4, sx + 4, ay + 8, yanik ? KIRMIZI : 0xFF401010);
        // The counter runs at 1.5 per real second, capped at 999 and zero-padded; 10 s shows
        // "015".
        long saniye = Math.max(0, (simdi - baslangic) / 1000);
        String sure = String.format("%03d", Math.min(999, saniye * 3 / 2));
        // Once the text has fully played, the counter is replaced by the localized finished label.
        if (!caliyor && harf >= metin.length()) {
            sure = class_2561.method_43471("ekran.sinyal.kaset_bitti").getString();
        }
        ctx.method_25294(sx + 8, ay + 1, sx + 12 + field_22793.method_1727(sure) + 4, ay + 12,
                0xFF080606);
        ctx.method_51439(field_22793, class_2561.method_43470(sure), sx + 12, ay + 3, 0xFFE08A2E, false);

        // En sağda kasetin kimden olduğu
        String kisi = "— " + kaset.kisi();
        ctx.method_51439(field_22793, class_2561.method_43470(kisi),
                x0 + gen - 14 - field_22793.method_1727(kisi), ay + 3, PIRINC, false);
    }

    /** Makaraya sarılı bant: çizgili dolu bir daire. */
    private void sargi(class_332 ctx, int cx, int cy, int r) {
        for (int dy = -r; dy <= r; dy++) {
            int w = (int) Math.round(Math.sqrt(r * r - dy * dy));
            ctx.method_25294(cx - w, cy + dy, cx + w + 1, cy + dy + 1,
                    (dy + w) % 3 == 0 ? 0xFF2E2016 : 0xFF3A2A1E);
        }
    }

    /**
     * Mekanik VU göstergesi: skala ve seviyeye göre -45°..+45° arasında oynayan ibre.
     */
    private void vuMetre(class_332 ctx, int x, int y, int w, int h, float deger, String etiket) {
        ctx.method_25294(x, y, x + w, y + h, 0xFF0C0B0A);          // kenar
        ctx.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, 0xFFE6D9B0); // kadran
        ctx.method_25296(x + 1, y + 1, x + w - 1, y + h - 1, 0x30FFB040, 0x00FFB040);
        // The pivot sits 6 px below the dial, so only the upper part of the arc falls inside the
        // panel.
        int cx = x + w / 2, cy = y + h + 6, r = h - 4; // merkez panelin altında
        for (int i = 0; i <= 20; i++) { // skala: son altı im kırmızı
            // Twenty-one ticks sweep from 0.75π on the left to 0.25π on the right; every fifth
            // tick is longer and indices 15 to 20 are red.
            double aci = Math.PI * (0.75 - 0.5 * i / 20.0);
            int px = cx + (int) Math.round(Math.cos(aci) * r);
            int py = cy - (int) Math.round(Math.sin(aci) * r);
            ctx.method_25294(px, py, px + 1, py + (i % 5 == 0 ? 3 : 1), i > 14 ? 0xFFC03028 : 0xFF2A241C);
        }
        // The level is clamped to 0..1 before mapping: 0 points to 0.75π, 0.5 straight up, and 1
        // to 0.25π.
        double aci = Math.PI * (0.75 - 0.5 * Math.min(1f, Math.max(0f, deger)));
        for (int t = 4; t < r + 1; t++) { // ibre
            int px = cx + (int) Math.round(Math.cos(aci) * t);
            int py = cy - (int) Math.round(Math.sin(aci) * t);
            // Needle pixels outside the dial's interior are skipped, so the needle is clipped to
            // the panel.
            if (py > y && py < y + h - 1) {
                ctx.method_25294(px, py, px + 1, py + 1, 0xFF141210);
            }
        }
        ctx.method_51433(field_22793, etiket, x + 3, y + h - 10, 0xFF5A4A36, false);
        yaziVu(ctx, x + w - 15, y + h - 10);
    }

    private void yaziVu(class_332 ctx, int x, int y) {
        ctx.method_51433(field_22793, "VU", x, y, 0xFF5A4A36, false);
    }

    /** Makara: dış halka ve dönen üç tırnak. */
    private void makara(class_332 ctx, int cx, int cy, int r, float aci) {
        // The rim is 36 single pixels; three spokes 120° apart run from radius 1 to 3 and rotate
        // with aci.
        for (int i = 0; i < 36; i++) {
            double a = i * Math.PI * 2 / 36;
            int x = cx + (int) Math.round(Math.cos(a) * r);
            int y = cy + (int) Math.round(Math.sin(a) * r);
            ctx.method_25294(x, y, x + 1, y + 1, 0xFF6E5A3C);
        }
        for (int k = 0; k < 3; k++) {
            double a = aci + k * Math.PI * 2 / 3;
            for (int t = 1; t < 4; t++) {
                int x = cx + (int) Math.round(Math.cos(a) * t);
                int y = cy + (int) Math.round(Math.sin(a) * t);
                ctx.method_25294(x, y, x + 1, y + 1, ETIKET);
            }
        }
        ctx.method_25294(cx, cy, cx + 1, cy + 1, ETIKET);
    }

    /**
     * The outline is 1 px drawn inside the given rectangle, so it does not enlarge it.
     */
    private static void cerceve(class_332 ctx, int x, int y, int w, int h, int renk) {
        ctx.method_25294(x, y, x + w, y + 1, renk);
        ctx.method_25294(x, y + h - 1, x + w, y + h, renk);
        ctx.method_25294(x, y, x + 1, y + h, renk);
        ctx.method_25294(x + w - 1, y, x + w, y + h, renk);
    }

    @Override
    public boolean method_25404(class_11908 girdi) {
        return super.method_25404(girdi);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
