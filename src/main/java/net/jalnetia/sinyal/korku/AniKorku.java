/*
 * Sends a named scare to the client as an AniKorkuPayload, in three ways. belki rolls a chance and
 * then defers to goster. goster enforces a per-player cooldown kept in the story variable "ani_t",
 * and zorla sends at once. Both goster and zorla return false without sending when
 * "jumpscare_kapali" is "1". Otherwise they return true even when the client cannot receive the
 * payload.
 */
package net.jalnetia.sinyal.korku;

import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.jalnetia.sinyal.ag.AniKorkuPayload;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.hikaye.Yayinci;

/** İstemci tarafı jumpscare/korkutucu efektleri için payload gönderici. */
public final class AniKorku {

    private AniKorku() {
    }

    /** Olasılığa bağlı: göster(oyuncu, tür). */
    public static boolean belki(class_3222 oyuncu, String tur, float sans) {
        // Each doubling is capped at 1, so with both conditions a 0.3 chance becomes 1.0 and the
        // roll always passes.
        if (Yayinci.acik(oyuncu)) sans = Math.min(1f, sans * 2f); // yayıncı daha çok şey görür
        if (!RadyoEsyasi.tasiyor(oyuncu)) sans = Math.min(1f, sans * 2f);
        if (oyuncu.method_59922().method_43057() >= sans) return false;
        return goster(oyuncu, tur);
    }

    /** Bekleme süresi OLMADAN gösterir. */
    public static boolean zorla(class_3222 oyuncu, String tur) {
        if ("1".equals(HikayeVeri.degisken(oyuncu, "jumpscare_kapali"))) return false;
        // Types in this set play without touching sanity; every other type costs 8 points through
        // sars, as goster does for all types.
        if (!Set.of("karanlik_gozler", "karartma", "siluet", "ayna_su", "pusula",
                "sculk_yagmur", "sculk_yagmur_kapat").contains(tur)) {
            // bu türler dışındakiler akıl sağlığını sarsar
            AkilSagligi.sars(oyuncu, 8);
        }
        if (ServerPlayNetworking.canSend(oyuncu, AniKorkuPayload.ID)) {
            ServerPlayNetworking.send(oyuncu, new AniKorkuPayload(tur));
        }
        return true;
    }

    /** Bekleme süresiyle gösterir; yayıncı açıkken, radyo taşınmıyorken ve düşük akılda daha sık gelir. */
    public static boolean goster(class_3222 oyuncu, String tur) {
        if ("1".equals(HikayeVeri.degisken(oyuncu, "jumpscare_kapali"))) return false;
        long simdi = oyuncu.method_51469().method_8503().method_30002().method_75260();
        String son = HikayeVeri.degisken(oyuncu, "ani_t");
        // ani_t holds the world tick before which no further cooldown-bound scare plays.
        if (son != null && simdi < Long.parseLong(son)) return false;
        int temelSn = Yayinci.acik(oyuncu) ? 60 : 120; // saniye
        if (!RadyoEsyasi.tasiyor(oyuncu)) temelSn /= 2;
        // Example: base 120 s, no radio gives 60, sanity 30 gives multiplier 0.8, so 48 s, stored
        // as now + 960 ticks at 20 ticks per second.
        temelSn = Math.round(temelSn * AkilSagligi.korkuCarpani(oyuncu));
        HikayeVeri.degiskenAyarla(oyuncu, "ani_t", String.valueOf(simdi + 20L * temelSn));
        AkilSagligi.sars(oyuncu, 8);
        if (ServerPlayNetworking.canSend(oyuncu, AniKorkuPayload.ID)) {
            ServerPlayNetworking.send(oyuncu, new AniKorkuPayload(tur));
        }
        return true;
    }
}
