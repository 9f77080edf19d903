/*
 * Shows a short full-screen scare overlay driven by a tick countdown. baslat passes some kinds to
 * other effect classes, drops image scares when the jumpscare setting is off unless forced, then
 * stores the kind, sets the duration and plays a sound. tick lowers kalan and ciz draws while it
 * is positive, using progress p rising from 0 toward 1 to grow the picture and open it. Kinds
 * starting with "hayvan_" cut a face from a fixed texture region, "hayvan:<id>" uses a live entity
 * model, and the rest draw name static, the player's face or a texture.
 */
package net.jalnetia.sinyal.client;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1109;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3730;
import net.minecraft.class_490;
import net.minecraft.class_7532;
import net.minecraft.class_7923;
import net.jalnetia.sinyal.Sinyal;
import net.jalnetia.sinyal.SinyalSesleri;

/**
 * "Ani korku" perdesi: kısa bir süre tam siyah bir perdenin üstüne seçilen
 * görüntü çizilir, zamanla büyür ve söner.
 */
@Environment(EnvType.CLIENT)
public final class AniKorkuEkrani {
    private AniKorkuEkrani() {}

    private static final Random R = new Random();

    private static final int SURE = 16; // ~0,8 sn
    private static final int HAYVAN_SURE = 22; // ~1,1 sn — hayvan yüzü daha uzun durur
    private static String tur = "";
    private static int kalan;
    /**
     * sure is the divisor for progress in ciz, so it must not be zero; baslat sets it to SURE or
     * HAYVAN_SURE.
     */
    private static int sure = SURE;

    /**
     * doku is sized dw by dh texels, and the face sits at u,v with size w by h; feature positions
     * are in face texels. The shorter constructor leaves burun null, so no nose is drawn.
     */
    @Environment(EnvType.CLIENT)
    private record Yuz(class_2960 doku, int dw, int dh, int u, int v, int w, int h,
                       int[][] gozler, int agizSatir, int agizX, int agizW, int[] burun) {
        Yuz(class_2960 doku, int dw, int dh, int u, int v, int w, int h,
            int[][] gozler, int agizSatir, int agizX, int agizW) {
            this(doku, dw, dh, u, v, w, h, gozler, agizSatir, agizX, agizW, null);
        }
    }

    // gözler: yüz karesinde {x,y,w,h}, birden fazla olabilir. agizSatir: çenenin
    // ayrıldığı satır; agizX/agizW: ağzın yeri ve genişliği.
    // burun: {u,v,w,h,x,y}. Yüzler vanilla varlık dokularından alınır.
    private static Yuz yuz(String t) {
        // Any unmatched kind, including an unlisted hayvan_ name or a "hayvan:" kind, falls to the
        // sheep face.
        return switch (t) {
            case "hayvan_koylu" -> new Yuz(class_2960.method_60656("textures/entity/villager/villager.png"), 64, 64, 8, 8, 8, 10, new int[][]{{1, 6, 2, 1}, {5, 6, 2, 1}}, 8, 2, 4, new int[]{26, 2, 2, 4, 3, 7}); // burun
            case "hayvan_inek" -> new Yuz(class_2960.method_60656("textures/entity/cow/temperate_cow.png"), 64, 64, 6, 6, 8, 8, new int[][]{{0, 3, 2, 1}, {6, 3, 2, 1}}, 5, 1, 6);
            case "hayvan_domuz" -> new Yuz(class_2960.method_60656("textures/entity/pig/temperate_pig.png"), 64, 64, 8, 8, 8, 8, new int[][]{{0, 3, 2, 1}, {6, 3, 2, 1}}, 5, 2, 4);
            case "hayvan_tavuk" -> new Yuz(class_2960.method_60656("textures/entity/chicken/temperate_chicken.png"), 64, 32, 3, 3, 4, 6, new int[][]{{0, 1, 1, 1}, {3, 1, 1, 1}}, 3, 0, 4);
            default -> new Yuz(class_2960.method_60656("textures/entity/sheep/sheep.png"), 64, 32, 8, 8, 6, 6, new int[][]{{0, 2, 2, 1}, {4, 2, 2, 1}}, 4, 1, 4);
        };
    }

    public static void baslat(String t) {
        baslat(t, false);
    }

