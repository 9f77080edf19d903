/*
 * Drives client-side ambience from one entry point, tick, which the caller runs once per client
 * tick. tick returns early when there is no player or world or when method_1493 is true, then
 * advances a shared counter that spaces out the periodic effects. Echo playback and the heartbeat
 * run before the gate in acik, so they keep going when it is closed. Footprints, breath, ambient
 * drift, held-item particles and entity particles run only when the gate is open. adimlar arms the
 * echo state that yanki later plays back, and every random roll comes from the one shared
 * generator.
 */
package net.jalnetia.sinyal.client;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4066;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.jalnetia.sinyal.blok.ElFeneriEsyasi;
import net.jalnetia.sinyal.blok.RadyoEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.varlik.DenizBedeni;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.SesbasVarligi;
import net.jalnetia.sinyal.varlik.SizintiVarligi;
import net.jalnetia.sinyal.varlik.TaklitciVarligi;
import net.jalnetia.sinyal.varlik.YankiVarligi;

/**
 * Dunyayi canli hissettiren istemci efektleri: adim izleri, adim yankilari, kalp atisi,
 * nefes buhari, ortam ve varlik parcaciklari.
 */
@Environment(EnvType.CLIENT)
public final class Canlilik {

    private Canlilik() {}

    private static final Random R = new Random();

    /**
     * Each dust option pairs a packed RGB colour with a scale; SCULK_IZ is shared by sculk
     * footprints and the trails of two entity types.
     */
    private static final class_2390 SCULK_IZ = new class_2390(0x2FD9C0, 0.7f);
    private static final class_2390 KOYU_IZ = new class_2390(0x0B2A2E, 0.8f);
    private static final class_2390 NEFES = new class_2390(0xDCE4EC, 0.45f);
    private static final class_2390 TOZ = new class_2390(0xFFF2C8, 0.35f);
    private static final class_2390 SCULK_TOZ = new class_2390(0x3FE8D8, 0.4f);

    /**
     * Horizontal distance covered since the last footprint; it is reset to zero only when it
     * reaches the stride length, so a remainder carries over between ticks.
     */
    private static double adimMesafe;

    /**
     * Flips on every footprint so the lateral offset alternates between +0.16 and -0.16.
     */
    private static boolean solAyak;
    /**
     * Counts only ticks that get past tick's early return; the modulus checks on it set how often
     * the periodic effects fire.
     */
    private static int sayac;
    /**
     * Ticks left before the next breath check; the first check comes 60 ticks after start.
     */
    private static int nefesT = 60;
    /**
     * Heartbeat cooldown in ticks, set from proximity after each beat.
     */
    private static int kalpT;

    // Yanki: adimdan kisa sure sonra arkadan gelen, bir ila uc kez tekrarlanan adim sesi
    private static int yankiT = -1;
    /**
     * Playbacks still owed for the armed echo, 1 to 3 when armed; yanki decrements it after each
     * play.
     */
    private static int yankiKalan;
    /**
     * Fixed when the echo is armed, so later playbacks stay at that spot even if the player moves
     * on.
     */
    private static class_243 yankiYer;
    private static class_3414 yankiSes;

    /**
     * Particle effects need both SinyalAyarlar.ortam and a particles option value other than
     * field_18199.
     */
    private static boolean acik(class_310 istemci) {
        return SinyalAyarlar.ortam && istemci.field_1690.method_42475().method_41753() != class_4066.field_18199;
    }

    public static void tick(class_310 istemci) {
        class_746 oyuncu = istemci.field_1724;
        class_638 dunya = istemci.field_1687;
        if (oyuncu == null || dunya == null || istemci.method_1493()) return;
        sayac++;
        // yanki runs before adimlar, so an echo armed on this tick starts counting down on the
        // next one.
        yanki(istemci, dunya);
        kalp(istemci, oyuncu, dunya); // parcaciklar kapali olsa bile kalp calisir
        if (!acik(istemci)) return;
        adimlar(oyuncu, dunya);
        nefes(oyuncu, dunya);
        ortam(oyuncu, dunya);
        eldekiler(oyuncu, dunya);
        // The 32-block entity scan runs only on even ticks, which halves its cost and its particle
        // rate.
        if (sayac % 2 == 0) yaratiklar(oyuncu, dunya);
    }

