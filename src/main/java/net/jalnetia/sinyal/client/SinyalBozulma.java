/*
 * Turns an integer level given to degerGeldi into client-only disturbances. Each tick eases a
 * displayed value toward that level, counts down the flash, and checks the fake shadow. From level
 * 25 upward, while the game is not paused, it waits out a randomized timer and then fires one
 * random event: footsteps or sounds behind the player, a fake shadow entity added only to the
 * client world, a screen flash, or a garbled chat line. ciz draws the flash or static from the
 * smoothed value, and deger() exposes that value scaled to 0..1 for other effects.
 */
package net.jalnetia.sinyal.client;

import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;

/**
 * Bozulmanın istemci tarafı: sunucudan gelen "bozulma değeri" (0..100) yükseldikçe
 * oyuncunun arkasından adımlar ve fısıltılar, sahte gölgeler, ekran flaşları ve
 * bozuk sohbet satırları başlar; ekranda parazit belirir.
 */
@Environment(EnvType.CLIENT)
public final class SinyalBozulma {
    private SinyalBozulma() {}

    private static final Random R = new Random();
    private static final List<String> SAHTE_SATIRLAR = List.of(
            "arkana bakma", "seni duyuyorum", "neden ışıkta duruyorsun",
            "uyuma", "kapıyı kim açtı", "buradayım", "sesin çok güzel", "o senin sesin değil");
    private static final List<String> SAHTE_SATIRLAR_EN = List.of(
            "don't look behind you", "i can hear you", "why are you standing in the light",
            "don't sleep", "who opened the door", "i'm here", "your voice is beautiful",
            "that isn't your voice");

    /**
     * Only degerGeldi and sifirla write deger; gosterilen follows it in tick.
     */
    private static int deger;          // sunucudan gelen son değer
    private static float gosterilen;   // görsel için yumuşatılmış

    /** Sunucudan yeni değer geldi. */
    public static void degerGeldi(int yeni) {
        deger = yeni;
    }

    /** 0..1 — görselleştirme şiddeti. */
    public static float deger() {
        // A smoothed level of 60 gives 0.6.
        return gosterilen / 100f;
    }

    public static void sifirla() {
        deger = 0;
        gosterilen = 0f;
        sahte = null;
    }

    // zamanlayıcılar
    private static int bekleme = 200, flasT;
    private static class_1297 sahte; // istemcide var olan sahte gölge
    private static int sahteYas, sahteNo;

    public static void tick(class_310 client) {
        class_746 oyuncu = client.field_1724;
        class_638 dunya = client.field_1687;
        if (oyuncu == null || dunya == null) return;
        // This moves 5% of the remaining gap per tick, so a jump from 0 to 100 shows 5 after one
        // tick and about 64 after twenty.
        gosterilen += (deger - gosterilen) * 0.05f;
        if (flasT > 0) flasT--;
        // It runs before the threshold and pause check, so an existing shadow can still vanish or
        // time out while the level is below 25.
        sahteTick(client, oyuncu, dunya); // mevcut sahteye bakma takibi her tick

        // Below 25, or while paused, bekleme does not count down either.
        if (deger < 25 || client.method_1493()) return;
        if (--bekleme > 0) return;
        // yüksek değerde olaylar sıklaşır
        bekleme = Math.round((1200f - (deger - 25) * 12f)) + R.nextInt(200);
        // Levels 25–49 choose only footsteps or a whisper, 50–74 add the stock sounds and the fake
        // shadow, and 75 and above add the flash and the chat line.
        int secim = R.nextInt(deger >= 75 ? 6 : (deger >= 50 ? 4 : 2));
        switch (secim) {
            case 0 -> adimlar(oyuncu, dunya);
            case 1 -> sesArkadan(oyuncu, dunya, SinyalSesleri.FISILTI, 0.6f, 0.8f + R.nextFloat() * 0.4f);
            case 2 -> {
                class_3414[] sesler = {
                        class_3417.field_15057,
                        class_3417.field_14664,
                        class_3417.field_15115,
                        class_3417.field_15174,
                        class_3417.field_14982};
                sesArkadan(oyuncu, dunya, sesler[R.nextInt(sesler.length)], 1f, 1f);
            }
            case 3 -> sahteGolge(client, oyuncu, dunya);
            // The flash lasts 6 to 11 ticks; tick counts it down and ciz draws it while it is
            // above zero.
            case 4 -> flasT = 6 + R.nextInt(6);
            default -> {
                // radyo parazitinden gelen bozuk "mesaj"
                boolean tr = client.method_1526().method_4669().startsWith("tr");
                List<String> l = tr ? SAHTE_SATIRLAR : SAHTE_SATIRLAR_EN;
                String satir = l.get(R.nextInt(l.size()));
                client.field_1705.method_1743().method_1812(
                        class_2561.method_43471("mesaj.sinyal.radyo.onek")
                                .method_27692(class_124.field_1063)
                                .method_10852(class_2561.method_43470(bozuk(satir))
                                        .method_27695(new class_124[]{class_124.field_1062, class_124.field_1056})));
                client.method_1483().method_4873(class_1109.method_4757(
                        SinyalSesleri.PARAZIT, 0.7f, 0.3f));
            }
        }
    }

