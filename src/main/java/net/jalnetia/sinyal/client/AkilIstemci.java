package net.jalnetia.sinyal.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_465;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.blok.SinyalBloklari;

/**
 * Akıl puanına göre ekrana sızan psikolojik efektler. Düşük akıl = daha fazla
 * fısıltı, sahte envanter öğeleri ve perdelenme.
 */
@Environment(EnvType.CLIENT)
public final class AkilIstemci {
    private AkilIstemci() {}

    private static final Random R = new Random();
    /**
     * Starts at 100, above every threshold below, so no effect shows until geldi reports a lower
     * value.
     */
    private static int akil = 100;
    private static int sayac;

    /** Halüsinasyon: envanterde olmaması gereken sahte yuvalar (index -> görsel). */
    private static final Map<Integer, class_1799> SAHTE = new HashMap<>();
    private static Object sonEkran;

    public static int akil() {
        return akil;
    }

    /**
     * The value is stored as given, with no range check.
     */
    public static void geldi(int deger) {
        akil = deger;
    }

    /** Halüsinasyon döngüsü: akıl düşükken rastgele fısıltılar, sahte nesneler. */
    public static void tick(class_310 c) {
        // While this returns early, sayac does not advance and the fake items are not rebuilt.
        if (c.field_1724 == null || c.method_1493()) return;
        sayac++;

        // akıl 40'ın altına düştükçe arka plan fısıltıları
        if (akil < 40 && sayac % 20 == 0) {
            // One roll every 20 ticks with a 1-in-max(8, akil) chance: at akil 39 that is 1 in 39,
            // and at akil 5 it is capped at 1 in 8.
            int olasilik = Math.max(8, akil);
            if (R.nextInt(olasilik) == 0) {
                // nextInt(4) gives 0 to 3, so default covers both 2 and 3 and FISILTI plays half
                // of the time.
                class_3414 ses = switch (R.nextInt(4)) {
                    case 0 -> class_3417.field_15115;
                    case 1 -> class_3417.field_14664;
                    default -> SinyalSesleri.FISILTI;
                };
                c.method_1483().method_4873(class_1109.method_4757(
                        ses, 0.5F + R.nextFloat() * 0.4F, 0.35F));
            }
        }
        // Sahte öğeler yalnızca kap ekranı açıldığında üretilir; her yeni ekranda
        // yeniden karıştırılır.
        if (c.field_1755 != sonEkran) {
            sonEkran = c.field_1755;
            SAHTE.clear();
            if (akil < 25 && c.field_1755 instanceof class_465) {
                class_1799[] olasi = {
                        new class_1799(class_1802.field_38746),
                        new class_1799(class_1802.field_37523),
                        new class_1799(SinyalBloklari.KASET),
                        new class_1799(class_1802.field_8511),
                        new class_1799(class_1802.field_8606),
                        new class_1799(SinyalBloklari.RADYO_ESYA),
                        new class_1799(class_1802.field_8477),
                };
                // Draws 2 to 4 slot indices in 9..35. A repeated index overwrites the earlier
                // entry, so fewer fakes can result.
                int adet = 2 + R.nextInt(3);
                for (int i = 0; i < adet; i++) {
                    SAHTE.put(9 + R.nextInt(27), olasi[R.nextInt(olasi.length)]);
                }
            }
        }
    }

    /**
     * Null for any slot without a fake.
     */
    public static class_1799 sahte(int envanterDizini) {
        return SAHTE.get(envanterDizini);
    }

    /** Halüsinasyon nesnesine basınca: yok olur ve bir fısıltı duyulur. */
    public static void sahteSil(int envanterDizini) {
        // Removed before the sound plays, so a second press on the same slot is silent.
        class_1799 s = SAHTE.remove(envanterDizini);
        if (s == null) return;
        class_310 c = class_310.method_1551();
        c.method_1483().method_4873(class_1109.method_4757(
                SinyalSesleri.FISILTI, 1.2F, 0.2F));
    }

    /** Düşük akılda oyun görünümü şeklini kaybeder (büyüteç yanılsaması). */
    public static float perdeCarpani() {
        if (akil >= 40) return 1.0F;
        // g runs from 0 at akil 40 to 1 at akil 0. At akil 20, g is 0.5 and the factor swings
        // between 0.94 and 1.06 about every 4.4 s.
        float g = (40 - akil) / 40.0F;
        return 1.0F + (float) Math.sin(System.currentTimeMillis() / 700.0) * 0.12F * g;
    }

    /**
     * Akıl puanına göre ekran kenarlarından içeri sızan koyu vinyet.
     * Puan 70'in altından başlar, 0'a yaklaştıkça hem genişler hem koyulaşır;
     * 25'in altında nabız gibi atar. HUD gizliyken çizilmez.
     */
    public static void ciz(class_332 ctx) {
        var c = class_310.method_1551();
        if (akil >= 70 || c.field_1724 == null || c.field_1690.field_1842) return;
        // At akil 35, g is 0.5, so kenar is 0.245 of the shorter side: 118 px when that side is
        // 480.
        float g = (70 - akil) / 70.0F;
        int w = c.method_22683().method_4486(), h = c.method_22683().method_4502();
        int kenar = Math.round(Math.min(w, h) * (0.12F + 0.25F * g));
        float nabiz = akil < 25 ? 0.85F + 0.15F * (float) Math.sin(System.currentTimeMillis() / 300.0) : 1.0F;
        int a = Math.round(200 * g * nabiz);
        // Draws 2 px bands inward from every edge. Alpha falls linearly from a to 0 at kenar, and
        // the overlapping corners come out darker.
        for (int i = 0; i < kenar; i += 2) {
            int al = Math.round(a * (1.0F - i / (float) kenar));
            // Alpha sits in the top byte and is capped at 255. The low bits are the fixed colour.
            int renk = (Math.min(255, al) << 24) | 0x050008;
            ctx.method_25294(0, i, w, i + 2, renk);
            ctx.method_25294(0, h - i - 2, w, h - i, renk);
            ctx.method_25294(i, 0, i + 2, h, renk);
            ctx.method_25294(w - i - 2, 0, w - i, h, renk);
        }
    }
}
