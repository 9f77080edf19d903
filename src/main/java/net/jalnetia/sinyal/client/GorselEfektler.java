/*
 * Produces client-only visual effects from the local world and shared static settings, never by
 * asking the server. tick is meant to run once per client tick. It drops the cached sculk
 * positions when the world object changes, then advances the shared counter sayac, which paces the
 * periodic particle work, and runs the ambient particles and the flashlight beam. vhs and sinema
 * draw screen overlays once per frame from a draw context, and sinema draws nothing until
 * durumGeldi has prepared a snippet from a story node. kaydet hooks the main-menu static once at
 * startup and reuses the package-visible statik noise painter.
 */
package net.jalnetia.sinyal.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_442;
import net.minecraft.class_5481;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.jalnetia.sinyal.SinyalParcaciklar;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.hikaye.Hikaye;
import net.jalnetia.sinyal.varlik.SizintiVarligi;
import net.jalnetia.sinyal.varlik.YankiVarligi;

/** İstemci tarafı görsel efektler: sculk nefesi, yaratık izleri, el feneri ışını,
 * VHS bozulması, gökyüzü flaşı, sinema kırıntısı ve ana menü paraziti.
 * Sunucuya bir şey sormaz, yalnız yerel dünyadan türetir. */
@Environment(EnvType.CLIENT)
public final class GorselEfektler {
    private GorselEfektler() {}

    /**
     * One random source shared by every effect, so particle, overlay and timing choices all draw
     * from the same sequence.
     */
    private static final Random R = new Random();

    // ==================== TİCK: sculk nefesi + ışık hüzmesi ====================

    private static final List<class_2338> SCULKLAR = new ArrayList<>();
    /**
     * Counts only the ticks where tick did not return early. Every modulo check in the particle
     * code keys off it.
     */
    private static int sayac;
    /**
     * Compared by reference, so loading a new world instance invalidates SCULKLAR even if the
     * positions would coincide.
     */
    private static class_638 sonDunya;
    /**
     * Wall-clock time in milliseconds until which vhs keeps drawing the sky flash.
     */
    private static long gokyuzuBitis;

    /**
     * The menu condition is checked only when the screen initialises. A world or final text
     * appearing later takes effect only after the menu is re-initialised, and each initialisation
     * adds its own after-render listener to that screen instance.
     */
    public static void kaydet() {
        // Ana menüde, bir dünya ya da son yazı varsa ara sıra parazit çizilir.
        ScreenEvents.AFTER_INIT.register((c, ekran, w, h) -> {
            if (ekran instanceof class_442 && (DorduncuDuvar.herhangiDunya() || AnaMenuYazisi.sonVar())) {
                ScreenEvents.afterRender(ekran).register(
                        (e, ctx, fx, fy, d) -> menuParazit(ctx, e.field_22789, e.field_22790));
            }
        });
    }

    public static void tick(class_310 c) {
        class_746 o = c.field_1724;
        class_638 w = c.field_1687;
        // Nothing runs and sayac does not advance without both a player and a world, or when
        // method_1493 reports true.
        if (o == null || w == null || c.method_1493()) return;
        // The world check must come before sculkNefesi so positions from a previous world are
        // never read against the new one.
        if (w != sonDunya) { SCULKLAR.clear(); sonDunya = w; }
        sayac++;
        // Only the ambient effects depend on the ortam setting; the flashlight spot is drawn
        // either way.
        if (SinyalAyarlar.ortam) { sculkNefesi(w, o); yaratiklar(w, o); }
        fener(c, w, o);
    }

