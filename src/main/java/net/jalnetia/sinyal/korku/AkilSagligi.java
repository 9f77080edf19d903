/*
 * Tracks a per-player sanity value from 0 to 100, stored as a two-decimal string in the story
 * variable "akil" through HikayeVeri. tick changes it each call based on light, nearby custom
 * entities, weather, fire, daylight and sleep. It writes the value back only when it moved, then
 * passes the rounded value and the current weather name to gonder for the client. sars lowers it
 * from other code, and korkuCarpani turns it into the wait multiplier used by the scare timers.
 * Neither tick nor sars does anything until the player's story history is non-empty.
 */
package net.jalnetia.sinyal.korku;

import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1308;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3922;
import net.jalnetia.sinyal.ag.AkilPayload;
import net.jalnetia.sinyal.dunya.HavaOlaylari;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.SizintiVarligi;
import net.jalnetia.sinyal.varlik.TaklitciVarligi;
import net.jalnetia.sinyal.varlik.YankiVarligi;

/**
 * Oyuncunun akıl sağlığı: 0 – 100. Degisken "akil" olarak saklanır; değer ve
 * o anki hava olayı istemciye gönderilir. Düşük akıl ani korkuların bekleme
 * sürelerini kısaltır.
 */
public final class AkilSagligi {

    /**
     * Last key sent to each player, as value|weather; weak keys let an entry drop once its player
     * object is otherwise unreferenced.
     */
    private static final Map<class_3222, String> GONDERILEN = new WeakHashMap<>();

    private AkilSagligi() {
    }

    /**
     * Missing or unparsable stored text reads as full sanity, 100.
     */
    public static float deger(class_3222 oyuncu) {
        String s = HikayeVeri.degisken(oyuncu, "akil");
        try {
            return s == null ? 100f : Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 100f;
        }
    }

    public static void ayarla(class_3222 oyuncu, float v) {
        // Clamps to 0..100 before storing; Locale.ROOT keeps a dot as the decimal separator so
        // Float.parseFloat in deger can read the text back.
        v = Math.max(0f, Math.min(100f, v));
        HikayeVeri.degiskenAyarla(oyuncu, "akil", String.format(Locale.ROOT, "%.2f", v));
    }

    public static void sars(class_3222 oyuncu, float miktar) {
        // akıl sağlığı yalnızca hikaye başladığında işler.
        if (HikayeVeri.gecmis(oyuncu).isEmpty()) return;
        ayarla(oyuncu, deger(oyuncu) - miktar);
    }

    /** Korku bekleme sürelerinin çarpanı (yüksek akıl → 1.0, düşük akıl → 0.6'ya kadar). */
    public static float korkuCarpani(class_3222 oyuncu) {
        // Linear below 60: k = 30 gives 0.6 + 0.4 * 0.5 = 0.8, k = 0 gives 0.6, and the line
        // reaches 1.0 exactly at 60.
        float k = deger(oyuncu);
        if (k >= 60f) return 1f;
        return 0.6f + 0.4f * (k / 60f);
    }

    public static void tick(class_3222 oyuncu) {
        // akıl sağlığı yalnızca hikaye başladığında işler.
        if (HikayeVeri.gecmis(oyuncu).isEmpty()) return;
        if (!(oyuncu.method_51469() instanceof class_3218 dunya)) return;
        float k = deger(oyuncu);
        float d = 0f;
        // In these two states the value only rises, by 1 per call, and none of the checks below
        // run.
        if (oyuncu.method_68878() || oyuncu.method_7325()) {
            d = 1.0f;               // sarsılmaz
        } else {
            class_2338 bas = oyuncu.method_24515().method_10084();
            int isik = dunya.method_22339(bas);
            // Darkness drains: light 0..3 costs 0.18 per call, 4..6 costs 0.05, brighter costs
            // nothing.
            if (isik <= 3) d -= 0.18f;
            else if (isik <= 6) d -= 0.05f;
            // Any entity of the four listed types inside the player's box grown by 12 costs a
            // further 0.5 per call, however many there are.
            if (!dunya.method_8390(class_1308.class, oyuncu.method_5829().method_1014(12),
                    e -> e instanceof GolgeVarligi || e instanceof YankiVarligi
                            || e instanceof TaklitciVarligi || e instanceof SizintiVarligi).isEmpty()) {
                d -= 0.5f;
            }
            if ("firtina".equals(HavaOlaylari.simdiki(oyuncu)) || "sessiz".equals(HavaOlaylari.simdiki(oyuncu))) d -= 0.05f;
            // Rahatlatıcılar: yakında ateş, gündüz açık gökyüzü, uyku.
            boolean ates = false;
            // Scans the 9x5x9 cube around the head block and stops at the first block that passes
            // any of the three checks.
            for (class_2338 q : class_2338.method_10097(bas.method_10069(-4, -2, -4), bas.method_10069(4, 2, 4))) {
                class_2680 b = dunya.method_8320(q);
                if (b.method_26204() instanceof class_3922 && b.method_11654(class_3922.field_17352)
                        || b.method_27852(class_2246.field_10036)
                        || b.method_27852(class_2246.field_23860) && b.method_11654(class_3922.field_17352)) { ates = true; break; }
            }
            // Example: at light 2 beside a qualifying block, d = -0.18 + 0.9 = 0.72, so sanity
            // still climbs.
            if (ates) d += 0.9f;
            if (dunya.method_8530() && dunya.method_8314(class_1944.field_9284, bas) >= 14) d += 0.12f;
            if (oyuncu.method_6113()) d += 1.5f;
        }
        // Stores only a change above 0.001, so a value resting at 0 or 100 is not rewritten each
        // call; the client update below still runs every call.
        float yeni = Math.max(0f, Math.min(100f, k + d));
        if (Math.abs(yeni - k) > 0.001f) ayarla(oyuncu, yeni);
        gonder(oyuncu, Math.round(yeni));
    }

    /** Değer veya hava olayı değişmişse istemciye gönderir. */
    private static void gonder(class_3222 oyuncu, int deger) {
        String hava = HavaOlaylari.simdiki(oyuncu);
        // A key such as 47|firtina that matches the last one sent produces no packet, so packets
        // go out only when the rounded value or the weather changes.
        String anahtar = deger + "|" + hava;
        if (anahtar.equals(GONDERILEN.get(oyuncu))) return;
        // The key is recorded only after the channel check passes, so a client that cannot receive
        // yet still gets the update once it can.
        if (!ServerPlayNetworking.canSend(oyuncu, AkilPayload.ID)) return;
        GONDERILEN.put(oyuncu, anahtar);
        ServerPlayNetworking.send(oyuncu, new AkilPayload(deger, hava));
    }
}
