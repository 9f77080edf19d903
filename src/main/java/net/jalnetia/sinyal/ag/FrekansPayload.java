/*
 * Custom network payload carrying one int channel number, kanal, through a one-field tuple codec.
 */
package net.jalnetia.sinyal.ag;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.jalnetia.sinyal.Sinyal;

/** Frekans kanalını taşır. */
public record FrekansPayload(int kanal) implements class_8710 {

    public static final class_8710.class_9154<FrekansPayload> ID = new class_8710.class_9154<>(Sinyal.id("v3/frekans"));
    /**
     * Writes only kanal, and the constructor rebuilds the record from it on the receiving side.
     */
    public static final class_9139<class_9129, FrekansPayload> CODEC = class_9139.method_56434(
            class_9135.field_48550, FrekansPayload::kanal,
            FrekansPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