    private static void adimlar(class_746 oyuncu, class_638 dunya) {
        // No distance is added while these checks fail, so the stored remainder waits until they
        // pass again.
        if (!oyuncu.method_24828() || oyuncu.method_5765() || oyuncu.method_7325()) return;

        double dx = oyuncu.method_23317() - oyuncu.field_6014;
        double dz = oyuncu.method_23321() - oyuncu.field_5969;
        adimMesafe += Math.sqrt(dx * dx + dz * dz);
        // Stride is 2.0 blocks when method_5624 is true, otherwise 1.6; moving 0.25 blocks per
        // tick reaches 1.75 on the 7th tick and leaves a print, or 2.0 on the 8th with the longer
        // stride.
        if (adimMesafe < (oyuncu.method_5624() ? 2.0 : 1.6)) return;
        adimMesafe = 0;

        solAyak = !solAyak;
        // Samples the block 0.2 below the feet, which is the floor the player stands on.
        class_2338 alt = class_2338.method_49637(oyuncu.method_23317(), oyuncu.method_23318() - 0.2, oyuncu.method_23321());
        class_2680 zemin = dunya.method_8320(alt);

        double aci = Math.toRadians(oyuncu.method_36454());
        // cos and sin of the yaw form a vector perpendicular to the facing vector used for the
        // echo, so the print lands beside the player; at yaw 0 it shifts 0.16 along x.
        double yan = solAyak ? 0.16 : -0.16;
        double x = oyuncu.method_23317() + Math.cos(aci) * yan;
        double z = oyuncu.method_23321() + Math.sin(aci) * yan;
        double y = oyuncu.method_23318() + 0.05;

        // Three block types are checked at the floor and a fourth in the block above it.
        boolean sculk = zemin.method_27852(class_2246.field_37568) || zemin.method_27852(class_2246.field_37570)
                || zemin.method_27852(class_2246.field_28108) || dunya.method_8320(alt.method_10084()).method_27852(class_2246.field_37569);
        if (sculk) {
            dunya.method_8406(SCULK_IZ, x, y, z, 0, 0.002, 0);
            dunya.method_8406(SCULK_IZ, x + (R.nextFloat() - 0.5) * 0.1, y, z + (R.nextFloat() - 0.5) * 0.1, 0, 0.002, 0);
            // One sculk step in four adds an extra rising particle.
            if (R.nextInt(4) == 0) dunya.method_8406(class_2398.field_38004, x, y + 0.05, z, 0, 0.02, 0);
        } else if (SinyalBozulma.deger() > 0.35f && R.nextInt(5) == 0) {
            dunya.method_8406(KOYU_IZ, x, y, z, 0, 0.001, 0); // bozulma yuksekken koyu iz
        }

        // Yanki icin zar: karanlikta, egilmeden atilan adimlarda
        if (yankiT < 0 && SinyalAtmosfer.hikayeBasladi() && !oyuncu.method_5715()) {
            class_2338 ayak = oyuncu.method_24515();
            // Dark means a light value of at most 4 at the feet or sky light below 4.
            boolean karanlik = dunya.method_22339(ayak) <= 4
                    || dunya.method_8314(class_1944.field_9284, ayak) < 4;
            // A qualifying dark step arms an echo with a 1-in-9 chance.
            if (karanlik && R.nextInt(9) == 0) {
                yankiSes = zemin.method_26231().method_10594();
                yankiKalan = 1 + R.nextInt(3);
                // First playback comes 8 to 12 ticks later.
                yankiT = 8 + R.nextInt(5);
                double geri = 6 + R.nextInt(4);
                // Subtracting the facing vector times geri puts the sound behind the player; at
                // yaw 0 the vector is (0,0,1), so geri 7 puts it 7 blocks toward negative z.
                yankiYer = oyuncu.method_73189().method_1020(new class_243(-Math.sin(aci), 0, Math.cos(aci)).method_1021(geri));
            }
        }
    }

