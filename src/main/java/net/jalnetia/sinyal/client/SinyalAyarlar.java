/*
 * Keeps the client's effect toggles and three volume multipliers in static fields, reads them from
 * sinyal-ayarlar.properties in the Fabric config directory, and writes them back. yukle fills the
 * fields once, kaydet stores all of them and then calls sunucuyaGonder, so each save also re-sends
 * the jumpscare, hayvan and evcil toggles to the server when it accepts that payload. carpan picks
 * a multiplier for a sound from its path prefix.
 */
package net.jalnetia.sinyal.client;

import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.jalnetia.sinyal.ag.AyarPayload;

/** Sinyal ayarları — config/sinyal-ayarlar.properties. Sesler kategori kategori kısılır. */
@Environment(EnvType.CLIENT)
public final class SinyalAyarlar {
    private SinyalAyarlar() {}

    /** Ses çarpanı: jumpscare / hayvan / genel (diğer her şey). */
    public static float jumpscareSes = 1f, hayvanSes = 1f, genelSes = 1f;
    /**
     * These start true, and yukle keeps that for a missing key because only the exact text "false"
     * turns a toggle off.
     */
    public static boolean jumpscare = true, hayvan = true, evcil = true;
    public static boolean ortam = true, gurultu = true, titreme = true, dorduncuDuvar = true;
    /** Sunucu ayar paketini alabildiyse ve paket gönderildiyse true. */
    public static boolean gonderildi;

    private static Path dosya() {
        return FabricLoader.getInstance().getConfigDir().resolve("sinyal-ayarlar.properties");
    }

    /** Ayarları diskten okur. */
    public static void yukle() {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(dosya(), StandardCharsets.UTF_8)) {
            p.load(r);
        } catch (Exception e) {
            // Returning here skips every assignment below, so the fields keep their current
            // values, which are the defaults on first start.
            return; // ilk açılış: dosya yok, varsayılan kalır
        }
        jumpscareSes = sayi(p, "jumpscare_ses", 1f);
        hayvanSes = sayi(p, "hayvan_ses", 1f);
        genelSes = sayi(p, "genel_ses", 1f);
        // equals is case-sensitive, so "FALSE" or "no" in the file still reads as true.
        jumpscare = !"false".equals(p.getProperty("jumpscare"));
        hayvan = !"false".equals(p.getProperty("sahte_hayvan"));
        evcil = !"false".equals(p.getProperty("evcil"));
        ortam = !"false".equals(p.getProperty("ortam"));
        gurultu = !"false".equals(p.getProperty("gurultu"));
        titreme = !"false".equals(p.getProperty("titreme"));
        dorduncuDuvar = !"false".equals(p.getProperty("dorduncu_duvar"));
    }

    /**
     * A missing key parses the default's own text. A parsed value is clamped to 0..1, so "1.7"
     * gives 1 and "-0.2" gives 0; unparseable text returns the default as it is.
     */
    private static float sayi(Properties p, String anahtar, float varsayilan) {
        try {
            return Math.max(0f, Math.min(1f, Float.parseFloat(p.getProperty(anahtar, String.valueOf(varsayilan)))));
        } catch (NumberFormatException e) {
            return varsayilan;
        }
    }

    public static void kaydet() {
        Properties p = new Properties();
        p.setProperty("jumpscare_ses", String.valueOf(jumpscareSes));
        p.setProperty("hayvan_ses", String.valueOf(hayvanSes));
        p.setProperty("genel_ses", String.valueOf(genelSes));
        p.setProperty("jumpscare", String.valueOf(jumpscare));
        p.setProperty("sahte_hayvan", String.valueOf(hayvan));
        p.setProperty("evcil", String.valueOf(evcil));
        p.setProperty("ortam", String.valueOf(ortam));
        p.setProperty("gurultu", String.valueOf(gurultu));
        p.setProperty("titreme", String.valueOf(titreme));
        p.setProperty("dorduncu_duvar", String.valueOf(dorduncuDuvar));
        try (Writer w = Files.newBufferedWriter(dosya(), StandardCharsets.UTF_8)) {
            p.store(w, "Sinyal ayarlari");
        } catch (Exception e) {
            // sessizce geç — ayar dosyası yazılamazsa oyun yine de çalışsın
        }
        // This runs even when the write above failed, so the server still gets the in-memory
        // values.
        sunucuyaGonder();
    }

    /** Ayarları sunucuya bildirir (sunucu paketi kabul ediyorsa). */
    public static void sunucuyaGonder() {
        // gonderildi ends up false when the server cannot take AyarPayload, and nothing is sent
        // then.
        gonderildi = ClientPlayNetworking.canSend(AyarPayload.ID);
        if (gonderildi)
            ClientPlayNetworking.send(new AyarPayload(jumpscare, hayvan, evcil));
    }

    /** Bir sesin yol adının düştüğü kategoriye göre ses çarpanı. */
    public static float carpan(String yol) {
        // For example "ani.x" uses jumpscareSes, "hayvan.kedi" uses hayvanSes, and any other path
        // uses genelSes.
        if (yol.startsWith("ani.")) return jumpscareSes;
        if (yol.startsWith("hayvan.")) return hayvanSes;
        return genelSes;
    }
}