    /** zorla değilse, jumpscare ayarı kapalıyken görüntülü korkular atlanır. */
    public static void baslat(String t, boolean zorla) {
        // These kinds ignore the jumpscare setting and leave kalan untouched, so no overlay of
        // this class is drawn.
        if (t.equals("karartma")) { Karartma.zorla(); return; }
        if (t.equals("siluet")) { SisSiluetleri.zorla(); return; }
        if (t.equals("karanlik_gozler")) { KaranlikGozler.zorla(); return; }
        if (t.equals("ayna_su")) { AynaSu.zorla(); return; }
        if (t.equals("pusula")) { PusulaTakip.zorla(); return; }
        if (t.equals("sculk_yagmur") || t.equals("sculk_yagmur_kapat")) {
            HavaIstemci.yagmurZorla(t.equals("sculk_yagmur"));
            return;
        }
        // This check comes after the routing above, so those effects still run when the setting is
        // off.
        if (!zorla && !SinyalAyarlar.jumpscare) return;
        switch (t) {
            case "basarim" -> { SahteBasarim.goster(); return; }
            case "tavan" -> { YatakKorkusu.baslat(); return; }
            case "envanter" -> { EnvanterKorkusu.zorla(); return; }
            case "f5" -> { F5Korkusu.zorla(); return; }
        }
        tur = t;
        // Both prefixes get the longer duration and the static sound. For "hayvan:" the text after
        // the seven-character prefix is the entity id; for example "hayvan:minecraft:cow" gives
        // "minecraft:cow".
        boolean hayvan = t.startsWith("hayvan_") || t.startsWith("hayvan:");
        if (t.startsWith("hayvan:")) modelHazirla(t.substring(7));
        sure = hayvan ? HAYVAN_SURE : SURE;
        // Starting again while an overlay runs resets kalan to full, which restarts the progress.
        kalan = sure;
        class_310 c = class_310.method_1551();
        if (hayvan) {
            if (zorla) c.method_1483().method_4873(class_1109.method_4757(
                    SinyalSesleri.HAYVAN_CIGLIK, 1.0F, 1.0F)); // zorlanınca ayrıca çığlık
            c.method_1483().method_4873(class_1109.method_4757(
                    SinyalSesleri.ANI_STATIK, 1.0F, 0.5F));
        } else {
            boolean statik = t.equals("statik") || t.equals("ayna");
            c.method_1483().method_4873(class_1109.method_4757(
                    statik ? SinyalSesleri.ANI_STATIK : SinyalSesleri.ANI_CIGLIK,
                    0.9F + R.nextFloat() * 0.2F, 1.0F));
        }
    }

    public static void tick(class_310 client) {
        // Stopping at zero lets the kalan <= 0 check in ciz end the overlay.
        if (kalan > 0) kalan--;
    }

