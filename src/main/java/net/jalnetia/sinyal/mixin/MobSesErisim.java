/*
 * Exposes class_1308's method_5994 as sinyal$ortamSesi, so other code can cast a mob to this
 * interface and get its class_3414 sound.
 */
package net.jalnetia.sinyal.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_3414;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Moblara ambient sesi çağırtmak için invoker. */
@Mixin(class_1308.class)
public interface MobSesErisim {
    @Invoker("method_5994") class_3414 sinyal$ortamSesi();
}
