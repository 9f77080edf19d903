/*
 * Custom network payload carrying three boolean settings. The codec writes them in record order
 * and rebuilds the record with its constructor.
 */
package net.jalnetia.sinyal.ag;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.jalnetia.sinyal.Sinyal;

/** Oyuncunun jumpscare / hayvan / evcil ayarları. */
public record AyarPayload(boolean jumpscare, boolean hayvan, boolean evcil) implements class_8710 {

    public static final class_8710.class_9154<AyarPayload> ID = new class_8710.class_9154<>(Sinyal.id("v1/ayar"));
    /**
     * All three fields share one boolean codec, so swapping two entries would swap the settings on
     * the other side without any error.
     */
    public static final class_9139<class_9129, AyarPayload> CODEC = class_9139.method_56436(
            class_9135.field_48547, AyarPayload::jumpscare,
            class_9135.field_48547, AyarPayload::hayvan,
            class_9135.field_48547, AyarPayload::evcil,
            AyarPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
