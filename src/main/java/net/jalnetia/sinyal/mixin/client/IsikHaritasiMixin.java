/*
 * Raises the darkness factor returned by method_42596 to SinyalAtmosfer.karanlik() whenever that
 * value is larger, and never lowers it.
 */
package net.jalnetia.sinyal.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_765;
import net.jalnetia.sinyal.client.SinyalAtmosfer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Işık haritası: karanlık etkisi, SinyalAtmosfer'in değeri daha büyükse
 * onunla değiştiriliyor.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_765.class)
public abstract class IsikHaritasiMixin {

    @Inject(method = "method_42596", at = @At("RETURN"), cancellable = true)
    private void sinyal$karanlik(class_1309 varlik, float etki, float kare, CallbackInfoReturnable<Float> cir) {
        float bizim = SinyalAtmosfer.karanlik();
        // Keeps the larger value: vanilla 0.6 with atmosphere 0.3 stays 0.6, while vanilla 0.2
        // with atmosphere 0.5 becomes 0.5.
        if (bizim > cir.getReturnValue()) cir.setReturnValue(bizim);
    }
}
