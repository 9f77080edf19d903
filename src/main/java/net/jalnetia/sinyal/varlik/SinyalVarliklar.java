/*
 * Registers the mod's seven entity types and five spawn eggs in the game registries as static
 * fields. kaydet then attaches default attributes to every type and adds the eggs to a creative
 * item group. Registration runs when the class is first initialized, in field order, so each key
 * exists before its type and each type before the egg that uses it. Calling kaydet triggers that
 * initialization, so the types are registered before attributes are bound to them.
 */
package net.jalnetia.sinyal.varlik;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.jalnetia.sinyal.Sinyal;

/** Mod varliklari: alanda dolasan siniflar ve onlari cagrilabilir kilan yumurtalar. */
public final class SinyalVarliklar {
    private SinyalVarliklar() {}

    // --- Golge ---
    public static final class_5321<class_1299<?>> GOLGE_ANAHTAR =
            class_5321.method_29179(class_7924.field_41266, Sinyal.id("golge"));
    /**
     * 0.6 by 1.8 in size, tracked within 10 chunks, not summonable and fire immune.
     */
    public static final class_1299<GolgeVarligi> GOLGE = class_2378.method_39197(class_7923.field_41177,
            GOLGE_ANAHTAR,
            class_1299.class_1300.method_5903(GolgeVarligi::new, class_1311.field_17715)
                    .method_17687(0.6F, 1.8F).method_27299(10).method_5904()
                    .method_19947().method_5905(GOLGE_ANAHTAR));

    // --- Yanki ---
    public static final class_5321<class_1299<?>> YANKI_ANAHTAR =
            class_5321.method_29179(class_7924.field_41266, Sinyal.id("yanki"));
    /**
     * The same settings as GOLGE but with a wider 0.9 body.
     */
    public static final class_1299<YankiVarligi> YANKI = class_2378.method_39197(class_7923.field_41177,
            YANKI_ANAHTAR,
            class_1299.class_1300.method_5903(YankiVarligi::new, class_1311.field_17715)
                    .method_17687(0.9F, 1.75F).method_27299(10).method_5904()
                    .method_19947().method_5905(YANKI_ANAHTAR));

    // --- Deniz Bedeni ---
    public static final class_5321<class_1299<?>> BEDEN_ANAHTAR =
            class_5321.method_29179(class_7924.field_41266, Sinyal.id("deniz"));
    /**
     * The one tall body with an explicit eye height of 2.6. Unlike GOLGE, YANKI and KOSAN, it is
     * not marked unsummonable.
     */
    public static final class_1299<DenizBedeni> BEDEN = class_2378.method_39197(class_7923.field_41177,
            BEDEN_ANAHTAR,
            class_1299.class_1300.method_5903(DenizBedeni::new, class_1311.field_17715)
                    .method_17687(1.1F, 3.1F).method_55687(2.6F).method_27299(10)
                    .method_19947().method_5905(BEDEN_ANAHTAR));

    // --- Sizinti ---
    public static final class_5321<class_1299<?>> SIZINTI_ANAHTAR =
            class_5321.method_29179(class_7924.field_41266, Sinyal.id("sizinti"));
    /**
     * A flat, monster-group creature with a shorter tracking range of 8 and no fire immunity.
     */
    public static final class_1299<SizintiVarligi> SIZINTI = class_2378.method_39197(class_7923.field_41177,
            SIZINTI_ANAHTAR,
            class_1299.class_1300.method_5903(SizintiVarligi::new, class_1311.field_6302)
                    .method_17687(0.8F, 0.4F).method_27299(8).method_5905(SIZINTI_ANAHTAR));

    // --- Sesbas ---
    public static final class_5321<class_1299<?>> SESBAS_ANAHTAR =
            class_5321.method_29179(class_7924.field_41266, Sinyal.id("sesbas"));
    /**
     * A monster-group creature that is fire immune and can be summoned.
     */
    public static final class_1299<SesbasVarligi> SESBAS = class_2378.method_39197(class_7923.field_41177,
            SESBAS_ANAHTAR,
            class_1299.class_1300.method_5903(SesbasVarligi::new, class_1311.field_6302)
                    .method_17687(0.9F, 1.3F).method_27299(10).method_19947()
                    .method_5905(SESBAS_ANAHTAR));

