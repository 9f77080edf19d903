/*
 * Block that switches its LIT property on and off through self-rescheduling block ticks and starts
 * out lit. The first tick is scheduled when the block is added on the server. Each scheduled tick
 * flips LIT and schedules the next one, so the cycle keeps going only while every tick
 * reschedules. On the client, a lit lamp sometimes gives off a particle.
 */
package net.jalnetia.sinyal.blok;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Anten Lambası — SURE tikte bir yanar-söner; yanarken arada duman çıkarır.
 */
public class AntenLambasi extends class_2248 {

    public static final class_2746 LIT = class_2741.field_12548;

    /**
     * Outline box in sixteenths of a block: 6 wide, 9 tall and 6 deep, centred on the block's x
     * and z.
     */
    private static final class_265 SEKIL = class_2248.method_9541(5, 0, 5, 11, 9, 11);
    /**
     * Delay between flips in ticks: 30 ticks lit plus 30 ticks dark gives a 60-tick cycle.
     */
    private static final int SURE = 30;

    public AntenLambasi(class_4970.class_2251 ayarlar) {
        super(ayarlar);
        // The default state is lit, so a freshly placed lamp starts on.
        method_9590(method_9564().method_11657(LIT, true));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // LIT must be registered here before the constructor or the tick code can read or set it.
        builder.method_11667(LIT);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SEKIL;
    }

    @Override
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // Ticks are scheduled only on the server world; the client copy gets its state changes
        // from the server.
        if (!world.method_8608()) {
            world.method_64310(pos, this, SURE);
        }
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Yanıp söner ve bir sonraki tiki kurar.
        world.method_8652(pos, state.method_11657(LIT, !state.method_11654(LIT)), 2);
        // Without this reschedule the lamp would stop after one flip.
        world.method_64310(pos, this, SURE);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Happens on about one random display tick in three, and only while lit. The particle
        // starts at the block's centre, 0.45 above its base, and drifts slowly upward.
        if (state.method_11654(LIT) && random.method_43048(3) == 0) {
            world.method_8406(class_2398.field_22246,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.45, pos.method_10260() + 0.5, 0.0, 0.01, 0.0);
        }
    }
}