    public static void ciz(class_332 ctx) {
        if (kalan <= 0) return;
        class_310 c = class_310.method_1551();
        int w = c.method_22683().method_4486();
        int h = c.method_22683().method_4502();

        // Worked example: with sure 16 and kalan 12, p = 1 - 12/16 = 0.25. At kalan 1 it is about
        // 0.94.
        float p = 1.0F - (float) kalan / sure; // 0 -> 1: ilerleme
        boolean titrek = SinyalAyarlar.titreme;
        // önce siyah perde, görüntü üstüne çizilir
        ctx.method_25294(0, 0, w, h, 0xFF000000);
        // Returning here skips both the image and the scan lines, so the frame is plain black.
        if (titrek && R.nextInt(6) == 0) return; // bazen tam siyah kare

        // Each axis gets an offset from -6 to 6 pixels.
        int sx = titrek ? R.nextInt(13) - 6 : 0; // sarsıntı
        int sy = titrek ? R.nextInt(13) - 6 : 0;

        if (tur.startsWith("hayvan:")) {
            modelYuz(ctx, w, h, p, sx, sy);
        } else if (tur.startsWith("hayvan_")) {
            hayvan(ctx, w, h, p, sx, sy);
        } else switch (tur) {
            case "statik" -> {
                // tam ekran statik karıncalanma + büyüyen oyuncu adı
                for (int i = 0; i < 2500; i++) {
                    int x = R.nextInt(w), y = R.nextInt(h);
                    ctx.method_25294(x, y, x + 2, y + 2, R.nextBoolean() ? 0xFFFFFFFF : 0xFF4FF2D6);
                }
                String ad = c.field_1724 != null ? c.field_1724.method_5477().getString().toUpperCase() : "?";
                ctx.method_51448().pushMatrix();
                // The text is drawn at the origin after translating and scaling, so an x of minus
                // half its width centres it. The scale grows from 4 toward 7.
                ctx.method_51448().translate(w / 2.0F + sx, h / 2.0F + sy);
                float o = 4.0F + p * 3.0F;
                ctx.method_51448().scale(o, o);
                ctx.method_51439(c.field_1772, class_2561.method_43470(ad), -c.field_1772.method_1727(ad) / 2, -4, 0xFFE03030, false);
                ctx.method_51448().popMatrix();
            }
            case "ayna" -> {
                // oyuncunun kendi yüzü: gözleri ve ağzı oyuk, gözbebekleri ışıldar
                if (c.field_1724 == null) return;
                // The side is 0.8 to 1.1 times the smaller screen side, and k is one eighth of it.
                // The holes below therefore sit on an 8-by-8 grid: eyes on row 4 and the mouth
                // over rows 6 and 7.
                int boy = Math.round(Math.min(w, h) * (0.8F + p * 0.3F));
                int x = w / 2 - boy / 2 + sx;
                int y = h / 2 - boy / 2 + sy;
                class_7532.method_52722(ctx, c.field_1724.method_52814(), x, y, boy);
                int k = boy / 8;
                ctx.method_25294(x + k, y + 4 * k, x + 3 * k, y + 5 * k, 0xFF000000);
                ctx.method_25294(x + 5 * k, y + 4 * k, x + 7 * k, y + 5 * k, 0xFF000000);
                ctx.method_25294(x + 2 * k, y + 6 * k, x + 6 * k, y + 8 * k, 0xFF000000);
                ctx.method_25294(x + 2 * k - k / 4, y + 4 * k + k / 3, x + 2 * k, y + 4 * k + k / 2, 0xFF7FF6FF);
                ctx.method_25294(x + 6 * k, y + 4 * k + k / 3, x + 6 * k + k / 4, y + 4 * k + k / 2, 0xFF7FF6FF);
            }
            default -> {
                // The path is built from the kind through Sinyal.id; for example "yuz" gives
                // textures/gui/ani_yuz.png.
                class_2960 doku = Sinyal.id("textures/gui/ani_" + tur + ".png");
                // 128px doku ekranı biraz taşacak kadar büyütülür ve zamanla yaklaşır
                float buyu = 1.05F + p * 0.35F;
                int dw = Math.round(w * buyu);
                int dh = Math.round(h * buyu);
                // The whole 128-by-128 texture is stretched to dw by dh and centred, so the
                // overflow splits evenly on both sides.
                ctx.method_25302(class_10799.field_56883, doku, (w - dw) / 2 + sx, (h - dh) / 2 + sy, 0.0F, 0.0F, dw, dh, 128, 128, 128, 128);
            }
        }
        // hafif tarama çizgileri: eski ekran hissi
        for (int y = 0; y < h; y += 3) ctx.method_25294(0, y, w, y + 1, 0x40000000);
    }

