/*
 * Keeps the latest scan target received from the network and turns it into an audible beep and a
 * HUD panel while a radio is in the inventory. geldi records the broadcast text, target column and
 * arrival time, and aktif treats the data as live for 3.5 seconds. tick and ciz both derive
 * distance, clarity and heading error from that shared state, so both stop once updates stop
 * arriving.
 */
package net.jalnetia.sinyal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_746;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.ag.TaramaPayload;
import net.jalnetia.sinyal.blok.RadyoEsyasi;

/**
 * Bir RadyoEsyası aktifken ağdan akan tarama verisini işler:
 * etkin bip (mesafeye / yöne göre hızlı ya da yavaş), netlik çubuğu,
 * gösterge panosu.
 */
@Environment(EnvType.CLIENT)
public final class TaramaGostergesi {

    /**
     * An empty string means no target has been received; aktif then returns false.
     */
    private static String yayin = "";
    private static int hx, hz;
    private static long son;
    private static int bipSayac;

    private TaramaGostergesi() {}

    public static void geldi(TaramaPayload p) {
        yayin = p.yayin();
        hx = p.x(); hz = p.z();
        son = System.currentTimeMillis();
    }

    public static String yayin() { return yayin; }
    public static boolean aktif() {
        // Data older than 3500 ms counts as stale, so the display and the beep stop shortly after
        // the payloads stop.
        return !yayin.isEmpty() && System.currentTimeMillis() - son < 3500L;
    }

    /** Hedefe uzaklık (blok). */
    public static double mesafe(class_1657 oyuncu) {
        // Aims at the centre of the target block and measures only the horizontal distance; height
        // is ignored.
        double dx = hx + 0.5 - oyuncu.method_23317();
        double dz = hz + 0.5 - oyuncu.method_23321();
        return Math.sqrt(dx * dx + dz * dz);
    }

    /** 0..1 - uzaklıkla azalan netlik. */
    public static float netlik(class_1657 oyuncu) {
        // Falls linearly from 1 at the target and is clamped to at least 0.05, for example 225
        // blocks gives 0.5 and 427.5 or more gives 0.05.
        return class_3532.method_15363(
                1.0F - (float) mesafe(oyuncu) / 450.0F, 0.05F, 1.0F);
    }

    /** Hedefin oyuncunun baktığı yönden sapması (derece cinsinden). */
    public static float yonFarki(class_1657 oyuncu) {
        double dx = hx + 0.5 - oyuncu.method_23317();
        double dz = hz + 0.5 - oyuncu.method_23321();
        // Same atan2(-dx, dz) yaw convention as the entity rotation, so the wrapped difference is
        // 0 when the player looks straight at the target.
        float hedef = (float) Math.toDegrees(Math.atan2(-dx, dz));
        return class_3532.method_15393(hedef - oyuncu.method_36454());
    }

    /** Oyuncunun envanterinde RadyoEsyasi var mı. */
    private static boolean elde(class_746 oyuncu) {
        return RadyoEsyasi.envanterde(oyuncu);
    }

    private static boolean uygun(class_1799 y) {
        return RadyoEsyasi.calisiyor(y);
    }

    /** Etkin bip sesi: hedefe göre hız ve perde değişir. */
    public static void tick(class_310 client) {
        class_746 oyuncu = client.field_1724;
        if (oyuncu == null || !aktif() || !elde(oyuncu) || client.field_1755 != null) return;
        // hiza is 1 when the player faces the target and 0 when facing directly away.
        float hiza = 1.0F - Math.abs(yonFarki(oyuncu)) / 180.0F;   // yakın yönde hızlı
        float n = netlik(oyuncu);
        // Interval in ticks between beeps: facing the target at full clarity gives 34 - 26 - 6 =
        // 2, raised to the minimum of 3, while facing away at minimum clarity gives about 34.
        int aralik = Math.max(3, Math.round(34.0F - 26.0F * hiza * hiza - 6.0F * n));
        if (++bipSayac >= aralik) {
            bipSayac = 0;
            // Pitch rises from 1.4 to 2.0 with alignment and volume from 0.2 to 0.6 with clarity.
            client.method_1483().method_4873(class_1109.method_4757(
                    SinyalSesleri.HARF,
                    1.4F + hiza * 0.6F, 0.20F + 0.4F * n));
        }
    }

    public static void ciz(class_332 ctx) {
        class_310 client = class_310.method_1551();
        class_746 oyuncu = client.field_1724;
        if (oyuncu == null || !aktif() || !elde(oyuncu) || client.field_1690.field_1842) return;

        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();
        int pw = 132, ph = 20;
        // A 132 by 20 panel centred horizontally, 62 pixels above the bottom of the scaled window,
        // drawn as a one-pixel border rectangle then the fill.
        int px = w / 2 - pw / 2, py = h - 62;
        ctx.method_25294(px - 1, py - 1, px + pw + 1, py + ph + 1, 0xC05E4519);
        ctx.method_25294(px, py, px + pw, py + ph, 0xD0120B04);

        ctx.method_51439(client.field_1772,
                class_2561.method_43471("ekran.sinyal.tarama_kisa"),
                px + 5, py + 6, 0xFF6FD08C, false);

        // netlik çubuğu
        float n = netlik(oyuncu);
        // Number of lit bars out of six, rounded, so a clarity of 0.5 lights three.
        int yanan = Math.round(n * 6.0F);
        for (int i = 0; i < 6; i++) {
            // Bar i is 3 + 2i pixels tall and 4 wide with a 6-pixel step, all standing on a
            // baseline 4 pixels above the panel's bottom edge.
            int bh = 3 + i * 2;
            ctx.method_25294(px + 54 + i * 6, py + ph - 4 - bh, px + 58 + i * 6, py + ph - 4,
                    i < yanan ? 0xFF6FD08C : 0xFF1C3524);
        }

        // yön göstergesi: yakındayken yanıp söner, değilse sapmaya göre ok
        float yon = yonFarki(oyuncu);
        boolean yakin = mesafe(oyuncu) < 30.0;
        // Within 30 blocks the symbol alternates every 400 ms; otherwise a dot within ±15 degrees,
        // else an arrow chosen by the sign of the heading error.
        String ok = yakin ? ((System.currentTimeMillis() / 400) % 2 == 0 ? "◉" : "○")
                : (Math.abs(yon) < 15.0F ? "●" : (yon > 0.0F ? "►" : "◄"));
        ctx.method_51439(client.field_1772, class_2561.method_43470(ok),
                px + pw - 18, py + 6, yakin ? 0xFFFFB84A : 0xFF6FD08C, false);
    }
}