    /** Kaydedilen adim sesini oyuncunun arkasinda, gecikmeyle yeniden calar. */
    private static void yanki(class_310 istemci, class_638 dunya) {
        if (yankiT < 0) return;
        // Pre-decrement means a delay of 8 plays on the 8th call: 7 down to 1 return early, then 0
        // plays.
        if (--yankiT > 0) return;
        if (yankiSes != null && yankiYer != null) {
            dunya.method_8486(yankiYer.field_1352, yankiYer.field_1351, yankiYer.field_1350, yankiSes,
                    class_3419.field_15251, 0.35f, 0.85f, false);
        }
        // Repeats are 9 to 12 ticks apart; yankiKalan 3 gives three plays in total, and 1 gives
        // one play and then returns to idle at -1.
        if (--yankiKalan > 0) yankiT = 9 + R.nextInt(4);
        else yankiT = -1;
    }

    private static void nefes(class_746 oyuncu, class_638 dunya) {
        if (--nefesT > 0) return;
        // The interval is reset before the conditions are checked, so a failed check still waits a
        // full 25–39 ticks when method_5624 is true and 55–94 otherwise.
        nefesT = oyuncu.method_5624() ? 25 + R.nextInt(15) : 55 + R.nextInt(40);
        class_2338 konum = oyuncu.method_24515();
        long saat = dunya.method_8532() % 24000;
        // Night is day time 13001 to 22999 after taking the remainder modulo 24000.
        boolean gece = saat > 13000 && saat < 23000;
        // Cold means the biome value from method_8712 is below 0.2 or the player is below y 0.
        boolean soguk = dunya.method_23753(konum).comp_349().method_8712() < 0.2f || oyuncu.method_23318() < 0;
        // Sky light above 10 counts as being outdoors.
        boolean disari = dunya.method_8314(class_1944.field_9284, konum) > 10;
        if (!((gece && disari) || soguk) || oyuncu.method_5869()) return;

        var bak = oyuncu.method_5828(1.0f);
        // Breath comes from 0.35 along the look vector and 0.12 below the eye.
        class_243 agiz = oyuncu.method_33571().method_1019(bak.method_1021(0.35)).method_1031(0, -0.12, 0);
        // Four puffs drift forward at 3% of the look vector and rise by 0.012 per tick.
        for (int i = 0; i < 4; i++) {
            dunya.method_8406(NEFES, agiz.field_1352 + (R.nextFloat() - 0.5) * 0.08, agiz.field_1351,
                    agiz.field_1350 + (R.nextFloat() - 0.5) * 0.08, bak.field_1352 * 0.03, 0.012, bak.field_1350 * 0.03);
        }
    }

    /** Gece acik alanda havada suzulen parcaciklar; kapali alanda bozulma tozu. */
    private static void ortam(class_746 oyuncu, class_638 dunya) {
        class_2338 konum = oyuncu.method_24515();
        long saat = dunya.method_8532() % 24000;
        boolean gece = saat > 13000 && saat < 23000;
        boolean disari = dunya.method_8314(class_1944.field_9284, konum) > 10;

        // Every 5th tick one particle falls slowly from 1 to 5 blocks above the feet, spread with
        // a standard deviation of 7 blocks horizontally.
        if (gece && disari && sayac % 5 == 0 && SinyalAtmosfer.hikayeBasladi()) {
            dunya.method_8406(class_2398.field_23956,
                    oyuncu.method_23317() + R.nextGaussian() * 7, oyuncu.method_23318() + 1 + R.nextFloat() * 4.0F,
                    oyuncu.method_23321() + R.nextGaussian() * 7, 0, -0.01, 0);
        }

        // Kapali alanda bozulma tozu
        if (!disari && SinyalBozulma.deger() > 0.40f && sayac % 8 == 0) {
            dunya.method_8406(SCULK_TOZ, oyuncu.method_23317() + R.nextGaussian() * 5,
                    oyuncu.method_23318() + R.nextFloat() * 3.0F, oyuncu.method_23321() + R.nextGaussian() * 5, 0, 0.004, 0);
        }
    }

