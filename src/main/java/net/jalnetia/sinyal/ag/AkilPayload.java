/*
 * Carries an int and a string as one custom network payload under the id made by Sinyal.id. The
 * codec writes akil, then hava, and rebuilds the record from them in that same order.
 */
package net.jalnetia.sinyal.ag;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.jalnetia.sinyal.Sinyal;

/** Akıl paketi: akıl değeri ve hava. */
public record AkilPayload(int akil, String hava) implements class_8710 {
    public static final class_8710.class_9154<AkilPayload> ID = new class_8710.class_9154<>(Sinyal.id("v1/akil"));
    public static final class_9139<class_9129, AkilPayload> CODEC = class_9139.method_56435(
            class_9135.field_48550, AkilPayload::akil,
            class_9135.field_48554, AkilPayload::hava,
            AkilPayload::new);

    /**
     * Returns the shared ID so the networking layer can match this payload to its codec.
     */
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