    // --- Sculk: hikâye seviyesine göre yakındaki sculk blokları nefes alır gibi parçacık çıkarır ---
    private static void sculkNefesi(class_638 w, class_746 o) {
        float seviye = SinyalAtmosfer.hikayeSeviyesi();
        // No breathing until the story has started and its level is above 0.05.
        if (!SinyalAtmosfer.hikayeBasladi() || seviye <= 0.05f) return;
        if (sayac % 40 == 0) {
            SCULKLAR.clear();
            class_2338 m = o.method_24515();
            // Scans a 21 by 11 by 21 box around the player's block, 4851 positions per rescan.
            for (class_2338 p : class_2338.method_10097(m.method_10069(-10, -5, -10), m.method_10069(10, 5, 10))) {
                class_2680 s = w.method_8320(p);
                if (s.method_27852(class_2246.field_37568) || s.method_27852(class_2246.field_37569)
                        || s.method_27852(class_2246.field_37570) || s.method_27852(class_2246.field_28108)
                        || s.method_27852(class_2246.field_37571)) {
                    // A fixed copy is stored because this iteration reuses one mutable position
                    // object between steps.
                    SCULKLAR.add(p.method_10062());
                    if (SCULKLAR.size() >= 300) break;
                }
            }
        }
        if (SCULKLAR.isEmpty()) return;
        // sin squared with a period of 80 ticks. At sayac 40 it is 1 (peak), and at 0 and 80 it is
        // 0 (silent).
        double nefes = Math.pow(Math.sin(sayac * Math.PI / 80.0), 2);
        // Example with 50 cached blocks and level 1.0: min(18, 3 + 10) = 13, so the peak gives
        // round(1 × 1 × 1.4 × 13) = 18 particles. The largest possible count is round(1.4 × 1.4 ×
        // 18) = 35.
        int adet = (int) Math.round(nefes * Math.min(1.4f, seviye) * 1.4 * Math.min(18, 3 + SCULKLAR.size() / 5));
        for (int i = 0; i < adet; i++) {
            class_2338 p = SCULKLAR.get(R.nextInt(SCULKLAR.size()));
            class_2680 s = w.method_8320(p);
            // Two of the five block types spawn just above their top face, and only when the block
            // above is air; otherwise y is set to -1 and the loop skips it. The other types spawn
            // 0.3 above their base.
            boolean tam = s.method_27852(class_2246.field_37568) || s.method_27852(class_2246.field_37570);
            double y = tam ? (w.method_8320(p.method_10084()).method_26215() ? p.method_10264() + 1.05 : -1)
                    : p.method_10264() + 0.3;
            if (y < 0) continue;
            // One chance in three of the first colour, otherwise the second.
            int renk = R.nextInt(3) == 0 ? 0x4FF2D6 : 0x1AA3AD;
            w.method_8406(new class_2390(renk, 0.7f + R.nextFloat() * 0.5f),
                    p.method_10263() + R.nextDouble(), y, p.method_10260() + R.nextDouble(),
                    0, 0.01, 0);
        }
        // Near the peak of each breath there is an extra one-in-30 chance per tick of a single
        // particle centred on a random cached block.
        if (nefes > 0.97 && R.nextInt(30) == 0) {
            class_2338 p = SCULKLAR.get(R.nextInt(SCULKLAR.size()));
            w.method_8406(class_2398.field_38002, p.method_10263() + 0.5, p.method_10264() + 1.05,
                    p.method_10260() + 0.5, 0, 0.03, 0);
        }
    }

