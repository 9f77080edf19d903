/*
 * Creates the mod's blocks and items as static fields and registers each under a key built with
 * Sinyal.id, so all registration happens when the class is first loaded. The radio block and the
 * radio item share the id radyo, and the item is built around the block. The radio and the
 * flashlight store battery life as max damage. kaydet then adds chosen items to creative tabs
 * through Fabric item group events. Any call to kaydet loads the class first, so the fields exist
 * before its listeners are registered.
 */
package net.jalnetia.sinyal.blok;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.jalnetia.sinyal.Sinyal;

/**
 * Sinyal modunun blok ve eşyalarının kaydı.
 */
public final class SinyalBloklari {

    // ===== RADYO BLOĞU =====

    public static final class_5321<class_2248> RADYO_ANAHTAR =
            class_5321.method_29179(class_7924.field_41254, Sinyal.id("radyo"));
    /**
     * Uses the same id as the block key, but in the item registry, so the radio block and its item
     * share one name.
     */
    public static final class_5321<class_1792> RADYO_ESYA_ANAHTAR =
            class_5321.method_29179(class_7924.field_41197, Sinyal.id("radyo"));

    /**
     * Static fields initialize in textual order, so RADYO must stay above RADYO_ESYA, which passes
     * it to RadyoEsyasi. The light level is computed per state: 5 once PARCA reaches TAM,
     * otherwise 0. The radio item below holds one per stack and gets max damage PIL_SURESI, which
     * is what RadyoEsyasi.pilBitti compares damage against.
     */
    public static final class_2248 RADYO = class_2378.method_39197(
            class_7923.field_41175,
            RADYO_ANAHTAR,
            new RadyoBlok(class_4970.class_2251.method_9637()
                    .method_63500(RADYO_ANAHTAR)
                    .method_31710(class_3620.field_15977)
                    .method_9629(1.5F, 6.0F)
                    .method_9626(class_2498.field_27204)
                    .method_22488()
                    // Tüm parçalar takılıysa ışık verir.
                    .method_9631(durum -> durum.method_11654(RadyoBlok.PARCA) >= RadyoBlok.TAM ? 5 : 0)));

    // ===== RADYO EŞYASI (stack olmaz, pilli) =====

    public static final class_1792 RADYO_ESYA = class_2378.method_39197(
            class_7923.field_41178,
            RADYO_ESYA_ANAHTAR,
            new RadyoEsyasi(RADYO, new class_1792.class_1793()
                    .method_63686(RADYO_ESYA_ANAHTAR)
                    .method_7889(1)
                    // Pil ömrü hasar olarak tutulur (RadyoEsyasi ile eş).
                    .method_7895(RadyoEsyasi.PIL_SURESI)
                    .method_63685()));

    // ===== ANTEN LAMBASI =====

    public static final class_5321<class_2248> ANTEN_LAMBASI_ANAHTAR =
            class_5321.method_29179(class_7924.field_41254, Sinyal.id("anten_lambasi"));
    /**
     * Light follows the LIT property, 13 when lit and 2 when not, so the lamp still glows faintly
     * while off.
     */
    public static final class_2248 ANTEN_LAMBASI = class_2378.method_39197(
            class_7923.field_41175,
            ANTEN_LAMBASI_ANAHTAR,
            new AntenLambasi(class_4970.class_2251.method_9637()
                    .method_63500(ANTEN_LAMBASI_ANAHTAR)
                    .method_31710(class_3620.field_16026)
                    .method_9632(1.0F)
                    .method_9626(class_2498.field_17734)
                    .method_22488()
                    .method_42327()
                    // Yanıkken güçlü, sönükken zayıf ışık.
                    .method_9631(durum -> durum.method_11654(AntenLambasi.LIT) ? 13 : 2)));

    // ===== NOT =====

    public static final class_5321<class_1792> NOT_ANAHTAR =
            class_5321.method_29179(class_7924.field_41197, Sinyal.id("not"));
    /**
     * The note, cassette and diary are all limited to one per stack and set no max damage.
     */
    public static final class_1792 NOT = class_2378.method_39197(
            class_7923.field_41178,
            NOT_ANAHTAR,
            new NotEsyasi(new class_1792.class_1793()
                    .method_63686(NOT_ANAHTAR)
                    .method_7889(1)));

    // ===== KASET =====

    public static final class_5321<class_1792> KASET_ANAHTAR =
            class_5321.method_29179(class_7924.field_41197, Sinyal.id("kaset"));
    public static final class_1792 KASET = class_2378.method_39197(
            class_7923.field_41178,
            KASET_ANAHTAR,
            new KasetEsyasi(new class_1792.class_1793()
                    .method_63686(KASET_ANAHTAR)
                    .method_7889(1)));

    // ===== EL FENERİ =====

    public static final class_5321<class_1792> EL_FENERI_ANAHTAR =
            class_5321.method_29179(class_7924.field_41197, Sinyal.id("el_feneri"));
    /**
     * No stack limit is set here. Max damage comes from ElFeneriEsyasi.PIL_SURESI, which is
     * separate from the radio's constant, so the two lifetimes can differ.
     */
    public static final class_1792 EL_FENERI = class_2378.method_39197(
            class_7923.field_41178,
            EL_FENERI_ANAHTAR,
            new ElFeneriEsyasi(new class_1792.class_1793()
                    .method_63686(EL_FENERI_ANAHTAR)
                    // Dayanıklılık 300.
                    .method_7895(ElFeneriEsyasi.PIL_SURESI)));

    // ===== PİL (radyoya takılan tüketilebilir) =====

    public static final class_5321<class_1792> PIL_ANAHTAR =
            class_5321.method_29179(class_7924.field_41197, Sinyal.id("pil"));
    /**
     * The battery has no max damage of its own. It holds no charge itself and, when consumed, only
     * resets the radio's damage.
     */
    public static final class_1792 PIL = class_2378.method_39197(
            class_7923.field_41178,
            PIL_ANAHTAR,
            new PilEsyasi(new class_1792.class_1793()
                    .method_63686(PIL_ANAHTAR)
                    // Pil 16'ya kadar yığılır; radyoya tek tek takılır.
                    .method_7889(16)));

    // ===== GÜNLÜK =====

    public static final class_5321<class_1792> GUNLUK_ANAHTAR =
            class_5321.method_29179(class_7924.field_41197, Sinyal.id("gunluk"));
    public static final class_1792 GUNLUK = class_2378.method_39197(
            class_7923.field_41178,
            GUNLUK_ANAHTAR,
            new GunlukEsyasi(new class_1792.class_1793()
                    .method_63686(GUNLUK_ANAHTAR)
                    .method_7889(1)));

    /**
     * The constructor is private and never called, because the class only holds static
     * registrations.
     */
    private SinyalBloklari() {
    }

    /**
     * Only registers listeners; entries are added when each tab builds its contents. The radio
     * goes into one tab, and the flashlight, battery and diary go into another. The radio block,
     * lamp, note and cassette are not added to any tab here.
     */
    public static void kaydet() {
        // Radyo bir yaratıcı sekmesine eklenir.
        ItemGroupEvents.modifyEntriesEvent(
                class_7706.field_40197).register(e -> e.method_45421(RADYO_ESYA));
        // El feneri, pil ve günlük başka bir sekmede durur.
        ItemGroupEvents.modifyEntriesEvent(
                class_7706.field_41060).register(e -> {
            // Each add appends, so these items appear in this order within the tab.
            e.method_45421(EL_FENERI);
            e.method_45421(PIL);
            e.method_45421(GUNLUK);
        });
    }
}