    /**
     * Hayvan yüzü: vanilla dokusundan büyütülen yüz ağız satırından ikiye ayrılır
     * ve çene açılır; ağızda dişler, gözlerde ışıltı ve aşağı akan karanlık belirir.
     */
    private static void hayvan(class_332 ctx, int w, int h, float p, int sx, int sy) {
        Yuz y = yuz(tur);
        // The face only grows for the first 18% of progress. acilma then rises from 0 to 1 between
        // p 0.18 and 0.53.
        boolean sakin = p < 0.18F; // ilk anlarda yüz sakin görünür
        if (sakin) { sx = 0; sy = 0; } // sarsıntısız başla
        float acilma = sakin ? 0F : Math.min(1F, (p - 0.18F) / 0.35F);
        // k is the number of screen pixels per texel, fitted to the face width and to its height
        // plus two texels of jaw room, and never below 4. Example: a 480×270 screen with the 6×6
        // sheep gives min(80, 33.75) = 33.75; at p 0.5 the factor is 0.84, so k = 28.
        int k = Math.max(4, (int) (Math.min((float) w / y.w(), (float) h / (y.h() + 2))
                * (sakin ? 0.55F + p : 0.78F + p * 0.12F))); // sakin: hızla yaklaşır
        // The jaw gap grows to 2.6 texels. y0 subtracts it so the split face stays vertically
        // centred.
        int cene = Math.round(acilma * k * 2.6F);
        int yw = y.w() * k;
        int yh = y.h() * k;
        int x0 = (w - yw) / 2 + sx;
        int y0 = (h - yh - cene) / 2 + sy;

        // üst yarı: ağız satırına kadar
        int ust = y.agizSatir() * k;
        // The upper part samples agizSatir texel rows from v and stretches them to ust pixels.
        ctx.method_25302(class_10799.field_56883, y.doku(), x0, y0,
                y.u(), y.v(), yw, ust, y.w(), y.agizSatir(), y.dw(), y.dh());
        // alt yarı: çene açıklığı kadar aşağıda çizilir
        int altH = y.h() - y.agizSatir();
        ctx.method_25302(class_10799.field_56883, y.doku(), x0, y0 + ust + cene,
                y.u(), y.v() + y.agizSatir(), yw, altH * k, y.w(), altH, y.dw(), y.dh());

        int[] b = y.burun();
        // The nose is drawn over the split and lowered by half the jaw gap. It is drawn again at
        // the end, over the teeth and eyes.
        if (b != null) ctx.method_25302(class_10799.field_56883, y.doku(),
                x0 + b[4] * k, y0 + b[5] * k + cene / 2, b[0], b[1], b[2] * k, b[3] * k, b[2], b[3], y.dw(), y.dh());
        if (sakin) return;

        // ağız boşluğu: kenardan kenara siyah, ağız kısmı koyu kırmızı
        int ax = x0 + y.agizX() * k;
        int aw = y.agizW() * k;
        // The black gap spans the face width less half a texel at each side. The red mouth reaches
        // a third of a texel into each half.
        ctx.method_25294(x0 + k / 2, y0 + ust, x0 + yw - k / 2, y0 + ust + cene, 0xFF000000);
        ctx.method_25294(ax, y0 + ust - k / 3, ax + aw, y0 + ust + cene + k / 3, 0xFF050000);
        // üst ve alt dişler sırayla dizilir; titremede bazıları uzar
        int dis = Math.max(2, k / 3);
        // Upper teeth hang in even slots and lower teeth rise in odd ones. Each tooth is dis wide,
        // so one step covers a pair.
        for (int dx = ax; dx + dis <= ax + aw; dx += dis * 2) {
            // With shaking on, about one tooth in three is drawn longer, chosen again each frame.
            int boy = dis + (R.nextInt(3) == 0 && SinyalAyarlar.titreme ? dis : 0);
            ctx.method_25294(dx, y0 + ust - k / 3, dx + dis, y0 + ust - k / 3 + boy + dis, 0xFFE8E2CF); // üst diş
            ctx.method_25294(dx + dis, y0 + ust + cene + k / 3 - boy - dis,
                    dx + dis * 2, y0 + ust + cene + k / 3, 0xFFE8E2CF); // alt diş
        }

        // gözler: açıldıkça büyüyen siyah oyuk, ortada ışıltı, altta akan karanlık
        for (int[] g : y.gozler()) {
            int gx = x0 + g[0] * k;
            int gy = y0 + g[1] * k;
            int gw = g[2] * k, gh = g[3] * k;
            // tas widens the eye hole by up to 0.6 texel, extending it more downward than upward
            // or sideways.
            int tas = Math.round(acilma * k * 0.6F); // gözler de bir nebze açılır
            ctx.method_25294(gx - tas / 3, gy - tas / 2, gx + gw + tas / 3, gy + gh + tas, 0xFF000000);
            int m = Math.max(2, k / 5);
            int cx = gx + gw / 2, cy = gy + gh / 2;
            ctx.method_25294(cx - m, cy - m, cx + m, cy + m, 0xFF7FF6FF); // ışıldayan gözbebeği
            ctx.method_25294(cx - m / 2, gy + gh, cx + m / 2,
                    gy + gh + Math.round(acilma * k * 1.5F), 0xFF000000); // aşağı akan siyahlık
        }

        if (b != null) ctx.method_25302(class_10799.field_56883, y.doku(), // burun yine en önde
                x0 + b[4] * k + sx / 2, y0 + b[5] * k + cene / 2, b[0], b[1], b[2] * k, b[3] * k, b[2], b[3], y.dw(), y.dh());
    }