    // --- Yaratıklar: Sızıntı yürürken ayak izi bırakır, Yankı yürürken zeminde halkalar halinde blok parçacığı kaldırır ---
    private static void yaratiklar(class_638 w, class_746 o) {
        // Searches a box grown by 40 blocks in every direction around the player's bounds.
        class_238 kutu = o.method_5829().method_1014(40.0);
        if (sayac % 5 == 0) {
            for (SizintiVarligi s : w.method_8390(SizintiVarligi.class, kutu, e -> true)) {
                // Horizontal displacement between the current position and the stored previous x
                // and z. The 0.0004 threshold equals 0.02 blocks squared, so standing or barely
                // drifting creatures leave nothing.
                double dx = s.method_23317() - s.field_6014, dz = s.method_23321() - s.field_5969;
                if (!s.method_24828() || dx * dx + dz * dz < 0.0004) continue;
                class_2338 alt = s.method_24515().method_10074();
                // Prints only on a block whose top face is solid, so no marks float over slabs or
                // gaps.
                if (!w.method_8320(alt).method_26206(w, alt, class_2350.field_11036)) continue;
                // İz sol/sağ dönüşümlü, gövdenin iki yanına bırakılır.
                double yan = (sayac / 5) % 2 == 0 ? 0.18 : -0.18;
                // Forward direction from the yaw. Stepping along (-yz, yx) moves sideways. For yaw
                // 0, forward is (0, 1) and the print lands 0.18 blocks to one side on x.
                double yx = -Math.sin(Math.toRadians(s.field_6283)), yz = Math.cos(Math.toRadians(s.field_6283));
                double x = s.method_23317() - yz * yan, z = s.method_23321() + yx * yan;
                // Placed 0.015 above the top of the block underneath so it sits on the surface.
                w.method_8406(SinyalParcaciklar.IZ, x, alt.method_10264() + 1.015, z,
                        0, 0.35 + R.nextFloat() * 0.15, 0);
                // One step in three also emits a particle at body height.
                if (R.nextInt(3) == 0)
                    w.method_8406(class_2398.field_11232, s.method_23317(), s.method_23318() + 0.6,
                            s.method_23321(), 0, 0, 0);
            }
        }
        // Runs half as often as the footprints, with a larger movement threshold of about 0.032
        // blocks per tick.
        if (sayac % 10 == 0) {
            for (YankiVarligi y : w.method_8390(YankiVarligi.class, kutu, e -> true)) {
                double dx = y.method_23317() - y.field_6014, dz = y.method_23321() - y.field_5969;
                if (!y.method_24828() || dx * dx + dz * dz < 0.001) continue;
                class_2338 alt = y.method_24515().method_10074();
                class_2680 zemin = w.method_8320(alt);
                if (zemin.method_26215()) continue;   // havadaysa halka yok
                // Two rings: radius 1.1 with 14 points and radius 2.3 with 22 points.
                for (int halka = 0; halka < 2; halka++) {
                    double r = 1.1 + halka * 1.2;
                    int n = 14 + halka * 8;
                    for (int i = 0; i < n; i++) {
                        double a = i * Math.PI * 2 / n;
                        double x = y.method_23317() + Math.cos(a) * r, z = y.method_23321() + Math.sin(a) * r;
                        // Each ring point is floored to a block at the floor's height. Air there
                        // skips that point, so rings break over gaps. Non-air points emit
                        // particles of that block's own state, pushed outward at 0.05 and upward
                        // at 0.12 for the inner ring and 0.08 for the outer.
                        class_2338 p = class_2338.method_49637(x, alt.method_10264(), z);
                        class_2680 s = w.method_8320(p);
                        if (!s.method_26215())
                            w.method_8406(new class_2388(class_2398.field_11217, s), x,
                                    p.method_10264() + 1.02, z,
                                    Math.cos(a) * 0.05, 0.12 - halka * 0.04, Math.sin(a) * 0.05);
                    }
                }
            }
        }
    }