    private static void eldekiler(class_746 oyuncu, class_638 dunya) {
        // Both hands are checked every tick, so a lantern or radio in each hand doubles the
        // particles.
        for (class_1268 el : class_1268.values()) {
            class_1799 esya = oyuncu.method_5998(el);

            // El feneri acikken isin icinde toz
            if (esya.method_31574(SinyalBloklari.EL_FENERI) && ElFeneriEsyasi.acik(esya) && sayac % 2 == 0) {
                var bak = oyuncu.method_5828(1.0f);
                // Distance along the beam is 1.5 to 9.5 blocks, and the scatter grows with it to
                // form a cone: at 8 blocks the spread is 0.48 per axis.
                double mesafe = 1.5 + R.nextFloat() * 8.0F;
                class_243 nokta = oyuncu.method_33571().method_1019(bak.method_1021(mesafe))
                        .method_1031(R.nextGaussian() * 0.06 * mesafe, R.nextGaussian() * 0.06 * mesafe, R.nextGaussian() * 0.06 * mesafe);
                dunya.method_8406(TOZ, nokta.field_1352, nokta.field_1351, nokta.field_1350, R.nextGaussian() * 0.002, -0.002, R.nextGaussian() * 0.002);
            }

            // Calisan radyodan nadiren parcacik cikar
            if (RadyoEsyasi.calisiyor(esya) && R.nextInt(30) == 0) {
                var bak = oyuncu.method_5828(1.0f);
                class_243 nokta = oyuncu.method_33571().method_1019(bak.method_1021(0.6)).method_1031(0, -0.45, 0);
                dunya.method_8406(class_2398.field_29644, nokta.field_1352, nokta.field_1351, nokta.field_1350,
                        R.nextGaussian() * 0.05, 0.05, R.nextGaussian() * 0.05);
            }
        }
    }

