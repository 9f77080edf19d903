/*
 * Custom network payload that carries a single string, tur, encoded and decoded by a one-field
 * tuple codec.
 */
package net.jalnetia.sinyal.ag;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.jalnetia.sinyal.Sinyal;

/** Ani korku anı; türü taşır. */
public record AniKorkuPayload(String tur) implements class_8710 {

    public static final class_8710.class_9154<AniKorkuPayload> ID = new class_8710.class_9154<>(Sinyal.id("v1/ani"));
    /**
     * Reads and writes only the tur string, so changing the record's fields means changing this
     * codec too.
     */
    public static final class_9139<class_9129, AniKorkuPayload> CODEC = class_9139.method_56434(
            class_9135.field_48554, AniKorkuPayload::tur,
            AniKorkuPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