    // --- El feneri: bakılan yüzeye ışık lekesi, sis yoğunsa ışın boyunca hüzme parçacıkları ---
    private static void fener(class_310 c, class_638 w, class_746 o) {
        // EL FENERİ: yalnız AÇIKKEN ışın gönderir.
        if (!SisEfekti.fenerAcik) return;
        // Eye position and direction come from SisEfekti's static fields, so the beam is only as
        // current as their last update.
        class_243 goz = new class_243(
                SisEfekti.gozX, SisEfekti.gozY, SisEfekti.gozZ);
        class_243 yon = new class_243(SisEfekti.yonX, SisEfekti.yonY, SisEfekti.yonZ);
        // A 28-block ray; on a hit, uzaklik becomes the hit distance, otherwise it stays 28.
        class_3965 vurus = w.method_17742(new class_3959(goz,
                goz.method_1019(yon.method_1021(28.0)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, o));
        double uzaklik = 28.0;
        if (vurus.method_17783() == class_239.class_240.field_1332) {
            uzaklik = vurus.method_17784().method_1022(goz);
            // The face normal pushes the spot 0.03 off the surface, and the normal scaled by the
            // spot size travels in the velocity arguments. Example: a hit at 10 blocks gives boy
            // 1.8, so factors 2.88 and 1.44.
            class_243 n = class_243.method_24954(vurus.method_17780().method_62675());
            class_243 p = vurus.method_17784().method_1019(n.method_1021(0.03));
            double boy = 0.7 + uzaklik * 0.11;    // uzaklaştıkça leke büyür
            w.method_8406(SinyalParcaciklar.ISIK, p.field_1352, p.field_1351, p.field_1350,
                    n.field_1352 * boy * 1.6, n.field_1351 * boy * 1.6, n.field_1350 * boy * 1.6);
            w.method_8406(SinyalParcaciklar.ISIK,
                    p.field_1352 + n.field_1352 * 0.01, p.field_1351 + n.field_1351 * 0.01,
                    p.field_1350 + n.field_1350 * 0.01, n.field_1352 * boy * 0.8, n.field_1351 * boy * 0.8,
                    n.field_1350 * boy * 0.8);
        }
        // SİS BANDI: sis yoğunsa ışın boyunca, göze yakın bir konide hüzme parçacıkları.
        int sis = SisEfekti.sonYogunluk;
        // Fog particles need a density of at least 30 and the ortam setting. adet is 7 at density
        // 100 and caps at 12 from 168 upward.
        if (sis < 30 || !SinyalAyarlar.ortam) return;
        int adet = Math.min(12, sis / 14);
        // Side axis as the cross product of the view and up. Looking straight up or down makes it
        // near zero, so a fixed x axis replaces it before normalising. ust then completes a
        // perpendicular frame.
        class_243 sag = yon.method_1036(new class_243(0, 1, 0));
        if (sag.method_1027() < 1e-4) sag = new class_243(1, 0, 0);
        sag = sag.method_1029();
        class_243 ust = sag.method_1036(yon).method_1029();
        for (int i = 0; i < adet; i++) {
            // Distance along the beam from 1.5 to min(uzaklik, 20). For a hit closer than 1.5, for
            // example at 1.0, the range reverses and t falls between 1.0 and 1.5.
            double t = 1.5 + R.nextDouble() * (Math.min(uzaklik, 20.0) - 1.5);
            // Koni yarıçapı gözden uzaklaştıkça genişler.
            double r = (0.15 + t * 0.09) * Math.sqrt(R.nextDouble());
            double a = R.nextDouble() * Math.PI * 2;
            class_243 p = goz.method_1019(yon.method_1021(t))
                    .method_1019(sag.method_1021(Math.cos(a) * r))
                    .method_1019(ust.method_1021(Math.sin(a) * r));
            w.method_8406(SinyalParcaciklar.HUZME, p.field_1352, p.field_1351, p.field_1350,
                    0, 0, 0);
        }
    }

    /**
     * Measured from class load, so no sky flash can fire in the first minute.
     */
    private static long sonrakiGokyuzu = System.currentTimeMillis() + 60_000;  // en az bir dakika sonra

    // ==================== EKRAN: vhs bozulması + gökyüzü flaşı ====================

    public static void vhs(class_332 ctx) {
        class_310 c = class_310.method_1551();
        // Draws nothing without a player, when field_1842 is set, or when the titreme setting is
        // off.
        if (c.field_1724 == null || c.field_1690.field_1842 || !SinyalAyarlar.titreme) return;
        float b = SinyalBozulma.deger();
        int w = c.method_22683().method_4486(), h = c.method_22683().method_4502();
        long simdi = System.currentTimeMillis();
        // 0.25 altında iz yok; üstünde bozulma arttıkça VHS izleri belirginleşir.
        if (b >= 0.25f) {
            // Maps strength 0.25 to 1.0 onto 0 to 1.4, capped at 1.4. For example, b = 0.625 gives
            // k = 0.7.
            float k = Math.min(1.4f, (b - 0.25f) / 0.75f * 1.4f);
            // Kırmızı/cyan KENAR KAYMASI
            int gen = 2 + Math.round(10 * k);
            for (int i = 0; i < gen; i++) {
                int a = Math.round((1f - (float) i / gen) * 70 * k);
                ctx.method_25294(i, 0, i + 1, h, a << 24 | 0xFF2020);
                ctx.method_25294(w - i - 1, 0, w - i, h, a << 24 | 0x20E0E0);
            }
            // Tarama çizgileri + akan şerit + rastgele yırtık bantlar
            int ca = Math.round(18 * k);
            // Scanlines on every third row, with the starting row shifting every 40 ms.
            for (int y = (int) ((simdi / 40) % 3); y < h; y += 3)
                ctx.method_25294(0, y, w, y + 1, ca << 24);
            // The bright band scrolls one pixel per 14 ms and wraps over h + 60, starting 30
            // pixels above the top so it enters and leaves fully.
            int bant = (int) ((simdi / 14) % (h + 60)) - 30;
            ctx.method_25294(0, bant, w, bant + 10, Math.round(22 * k) << 24 | 0xFFFFFF);
            for (int i = 0; i < 4; i++) {
                int y = bant + R.nextInt(10);
                int x = R.nextInt(Math.max(1, w / 2));
                ctx.method_25294(x, y, x + 20 + R.nextInt(w / 3), y + 1, Math.round(60 * k) << 24 | 0xFFFFFF);
            }
            // The chance of a coloured tear is 1 in 60 at k = 0, rising to 1 in 4 once 60 - 50k
            // drops below 4.
            if (R.nextInt(Math.max(4, 60 - Math.round(50 * k))) == 0) {
                int y = R.nextInt(h), kal = 1 + R.nextInt(4);
                ctx.method_25294(0, y, w, y + kal, Math.round(50 * k) << 24 | (R.nextBoolean() ? 0xFF3030 : 0x30FFE0));
            }
        }
        // Gökyüzü flaşı: bozulma çok yüksekken ve oyuncu gökyüzünü görüyorken ara sıra kısa kırmızı flaş.
        if (b >= 0.8f && simdi > sonrakiGokyuzu && c.field_1687 != null
                && c.field_1687.method_8311(c.field_1724.method_24515().method_10084())) {
            gokyuzuBitis = simdi + 320;
            sonrakiGokyuzu = simdi + 60_000 + R.nextInt(90_000);
        }
        if (simdi < gokyuzuBitis) {
            // Yukarı bakıldıkça flaş güçlenir.
            float ust = Math.max(0, Math.min(1, (c.field_1724.method_36455() + 60f) / 60f));
            int a = Math.round(150 * (1f - ust * 0.5f));
            // A gradient over the top two thirds of the screen, from the computed alpha down to
            // the same colour with zero alpha.
            ctx.method_25296(0, 0, w, h * 2 / 3, a << 24 | 0x7A0E14, 0x7A0E14);
        }
    }

    /** Son çağrıdan beri sinema gösterildiyse bir kez true döner ve bayrağı sıfırlar. */
    public static boolean sinemadaGorulduMu() {
        boolean b = sinemadaGosterildi;
        sinemadaGosterildi = false;
        return b;
    }

    // ==================== SİNEMA: yeni radyo düğümünün kısa kırıntısı ====================

    private static String sonAktif = "";
    private static int sonGecmis = -1;
    private static String sinemaMetin;
    private static boolean sinemadaGosterildi;
    private static long sinemaBasla;
    private static int sinemaHarf;
    private static boolean sinemaIpucu;

    /**
     * Brings back the baseline state so the next status update cannot be mistaken for a new node.
     */
    public static void sifirla() { sonAktif = ""; sonGecmis = -1; sinemaMetin = null; sinemadaGosterildi = false; }

    /**
     * A node counts as new when the active id is non-empty and differs from the last one.
     * Otherwise it counts as new when history grew and its last entry ends in '|', which is
     * stripped. Example: with two entries before, "a;b;c|" yields "c".
     */
    public static void durumGeldi(String gecmis, String aktif) {
        String[] g = gecmis.isEmpty() ? new String[0] : gecmis.split(";");
        String yeni = null;
        if (sonGecmis >= 0) {
            if (!aktif.isEmpty() && !aktif.equals(sonAktif)) yeni = aktif;
            else if (g.length > sonGecmis && g[g.length - 1].endsWith("|"))
                yeni = g[g.length - 1].substring(0, g[g.length - 1].length() - 1);
        }
        sonGecmis = g.length; sonAktif = aktif;
        // The counters are updated before this check, so an update arriving while RadyoEkrani is
        // open is absorbed without a snippet.
        if (yeni == null || class_310.method_1551().field_1755 instanceof RadyoEkrani) return;
        Hikaye.Dugum d = Hikaye.dugum(yeni);
        if (d == null) return;
        boolean tr = class_310.method_1551().method_1526().method_4669().startsWith("tr");
        String m = d.metin().al(tr).replace('\n', ' ').trim();
        if (m.isEmpty()) return;
        // İlk beş kelimeden kısa bir kırıntı; üçüncüden sonra " ... " araya girer.
        String[] kelimeler = m.split(" ");
        StringBuilder kirinti = new StringBuilder();
        for (int i = 0; i < Math.min(5, kelimeler.length); i++) {
            if (i > 0) kirinti.append(i == 3 ? " ... " : " ");
            kirinti.append(kelimeler[i]);
        }
        kirinti.append(" ▒▒▒");
        sinemaMetin = kirinti.toString();
        sinemadaGosterildi = true;
        sinemaIpucu = true;
        sinemaBasla = System.currentTimeMillis(); sinemaHarf = 0;
    }

    public static void sinema(class_332 ctx) {
        if (sinemaMetin == null) return;
        class_310 c = class_310.method_1551();
        long gecen = System.currentTimeMillis() - sinemaBasla;
        // harf harf yazım
        int harfSuresi = 38;
        // Typing starts 700 ms in at 38 ms per character, holds 2600 ms, then fades over 700 ms. A
        // 30-character text gives yazma 1840 and toplam 4440, and is cleared after 5140 ms.
        long yazma = 700 + (long) sinemaMetin.length() * harfSuresi;
        long toplam = yazma + 2600;
        if (gecen > toplam + 700) { sinemaMetin = null; return; }
        // Fades in over the first 600 ms and out over the last 700 ms, multiplied together.
        float ac = Math.min(1f, gecen / 600f) * Math.min(1f, (toplam + 700 - gecen) / 700f);
        int w = c.method_22683().method_4486(), h = c.method_22683().method_4502();
        ctx.method_25294(0, 0, w, h, Math.round(130 * ac) << 24);
        // Letterbox bars grow to 15 percent of the height as ac reaches 1.
        int bant = Math.round((h * 0.15f) * ac);
        ctx.method_25294(0, 0, w, bant, 0xFF000000);
        ctx.method_25294(0, h - bant, w, h, 0xFF000000);
        // Number of characters shown, clamped between 0 and the full length.
        int harf = (int) Math.max(0, Math.min(sinemaMetin.length(), (gecen - 700) / harfSuresi));
        if (harf > sinemaHarf) {
            // Her iki harfte bir, boşluk değilse daktilo sesi çalar.
            if (harf % 2 == 0 && !Character.isWhitespace(sinemaMetin.charAt(harf - 1)))
                c.method_1483().method_4873(class_1109.method_4757(
                        SinyalSesleri.HARF,
                        0.7f + R.nextFloat() * 0.15f, 0.18f));
            sinemaHarf = harf;
        }
        // A block cursor blinks every 250 ms until typing completes.
        String yazi = sinemaMetin.substring(0, harf)
                + (harf < sinemaMetin.length() && (gecen / 250) % 2 == 0 ? "▌" : "");
        List<class_5481> satirlar = c.field_1772.method_1728(
                class_2561.method_43470(yazi).method_27692(class_124.field_1056),
                Math.min(300, w - 40));
        // Alpha never drops below 4, which keeps the text renderer from treating a near-zero alpha
        // as fully opaque.
        int renk = Math.max(4, Math.round(255 * ac)) << 24 | 0x4FF2D6;
        // Lines are 12 pixels apart. The block starts half its height above the centre, the label
        // sits 16 pixels above it, and the hint sits 8 pixels below it.
        int y0 = h / 2 - satirlar.size() * 6;
        for (int i = 0; i < satirlar.size(); i++) {
            class_5481 s = satirlar.get(i);
            ctx.method_51430(c.field_1772, s, w / 2 - c.field_1772.method_30880(s) / 2, y0 + i * 12, renk, true);
        }
        class_2561 etiket = class_2561.method_43471("mesaj.sinyal.radyo.onek");
        ctx.method_51439(c.field_1772, etiket, w / 2 - c.field_1772.method_27525(etiket) / 2, y0 - 16,
                Math.max(4, Math.round(160 * ac)) << 24 | 0x8A8A8A, false);
        // Yazım bitince ipucu satırı
        if (sinemaIpucu && harf >= sinemaMetin.length()) {
            class_2561 ipucu = class_2561.method_43471("sinema.sinyal.ipucu");
            ctx.method_51439(c.field_1772, ipucu, w / 2 - c.field_1772.method_27525(ipucu) / 2,
                    y0 + satirlar.size() * 12 + 8, Math.max(4, Math.round(140 * ac)) << 24 | 0x8A8A8A, false);
        }
    }

    private static long menuBitis;

    /**
     * The first menu burst can come no sooner than six seconds after class load.
     */
    private static long menuSonraki = System.currentTimeMillis() + 6_000;
    private static void menuParazit(class_332 ctx, int w, int h) {
        long simdi = System.currentTimeMillis();
        if (simdi > menuSonraki) {
            // Each burst lasts 55 ms, and the next one starts 7 to 21 seconds later.
            menuBitis = simdi + 55;            // kısa bir parazit anı
            menuSonraki = simdi + 7_000 + R.nextInt(14_000);
        }
        if (simdi >= menuBitis) return;
        statik(ctx, w, h, 0.85f);
    }

    /** Kare ızgara gürültüsü ve yatay çizikler çizer. */
    static void statik(class_332 ctx, int w, int h, float guc) {
        // 8-pixel cells of random grey with alpha 60 to 179 scaled by guc, so 51 to 152 at 0.85.
        // Six full-width streaks 1 to 3 pixels tall follow.
        int boy = 8;
        for (int y = 0; y < h; y += boy) for (int x = 0; x < w; x += boy) {
            int g = R.nextInt(256);
            int a = Math.round((60 + R.nextInt(120)) * guc);
            ctx.method_25294(x, y, x + boy, y + boy, a << 24 | g << 16 | g << 8 | g);
        }
        for (int i = 0; i < 6; i++) {
            int y = R.nextInt(h);
            ctx.method_25294(0, y, w, y + 1 + R.nextInt(3), Math.round(140 * guc) << 24 | 0xFFFFFF);
        }
    }
}
