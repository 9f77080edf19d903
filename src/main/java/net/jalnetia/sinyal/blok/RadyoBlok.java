/*
 * Repairable radio block whose state holds a facing and a part count from 0 to TAM. Right-clicking
 * with the required item for the current count advances it by one, and reaching TAM calls
 * radyoAcildi, which plays the opening effects and reports to HikayeMotoru. When the block is
 * newly placed, a scheduled tick starts, and every tick reschedules itself. A broken radio gives
 * off sparks and crackle. A working one plays static, spreads sculk when a player with the
 * "izleme" flag is within range, and whispers at night. method_9496 adds extra particle and sound
 * effects on its own random rolls.
 */
package net.jalnetia.sinyal.blok;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.hikaye.HikayeMotoru;
import net.jalnetia.sinyal.hikaye.HikayeVeri;

/**
 * Radyo bloğu.
 *
 * Durumlar:
 *  - PARCA 0..2: eksik parça sırayla takılabilir (vanilla item).
 *  - PARCA 3: tamam → sağ tık hikaye motoruna bildirilir. Gece fısıltılar ve
 *    yakında sculk yayılımı.
 */
public class RadyoBlok extends class_2248 {

    public static final MapCodec<RadyoBlok> CODEC = method_54094(RadyoBlok::new);
    public static final class_2754<class_2350> YON = class_2741.field_12481;
    /**
     * TAM is a compile-time constant, so using it here before its declaration is fine.
     */
    public static final class_2758 PARCA = class_2758.method_11867("parca", 0, RadyoBlok.TAM);

    public static final int TAM = 3;

    /** Slota sırayla takılması gereken parçalar: bakır külçe · kızıltaş · demir külçe. */
    private static final String[] PARCALAR = {"copper_ingot", "redstone", "iron_ingot"};

    // Her yön için şekil: alttaki gövde ve üstteki daha küçük parça.
    private static final class_265 SEKIL_KUZEY = sekil(2, 4, 14, 12, 7, 8, 15, 11);
    private static final class_265 SEKIL_GUNEY = sekil(2, 4, 14, 12, 1, 5, 9, 8);
    private static final class_265 SEKIL_DOGU  = sekil(4, 2, 12, 14, 5, 7, 8, 15);
    private static final class_265 SEKIL_BATI  = sekil(4, 2, 12, 14, 8, 1, 11, 9);

    /**
     * Arguments are in sixteenths of a block. The body spans y 0 to 9/16 over (gx1,gz1)-(gx2,gz2),
     * the top part spans y 9/16 to 1 over (ax1,az1)-(ax2,az2), and the two are joined. Example:
     * SEKIL_GUNEY's body covers x 0.125–0.875, z 0.25–0.75.
     */
    private static class_265 sekil(int gx1, int gz1, int gx2, int gz2,
                                   int ax1, int az1, int ax2, int az2) {
        return class_259.method_1084(
                class_259.method_1081(gx1 / 16.0, 0, gz1 / 16.0, gx2 / 16.0, 9 / 16.0, gz2 / 16.0),
                class_259.method_1081(ax1 / 16.0, 9 / 16.0, az1 / 16.0, ax2 / 16.0, 1.0, az2 / 16.0));
    }

    public RadyoBlok(class_4970.class_2251 ayarlar) {
        super(ayarlar);
        // Default state: facing field_11043 with no parts fitted.
        method_9590(method_9595().method_11664()
                .method_11657(YON, class_2350.field_11043)
                .method_11657(PARCA, 0));
    }