    // --- Taklitci ---
    public static final class_5321<class_1299<?>> TAKLITCI_ANAHTAR =
            class_5321.method_29179(class_7924.field_41266, Sinyal.id("taklitci"));
    /**
     * A monster-group creature with neither fire immunity nor a summon block.
     */
    public static final class_1299<TaklitciVarligi> TAKLITCI = class_2378.method_39197(class_7923.field_41177,
            TAKLITCI_ANAHTAR,
            class_1299.class_1300.method_5903(TaklitciVarligi::new, class_1311.field_6302)
                    .method_17687(0.6F, 1.8F).method_27299(10)
                    .method_5905(TAKLITCI_ANAHTAR));

    // --- Kosan ---
    public static final class_5321<class_1299<?>> KOSAN_ANAHTAR =
            class_5321.method_29179(class_7924.field_41266, Sinyal.id("kosan"));
    /**
     * A tall runner with a 2.1 eye height, tracked within 12 chunks, the widest range here.
     */
    public static final class_1299<KosanVarligi> KOSAN = class_2378.method_39197(class_7923.field_41177,
            KOSAN_ANAHTAR,
            class_1299.class_1300.method_5903(KosanVarligi::new, class_1311.field_17715)
                    .method_17687(0.7F, 2.3F).method_55687(2.1F).method_27299(12).method_5904()
                    .method_19947().method_5905(KOSAN_ANAHTAR));

    // --- Yumurtalar (cagri yollari; creative envanterde gorunurler) ---
    public static final class_1792 SIZINTI_YUMURTA = yumurta("sizinti_spawn_egg", SIZINTI);
    public static final class_1792 SESBAS_YUMURTA = yumurta("sesbas_spawn_egg", SESBAS);
    public static final class_1792 TAKLITCI_YUMURTA = yumurta("taklitci_spawn_egg", TAKLITCI);
    public static final class_1792 YANKI_YUMURTA = yumurta("yanki_spawn_egg", YANKI);
    public static final class_1792 KOSAN_YUMURTA = yumurta("kosan_spawn_egg", KOSAN);

    /**
     * Builds an item key from the name and registers a spawn egg item whose settings carry that
     * key and the entity type.
     */
    private static class_1792 yumurta(String ad, class_1299<?> tur) {
        class_5321<class_1792> k = class_5321.method_29179(class_7924.field_41197, Sinyal.id(ad));
        return class_2378.method_39197(class_7923.field_41178, k,
                new class_1826(new class_1792.class_1793().method_63686(k).method_72499(tur)));
    }

    /**
     * Every type needs default attributes registered; each one takes the builder from its class's
     * ozellikler.
     */
    public static void kaydet() {
        FabricDefaultAttributeRegistry.register(GOLGE, GolgeVarligi.ozellikler());
        FabricDefaultAttributeRegistry.register(YANKI, YankiVarligi.ozellikler());
        FabricDefaultAttributeRegistry.register(BEDEN, DenizBedeni.ozellikler());
        FabricDefaultAttributeRegistry.register(SIZINTI, SizintiVarligi.ozellikler());
        FabricDefaultAttributeRegistry.register(SESBAS, SesbasVarligi.ozellikler());
        FabricDefaultAttributeRegistry.register(TAKLITCI, TaklitciVarligi.ozellikler());
        FabricDefaultAttributeRegistry.register(KOSAN, KosanVarligi.ozellikler());
        // The listener adds the eggs whenever that group's entries are built, in the order
        // written.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(grup -> {
            grup.method_45421(SIZINTI_YUMURTA);
            grup.method_45421(SESBAS_YUMURTA);
            grup.method_45421(TAKLITCI_YUMURTA);
            grup.method_45421(YANKI_YUMURTA);
            grup.method_45421(KOSAN_YUMURTA);
        });
    }
}
