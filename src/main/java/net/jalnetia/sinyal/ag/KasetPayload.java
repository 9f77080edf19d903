/*
 * Custom network payload carrying one tape id string. KasetEsyasi sends it after a tape is used.
 */
package net.jalnetia.sinyal.ag;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.jalnetia.sinyal.Sinyal;

/** Takılan kasetin kimliği. */
public record KasetPayload(String kaset) implements class_8710 {
    public static final class_8710.class_9154<KasetPayload> ID = new class_8710.class_9154<>(Sinyal.id("v1/kaset"));
    /**
     * Writes only the kaset string, and the constructor rebuilds the record from it.
     */
    public static final class_9139<class_9129, KasetPayload> CODEC = class_9139.method_56434(
            class_9135.field_48554, KasetPayload::kaset,
            KasetPayload::new);

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
