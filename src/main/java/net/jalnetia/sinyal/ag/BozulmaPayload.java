/*
 * Custom network payload carrying one int, deger, through a one-field tuple codec keyed by ID.
 */
package net.jalnetia.sinyal.ag;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.jalnetia.sinyal.Sinyal;

/** Bozulma değerini taşır. */
public record BozulmaPayload(int deger) implements class_8710 {

    public static final class_8710.class_9154<BozulmaPayload> ID = new class_8710.class_9154<>(Sinyal.id("v1/bozulma"));
    /**
     * Writes only deger, and the constructor rebuilds the record from it on the receiving side.
     */
    public static final class_9139<class_9129, BozulmaPayload> CODEC = class_9139.method_56434(
            class_9135.field_48550, BozulmaPayload::deger,
            BozulmaPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