    private static String bozuk(String metin) {
        char[] karakterler = metin.toCharArray();
        for (int i = 0; i < karakterler.length; i++)
            if (karakterler[i] != ' ' && R.nextInt(5) == 0) karakterler[i] = '▒';
        return new String(karakterler);
    }

    /** Oyuncunun arkasındaki bir noktayı döndürür. */
    private static class_243 arkasi(class_746 oyuncu, double uzak) {
        class_243 bakis = oyuncu.method_5828(1f);
        // The look vector is negated and its y set to 0 before normalizing, so the point lies
        // level behind the player at the given distance.
        return oyuncu.method_73189().method_1019(new class_243(-bakis.field_1352, 0, -bakis.field_1350).method_1029().method_1021(uzak));
    }

    private static void sesArkadan(class_746 oyuncu, class_638 dunya, class_3414 ses,
                                   float hacim, float ton) {
        // The distance is 3, 4 or 5 blocks, and the sound plays one block above the point.
        class_243 nokta = arkasi(oyuncu, 3 + R.nextInt(3));
        dunya.method_8486(nokta.field_1352, nokta.field_1351 + 1, nokta.field_1350, ses,
                class_3419.field_15251, hacim, ton, false);
    }

    /** Oyuncunun arkasında, zemine uygun üç adım sesi. */
    private static void adimlar(class_746 oyuncu, class_638 dunya) {
        class_243 konum = arkasi(oyuncu, 2.5);
        class_2680 zemin = dunya.method_8320(
                class_2338.method_49637(konum.field_1352, oyuncu.method_23318() - 0.5, konum.field_1350));
        // An air block under the point has no useful step sound, so field_10340's default state
        // supplies the sound group.
        if (zemin.method_26215()) zemin = class_2246.field_10340.method_9564();
        class_3414 adim = zemin.method_26231().method_10594();
        // The three steps move 0.6 blocks further away each time, at pitch 0.85, 0.90 and 0.95.
        for (int i = 0; i < 3; i++) {
            class_243 nokta = arkasi(oyuncu, 2.5 + i * 0.6);
            dunya.method_8486(nokta.field_1352, oyuncu.method_23318(), nokta.field_1350, adim,
                    class_3419.field_15251, 0.5f, 0.85f + i * 0.05f, false);
        }
    }