    @Override
    public MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here before the method_11657 calls in the constructor
        // and elsewhere can set them.
        builder.method_11667(YON, PARCA);
    }

    @Override
    public class_2680 method_9605(class_1750 baglam) {
        // Facing is set to the opposite of the direction reported by the placement context.
        return method_9564().method_11657(YON, baglam.method_8042().method_10153());
    }

    @Override
    protected class_2680 method_9598(class_2680 durum, class_2470 donus) {
        return durum.method_11657(YON, donus.method_10503(durum.method_11654(YON)));
    }

    @Override
    protected class_2680 method_9569(class_2680 durum, class_2415 ayna) {
        return durum.method_26186(ayna.method_10345(durum.method_11654(YON)));
    }

    @Override
    protected class_265 method_9530(class_2680 durum, class_1922 dunya, class_2338 konum, class_3726 baglam) {
        return switch (durum.method_11654(YON)) {
            case field_11035 -> SEKIL_GUNEY;
            case field_11034 -> SEKIL_DOGU;
            case field_11039 -> SEKIL_BATI;
            // Any facing not listed, including field_11043, uses the north shape.
            default -> SEKIL_KUZEY;
        };
    }

    // --- görsel atmosfer ---

    @Override
    public void method_9496(class_2680 durum, class_1937 dunya, class_2338 konum, class_5819 rastgele) {
        // When working, particles appear on 1 in 5 calls and a quiet crackle on 1 in 45. When not
        // working, smoke appears on 1 in 12.
        if (calisiyor(durum)) {
            if (rastgele.method_43048(5) == 0) {
                dunya.method_8406(class_2398.field_29644,
                        konum.method_10263() + 0.5 + (rastgele.method_43057() - 0.5) * 0.3,
                        konum.method_10264() + 1.08,
                        konum.method_10260() + 0.5 + (rastgele.method_43057() - 0.5) * 0.3,
                        (rastgele.method_43057() - 0.5) * 0.08, 0.06, (rastgele.method_43057() - 0.5) * 0.08);
            }
            // çalışırken nadiren zayıf parazit
            if (rastgele.method_43048(45) == 0) {
                dunya.method_8486(konum.method_10263() + 0.5, konum.method_10264() + 0.5, konum.method_10260() + 0.5,
                        SinyalSesleri.PARAZIT, class_3419.field_15245, 0.12f,
                        0.9f + rastgele.method_43057() * 0.2f, false);
            }
        } else if (rastgele.method_43048(12) == 0) {
            // kapalıyken ara sıra biraz duman
            dunya.method_8406(class_2398.field_11251,
                    konum.method_10263() + 0.5, konum.method_10264() + 0.6, konum.method_10260() + 0.5,
                    0, 0.01, 0);
        }
    }

    // --- çalışma durumu ---

    public static boolean calisiyor(class_2680 durum) {
        // Shared test used by the random-display and scheduled ticks, as well as by
        // PilEsyasi.enBos.
        return durum.method_11654(PARCA) >= TAM;
    }

    /**
     * sira must be 0..2, since PARCALAR has three entries. Callers check parca < TAM first, so a
     * complete radio never indexes past the array.
     */
    public static class_1792 gerekenParca(int sira) {
        return class_7923.field_41178.method_63535(
                class_2960.method_60656(PARCALAR[sira]));
    }

    public static class_2561 parcaAdi(int sira) {
        // The display name is taken from a temporary one-item stack.
        return new class_1799(gerekenParca(sira)).method_7964();
    }

    // --- etkileşim ---

    @Override
    protected class_1269 method_55765(class_1799 yigin, class_2680 durum, class_1937 dunya,
                                      class_2338 konum, class_1657 oyuncu, class_1268 el, class_3965 isabet) {
        int parca = durum.method_11654(PARCA);

        // Only the item matching the current count is accepted, which forces the order copper,
        // redstone, iron. Any other item falls through to field_52423.
        if (parca < TAM && yigin.method_31574(gerekenParca(parca))) {
            // State changes happen only in the server world, but both sides return field_5812 so
            // the hand interaction is treated as handled.
            if (dunya instanceof class_3218 sunucu) {
                // The name is captured before the item is consumed so the message still names it.
                class_2561 takilan = parcaAdi(parca);
                yigin.method_57008(1, oyuncu);
                int yeni = parca + 1;
                // Changing PARCA on the same block does not reschedule ticks, because method_9615
                // sees that the old state is this block.
                sunucu.method_8652(konum, durum.method_11657(PARCA, yeni), 3);

                if (yeni >= TAM) {
                    radyoAcildi(sunucu, konum, oyuncu);
                } else {
                    // Pitch rises with each part: 1.0 after the first and 1.1 after the second.
                    sunucu.method_8396(null, konum, SinyalSesleri.TAMIR, class_3419.field_15245, 0.8f, 0.9f + yeni * 0.1f);
                    sunucu.method_65096(class_2398.field_29644,
                            konum.method_10263() + 0.5, konum.method_10264() + 0.6, konum.method_10260() + 0.5,
                            12, 0.3, 0.2, 0.3, 0.15);
                    // Message arguments are: the inserted part, the next required part, the count
                    // so far, and TAM. parcaAdi(yeni) is safe here because yeni < TAM in this
                    // branch.
                    oyuncu.method_7353(class_2561.method_43469("mesaj.sinyal.radyo.parca_takildi",
                                    takilan, parcaAdi(yeni), yeni, TAM)
                            .method_27692(class_124.field_1080), true);
                }
            }
            return class_1269.field_5812;
        }

        // gereken parça elde değil → varsayılan blok etkileşimine bırak
        return class_1269.field_52423;
    }

    @Override
    protected class_1269 method_55766(class_2680 durum, class_1937 dunya, class_2338 konum,
                                      class_1657 oyuncu, class_3965 isabet) {
        // A use without a matching item lands here. An incomplete radio crackles and names the
        // next missing part; a complete one plays static and notifies the story engine.
        if (dunya instanceof class_3218 sunucu) {
            int parca = durum.method_11654(PARCA);
            if (parca < TAM) {
                sunucu.method_8396(null, konum, SinyalSesleri.PARAZIT, class_3419.field_15245, 0.6f, 1.0f);
                oyuncu.method_7353(class_2561.method_43469("mesaj.sinyal.radyo.eksik",
                                parcaAdi(parca), parca, TAM).method_27692(class_124.field_1080), true);
            } else {
                sunucu.method_8396(null, konum, SinyalSesleri.STATIK, class_3419.field_15245, 0.4f, 1.0f);
                if (oyuncu instanceof class_3222 o) HikayeMotoru.radyoKullanildi(o);
            }
        }
        return class_1269.field_5812;
    }

    // --- hikaye açılışı ---

    static void radyoAcildi(class_3218 dunya, class_2338 konum, class_1657 oyuncu) {
        // Also reachable from other classes in this package. It takes the server world so it can
        // spawn particles with counts and spreads.
        double x = konum.method_10263() + 0.5, y = konum.method_10264() + 0.5, z = konum.method_10260() + 0.5;
        dunya.method_8396(null, konum, SinyalSesleri.ACILIS, class_3419.field_15245, 1.0f, 1.0f);
        dunya.method_65096(class_2398.field_29644, x, y + 0.1, z, 30, 0.35, 0.25, 0.35, 0.25);
        dunya.method_65096(class_2398.field_38002, x, y + 0.4, z, 3, 0.2, 0.1, 0.2, 0.02);
        oyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.calisti")
                .method_27692(class_124.field_1080), true);
        // Story progress is recorded only for server players.
        if (oyuncu instanceof class_3222 o) HikayeMotoru.radyoTamirEdildi(o);
    }

    // --- arka plan: gece fısıltısı + sculk ---

    @Override
    protected void method_9615(class_2680 durum, class_1937 dunya, class_2338 konum,
                               class_2680 eski, boolean bildir) {
        // The first tick is scheduled only when the block is newly placed, not on PARCA updates.
        // That keeps a single self-renewing tick chain per radio.
        if (!eski.method_27852(this)) {
            dunya.method_64310(konum, this, 40);
        }
    }

    @Override
    protected void method_9588(class_2680 durum, class_3218 dunya, class_2338 konum, class_5819 rastgele) {
        // Each branch schedules the next tick, so returning early without rescheduling would stop
        // all background activity.
        double x = konum.method_10263() + 0.5, y = konum.method_10264() + 0.5, z = konum.method_10260() + 0.5;

        if (!calisiyor(durum)) {
            // kapalıyken: kıvılcım ve ara sıra zayıf bir parazit
            dunya.method_65096(class_2398.field_29644, x, y + 0.1, z, 2 + rastgele.method_43048(4), 0.3, 0.15, 0.3, 0.08);
            if (rastgele.method_43048(3) == 0) {
                dunya.method_8396(null, konum, SinyalSesleri.PARAZIT, class_3419.field_15245,
                        0.45f, 0.8f + rastgele.method_43057() * 0.4f);
            }
            // The next tick comes 40 + 0..79, so 40–119 ticks later.
            dunya.method_64310(konum, this, 40 + rastgele.method_43048(80));
            return;
        }

        // çalışan radyo: ara sıra statik ve parçacık
        if (rastgele.method_43048(3) == 0) {
            dunya.method_8396(null, konum, SinyalSesleri.STATIK, class_3419.field_15245,
                    0.3f, 0.85f + rastgele.method_43057() * 0.3f);
        }
        if (rastgele.method_43048(6) == 0) {
            dunya.method_65096(class_2398.field_38004, x, y + 0.3, z, 2, 0.25, 0.1, 0.25, 0.01);
        }

        sculkYay(dunya, konum, rastgele);
        geceFisildar(dunya, konum, rastgele);
        // A working radio ticks again in 100–299 ticks.
        dunya.method_64310(konum, this, 100 + rastgele.method_43048(200));
    }

    private static void geceFisildar(class_3218 dunya, class_2338 konum, class_5819 rastgele) {
        // Night is world time 13000–22999 within each 24000-tick day, and even then only half of
        // the ticks go on.
        long saat = dunya.method_8532() % 24000L;
        boolean gece = saat >= 13000 && saat < 23000;
        if (!gece || rastgele.method_43048(2) != 0) return;

        boolean yakinda = false;
        // Distances are squared. A player within 24 blocks carrying "not:m_gun4" enables the
        // whisper, but any player within 5 blocks cancels it outright, whatever their flags.
        for (class_3222 o : dunya.method_18456()) {
            double d = o.method_5649(konum.method_10263() + .5, konum.method_10264() + .5, konum.method_10260() + .5);
            if (d < 24 * 24 && HikayeVeri.bayraklar(o).contains("not:m_gun4")) yakinda = true;
            if (d < 5 * 5) return; // biri radyonun hemen yanındaysa fısıltı yok
        }
        if (!yakinda) return;

        // "taklit" bayraklı yakındaki bir oyuncuya, kendi adıyla bir mesaj gider.
        for (class_3222 o : dunya.method_18456()) {
            double d = o.method_5649(konum.method_10263() + .5, konum.method_10264() + .5, konum.method_10260() + .5);
            // Each "taklit" player within 24 blocks gets a 1-in-5 roll, and the first success ends
            // the loop, so at most one message is sent per tick. The line is shown under that
            // player's own name, with one of three message keys, suffix 0–2.
            if (d < 24 * 24 && HikayeVeri.bayraklar(o).contains("taklit") && rastgele.method_43048(5) == 0) {
                o.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.onek")
                        .method_27692(class_124.field_1063)
                        .method_10852(class_2561.method_43470("<" + o.method_5477().getString() + "> ")
                                .method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43471(
                                "korku.sinyal.radyo_sesin." + rastgele.method_43048(3))
                                .method_27695(class_124.field_1080, class_124.field_1056)), false);
                break;
            }
        }
        // The whisper sound and particles play whenever the earlier checks passed, even if no
        // player got the message.
        dunya.method_8396(null, konum, SinyalSesleri.FISILTI, class_3419.field_15245,
                0.9f, 0.85f + rastgele.method_43057() * 0.2f);
        dunya.method_65096(class_2398.field_38004, konum.method_10263() + 0.5, konum.method_10264() + 0.7,
                konum.method_10260() + 0.5, 3, 0.2, 0.1, 0.2, 0.01);
    }

    private static void sculkYay(class_3218 dunya, class_2338 konum, class_5819 rastgele) {
        // yalnız menzilde izleme bayrağı taşıyan biri varsa yayılır
        boolean izleniyor = false;
        // The search stops at the first server player within 32 blocks carrying "izleme".
        for (class_3222 o : dunya.method_18456()) {
            if (o.method_5649(konum.method_10263() + .5, konum.method_10264() + .5, konum.method_10260() + .5)
                    < 32 * 32 && HikayeVeri.bayraklar(o).contains("izleme")) {
                izleniyor = true;
                break;
            }
        }
        // Even while watched, spreading happens on only 1 in 3 ticks.
        if (!izleniyor || rastgele.method_43048(3) != 0) return;

        // Offset is x and z in -4..4 and y in -2..0, so targets are at or below the radio's level.
        class_2338 hedef = konum.method_10069(
                rastgele.method_43048(9) - 4, rastgele.method_43048(3) - 2, rastgele.method_43048(9) - 4);
        class_2680 zemin = dunya.method_8320(hedef);
        class_2680 ust = dunya.method_8320(hedef.method_10084());
        // Skips the block directly under the radio, targets failing method_26216, targets already
        // field_37568, and targets whose block above fails method_26215.
        if (hedef.equals(konum.method_10074()) || !zemin.method_26216()
                || zemin.method_27852(class_2246.field_37568) || !ust.method_26215()) return;
        // kırılamaz ya da çok sert bloklara yayılmaz
        if (zemin.method_26214(dunya, hedef) < 0 || zemin.method_26214(dunya, hedef) > 5f) return;

        // On 1 in 3 successes field_37569 with field_12546 set to true goes on top. Otherwise the
        // target itself becomes field_37568.
        if (rastgele.method_43048(3) == 0) {
            dunya.method_8501(hedef.method_10084(),
                    class_2246.field_37569.method_9564().method_11657(class_2741.field_12546, true));
        } else {
            dunya.method_8501(hedef, class_2246.field_37568.method_9564());
        }
        // The sound is played at the target position, not at the radio.
        dunya.method_8396(null, hedef, class_3417.field_37357, class_3419.field_15245, 0.6f, 1.0f);
    }
}
