/*
 * Custom network payload that sends every journal entry as one string, girdiler, through a
 * one-field tuple codec.
 */
package net.jalnetia.sinyal.ag;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.jalnetia.sinyal.Sinyal;

/** Günlük girdilerini taşır. */
public record GunlukPayload(String girdiler) implements class_8710 {

    public static final class_8710.class_9154<GunlukPayload> ID = new class_8710.class_9154<>(Sinyal.id("v1/gunluk"));
    /**
     * The whole entry list travels as a single string, so any splitting is left to whoever sends
     * or reads it.
     */
    public static final class_9139<class_9129, GunlukPayload> CODEC = class_9139.method_56434(
            class_9135.field_48554, GunlukPayload::girdiler,
            GunlukPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
