/*
 * Custom network payload pairing a dugum string with a cevap string, written in that order by a
 * two-field tuple codec.
 */
package net.jalnetia.sinyal.ag;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.jalnetia.sinyal.Sinyal;

/** Bir düğüme verilen yanıt. */
public record CevapPayload(String dugum, String cevap) implements class_8710 {
    public static final class_8710.class_9154<CevapPayload> ID = new class_8710.class_9154<>(Sinyal.id("v3/cevap"));
    /**
     * Both fields are strings, so if this order differed from the record's, the receiver would
     * silently mix up the node and the answer.
     */
    public static final class_9139<class_9129, CevapPayload> CODEC = class_9139.method_56435(
            class_9135.field_48554, CevapPayload::dugum,
            class_9135.field_48554, CevapPayload::cevap,
            CevapPayload::new);

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