    // ---- Varlık modelini kullanan yüz (tur "hayvan:<id>") ----
    private static class_1309 model;
    private static String modelTur = "";

    /**
     * The cached entity is reused when the id matches and it belongs to the current world.
     * Otherwise the cache is cleared, and it stays null if the id does not parse or the created
     * entity is not a class_1309.
     */
    private static void modelHazirla(String id) {
        var c = class_310.method_1551();
        if (c.field_1687 == null) return;
        if (model != null && id.equals(modelTur) && model.method_73183() == c.field_1687) return;
        model = null;
        modelTur = id;
        class_2960 kimlik = class_2960.method_12829(id);
        if (kimlik == null) return;
        class_1299<?> tip = class_7923.field_41177.method_63535(kimlik);
        if (tip.method_5883(c.field_1687, class_3730.field_52444) instanceof class_1309 l) {
            model = l;
        }
    }

    private static void modelYuz(class_332 ctx, int w, int h, float p, int sx, int sy) {
        // With no model, hayvan() draws instead, and yuz() gives it the default sheep face.
        if (model == null) { hayvan(ctx, w, h, p, sx, sy); return; }
        boolean sakin = p < 0.18F;
        if (sakin) { sx = 0; sy = 0; }
        float acilma = sakin ? 0F : Math.min(1F, (p - 0.18F) / 0.35F);
        // model genişliğine göre ölçekle, göz hizasını ortala
        float genislik = Math.max(0.35F, Math.min(1.3F, model.method_17681()));
        int boyut = Math.round(h * (sakin ? 0.5F + p * 1.5F : 0.95F + p * 0.35F) / genislik);
        // goz is the eye height measured from the middle of the entity's height; it is passed with
        // the size and centre to class_490.method_2486.
        float goz = model.method_5751() - model.method_17682() / 2F;
        int cx = w / 2 + sx, cy = h / 2 + sy;
        class_490.method_2486(ctx, sx, sy, w + sx, h + sy, boyut, goz, cx, cy, model);
        if (sakin) return;

        // karanlık üstten ve alttan sızar
        for (int i = 0; i < 24; i++) {
            int a = Math.round((24 - i) * 7 * acilma);
            int k = i * Math.max(w, h) / 48;
            ctx.method_25294(0, 0, w, k, Math.min(255, a) << 24);
            ctx.method_25294(0, h - k, w, h, Math.min(255, a) << 24);
        }
        // At full opening the red tint reaches alpha 70.
        ctx.method_25294(0, 0, w, h, Math.round(70 * acilma) << 24 | 0x200000); // perde kızarır
        // d is 17% of the model width in pixels. The eye radius gr is at least 4 and grows with
        // acilma.
        int d = Math.round(boyut * genislik * 0.17F); // gözlerin merkezden uzaklığı
        int gr = Math.max(4, Math.round(boyut * 0.045F * (0.6F + acilma)));
        // iki ışıldayan göz, altlarında akan karanlık
        for (int yon = -1; yon <= 1; yon += 2) {
            int gx = cx + yon * d;
            int gy = cy - gr / 3;
            ctx.method_25294(gx - gr, gy - gr / 2, gx + gr, gy + gr, 0xFF000000);
            int m = Math.max(2, gr / 4);
            ctx.method_25294(gx - m, gy - m / 2, gx + m, gy + m, 0xFF7FF6FF);
            ctx.method_25294(gx - m / 2, gy + gr, gx + m / 2, gy + gr + Math.round(acilma * gr * 3F), 0xFF000000);
        }
        // The mouth is 2.6·d wide and starts 2.2·gr below the centre. Its height grows to 3.5·gr.
        int aw = Math.round(d * 1.3F);
        int ay = cy + Math.round(gr * 2.2F);
        int ah = Math.round(acilma * gr * 3.5F);
        ctx.method_25294(cx - aw, ay, cx + aw, ay + ah, 0xFF050000); // karanlık boğaz dolar
        // üst ve alt dişler
        int dis = Math.max(2, gr / 2);
        for (int x = cx - aw; x + dis <= cx + aw; x += dis * 2) {
            ctx.method_25294(x, ay, x + dis, ay + dis + (R.nextInt(3) == 0 && SinyalAyarlar.titreme ? dis : 0), 0xFFE8E2CF);
            ctx.method_25294(x + dis, ay + ah - dis, x + dis * 2, ay + ah, 0xFFE8E2CF);
        }
    }

}