    /** Zemini güvenli yakın bir noktada istemci-yerel sahte gölge. */
    private static void sahteGolge(class_310 client, class_746 oyuncu, class_638 dunya) {
        if (sahte != null) return; // bir seferde bir tane
        // görüşün kenarında — tam arkada değil
        double sapma = Math.toRadians((60 + R.nextInt(21)) * (R.nextBoolean() ? 1 : -1));
        double yaw = Math.toRadians(oyuncu.method_36454()) + sapma;
        double uzak = 14 + R.nextInt(10);
        double x = oyuncu.method_23317() - Math.sin(yaw) * uzak, z = oyuncu.method_23321() + Math.cos(yaw) * uzak;
        // güvenli zemin bul — değilse hiç doğmasın
        class_2338 ayak = null;
        // The scan goes from 4 blocks above to 6 below and takes the first spot with air at feet
        // and head height and a block beneath that passes method_26212.
        for (int dy = 4; dy >= -6; dy--) {
            class_2338 p = class_2338.method_49637(x, oyuncu.method_23318() + dy, z);
            if (dunya.method_8320(p).method_26215() && dunya.method_8320(p.method_10084()).method_26215()
                    && dunya.method_8320(p.method_10074()).method_26212(dunya, p.method_10074())) {
                ayak = p;
                break;
            }
        }
        if (ayak == null) return;
        GolgeVarligi g = new GolgeVarligi(SinyalVarliklar.GOLGE, dunya);
        // The ids cycle through -900000 down to -900999.
        g.method_5838(-900000 - (sahteNo++ % 1000)); // gerçek kimliklerle çakışmasın diye negatif
        // This angle turns the shadow to face the player from its spawn point.
        float yuz = (float) Math.toDegrees(Math.atan2(-(oyuncu.method_23317() - x), oyuncu.method_23321() - z));
        g.method_5808(ayak.method_10263() + 0.5, ayak.method_10264(), ayak.method_10260() + 0.5, yuz, 0f);
        g.method_5847(yuz);
        g.method_5636(yuz);
        dunya.method_53875(g); // yalnızca istemci dünyasında
        sahte = g;
        sahteYas = 0;
    }

    /** Sahte gölgeye bakılınca, yaklaşılınca ya da süre dolunca kaybolur. */
    private static void sahteTick(class_310 client, class_746 oyuncu, class_638 dunya) {
        if (sahte == null) return;
        sahteYas++;
        // Both vectors are normalized, so the dot product below is the cosine of the angle between
        // them.
        class_243 bakis = oyuncu.method_5828(1f).method_1029();
        class_243 yon = sahte.method_33571().method_1020(oyuncu.method_33571()).method_1029();
        boolean bakiyor = bakis.method_1026(yon) > 0.96; // dar bir açıyla bakılıyor (~16°)
        // The shadow goes when it is looked at, is older than 140 ticks, is within 8 blocks, or
        // belongs to another world.
        if (bakiyor || sahteYas > 140 || sahte.method_5739(oyuncu) < 8 || sahte.method_73183() != dunya) {
            if (bakiyor) // görünce kaybolurken ses ver
                dunya.method_8486(sahte.method_23317(), sahte.method_23318() + 1, sahte.method_23321(),
                        SinyalSesleri.GOLGE_KAYBOL,
                        class_3419.field_15251, 0.5f, 1.2f, false);
            // Removal goes through the client world by entity id, and clearing sahte then lets
            // sahteGolge spawn a new one.
            dunya.method_2945(sahte.method_5628(), class_1297.class_5529.field_26999);
            sahte = null;
        }
    }

    /** HUD: flaş ve artan şiddette ekran parazitleri. */
    public static void ciz(class_332 ctx) {
        class_310 client = class_310.method_1551();
        if (client.field_1690.field_1842) return;
        int w = client.method_22683().method_4486(), h = client.method_22683().method_4502();
        // This uses the same 0..1 scale as deger().
        float siddet = gosterilen / 100f;
        if (flasT > 0) {
            // flaş: ekranı karart, üstüne yoğun parazit
            ctx.method_25294(0, 0, w, h, 0x60000000);
            // A flash frame draws 900 random specks and returns, so the normal static is not drawn
            // on top of it.
            for (int i = 0; i < 900; i++) {
                int x = R.nextInt(w), y = R.nextInt(h);
                ctx.method_25294(x, y, x + 1 + R.nextInt(3), y + 1, R.nextBoolean() ? 0x90FFFFFF : 0x704FF2D6);
            }
            return;
        }
        if (siddet < 0.3f) return;
        // ölü TV karıncıkları — eşikten sonra şiddetle artar
        int nokta = Math.round((siddet - 0.3f) * 260f);
        for (int i = 0; i < nokta; i++) {
            int x = R.nextInt(w), y = R.nextInt(h);
            ctx.method_25294(x, y, x + 1, y + 1, 0x30FFFFFF);
        }
        // arada sırada bir yatay kesme çizgisi
        if (siddet > 0.6f && R.nextInt(Math.max(2, Math.round(30f - siddet * 25f))) == 0) {
            int y = R.nextInt(h);
            ctx.method_25294(0, y, w, y + 1 + R.nextInt(2), 0x25FFFFFF);
        }
    }
}