    private static void yaratiklar(class_746 oyuncu, class_638 dunya) {
        // The player's box is grown by 32 on every side, the player is excluded, and only
        // class_1308 instances are kept.
        for (class_1297 varlik : dunya.method_8333(oyuncu, oyuncu.method_5829().method_1014(32),
                v -> v instanceof class_1308)) {
            // An entity counts as moving if the velocity value from method_37268 exceeds 0.0001 or
            // its x or z differs from the previous tick.
            boolean hareket = varlik.method_18798().method_37268() > 0.0001
                    || varlik.method_23317() != varlik.field_6014 || varlik.method_23321() != varlik.field_5969;

            // The first matching type wins, and each chance is taken only on even ticks; a 1-in-2
            // roll works out to about one particle every 4 ticks.
            if (varlik instanceof YankiVarligi) {
                if (R.nextInt(3) == 0)
                    dunya.method_8406(class_2398.field_38004, varlik.method_23317() + R.nextGaussian() * 0.3,
                            varlik.method_23318() + 1 + R.nextFloat() * 1.2, varlik.method_23321() + R.nextGaussian() * 0.3, 0, -0.02, 0);
                if (hareket && R.nextInt(3) == 0) // hareket eden Yanki iz birakir
                    dunya.method_8406(SCULK_IZ, varlik.method_23317(), varlik.method_23318() + 0.05, varlik.method_23321(), 0, 0.002, 0);
            } else if (varlik instanceof SizintiVarligi) {
                // Sizinti hareket ederken iz birakir
                if (hareket)
                    dunya.method_8406(SCULK_IZ, varlik.method_23317() + R.nextGaussian() * 0.2,
                            varlik.method_23318() + 0.05, varlik.method_23321() + R.nextGaussian() * 0.2, 0, 0.002, 0);
            } else if (varlik instanceof SesbasVarligi) {
                if (R.nextInt(3) == 0)
                    dunya.method_8406(class_2398.field_38002, varlik.method_23317() + R.nextGaussian() * 0.25,
                            varlik.method_23318() + 0.6, varlik.method_23321() + R.nextGaussian() * 0.25, 0, 0.015, 0);
            } else if (varlik instanceof TaklitciVarligi) {
                if (R.nextInt(6) == 0)
                    dunya.method_8406(class_2398.field_22247, varlik.method_23317() + R.nextGaussian() * 0.3,
                            varlik.method_23318() + 0.2 + R.nextFloat() * 1.5, varlik.method_23321() + R.nextGaussian() * 0.3, 0, 0, 0);
            } else if (varlik instanceof GolgeVarligi) {
                if (R.nextInt(2) == 0)
                    dunya.method_8406(class_2398.field_11251, varlik.method_23317() + R.nextGaussian() * 0.2,
                            varlik.method_23318() + 0.1, varlik.method_23321() + R.nextGaussian() * 0.2, 0, 0.01, 0);
            } else if (varlik instanceof DenizBedeni) {
                if (R.nextInt(3) == 0)
                    dunya.method_8406(class_2398.field_38004, varlik.method_23317() + R.nextGaussian() * 0.6,
                            varlik.method_23318() + 2.6 + R.nextFloat(), varlik.method_23321() + R.nextGaussian() * 0.6, 0, 0.01, 0);
                if (R.nextInt(10) == 0)
                    dunya.method_8406(class_2398.field_38002, varlik.method_23317() + R.nextGaussian() * 0.5,
                            varlik.method_23318() + 0.3, varlik.method_23321() + R.nextGaussian() * 0.5, 0, 0.02, 0);
            }
        }
    }

    /** Kalp atisi: yakinda bir varlik varken duyulur; varlik yaklastikca hizlanir ve yukselir. */
    private static void kalp(class_310 istemci, class_746 oyuncu, class_638 dunya) {
        // The heartbeat needs only the ortam setting, not the particle option checked in acik.
        if (!SinyalAyarlar.ortam || !SinyalAtmosfer.hikayeBasladi()) return;
        if (kalpT > 0) { kalpT--; return; }
        // After the cooldown ends, a beat waits for the next tick where sayac is a multiple of 10,
        // so real intervals are a little longer than kalpT.
        if (sayac % 10 != 0) return;

        // The starting value 99 is above the 12-block limit, so no nearby entity means no beat.
        double enYakin = 99;
        for (class_1297 v : dunya.method_8333(oyuncu, oyuncu.method_5829().method_1014(12),
                v -> v instanceof YankiVarligi || v instanceof GolgeVarligi || v instanceof TaklitciVarligi
                        || v instanceof SesbasVarligi || v instanceof SizintiVarligi)) {
            enYakin = Math.min(enYakin, v.method_5739(oyuncu));
        }
        // The 12-block box reaches farther than 12 at its corners, so the measured distance is
        // checked again.
        if (enYakin > 12) return;

        // Proximity is 1 at distance 0 and 0 at 12; at 6 blocks it is 0.5, which gives floats
        // 1.075 and 0.475.
        float yakinlik = 1f - (float) (enYakin / 12.0);
        istemci.method_1483().method_4873(class_1109.method_4757(
                class_3417.field_38068, 1.0f + yakinlik * 0.15f, 0.25f + yakinlik * 0.45f));
        // The cooldown is floored from 30 down to 14 ticks as the entity closes in; at 6 blocks it
        // is 22.
        kalpT = class_3532.method_15375(30f - yakinlik * 16f);
    }
}
