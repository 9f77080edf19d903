/*
 * Custom network payload carrying a string yayin plus two int coordinates, x and z, in that order.
 */
package net.jalnetia.sinyal.ag;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.jalnetia.sinyal.Sinyal;

/** Taramada bulunan yayın ve konumu (x, z). */
public record TaramaPayload(String yayin, int x, int z) implements class_8710 {
    public static final class_8710.class_9154<TaramaPayload> ID = new class_8710.class_9154<>(Sinyal.id("v1/tarama"));
    /**
     * Writes yayin first, then x, then z; swapping the two int entries would swap the coordinates
     * on the receiving side.
     */
    public static final class_9139<class_9129, TaramaPayload> CODEC = class_9139.method_56436(
            class_9135.field_48554, TaramaPayload::yayin,
            class_9135.field_48550, TaramaPayload::x,
            class_9135.field_48550, TaramaPayload::z,
            TaramaPayload::new);

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
