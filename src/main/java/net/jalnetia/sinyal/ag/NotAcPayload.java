/*
 * Custom network payload carrying one note id string. NotEsyasi sends it after a known note is
 * read.
 */
package net.jalnetia.sinyal.ag;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.jalnetia.sinyal.Sinyal;

/** Açılacak notun kimliği. */
public record NotAcPayload(String not) implements class_8710 {
    public static final class_8710.class_9154<NotAcPayload> ID = new class_8710.class_9154<>(Sinyal.id("v3/not_ac"));
    /**
     * Writes only the not string, and the constructor rebuilds the record from it.
     */
    public static final class_9139<class_9129, NotAcPayload> CODEC = class_9139.method_56434(
            class_9135.field_48554, NotAcPayload::not,
            NotAcPayload::new);

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
