/*
 * Post-processes client fog in two places, and both run after vanilla finishes, so the changes
 * always start from vanilla's result. After method_42591 fills the fog data,
 * SinyalAtmosfer.sisUygula edits that same object. The colour returned by method_71654 is passed
 * through SinyalAtmosfer.renkUygula and replaced by what comes back.
 */
package net.jalnetia.sinyal.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11398;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_7285;
import net.minecraft.class_9779;
import net.jalnetia.sinyal.client.SinyalAtmosfer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Sis: vanilla sis verisini ve rengini SinyalAtmosfer üzerinden
 * değiştiriyoruz.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_11398.class)
public abstract class AtmosferikSisMixin {

    // Hesaplanan sis verisine atmosfer etkisini uygula.
    @Inject(method = "method_42591", at = @At("TAIL"))
    private void sinyal$sis(class_7285 veri, class_4184 kamera,
                            class_638 dunya, float gorusMesafesi, class_9779 sayac, CallbackInfo ci) {
        // At TAIL, veri already holds vanilla's values and is changed in place. The camera, world,
        // distance and counter parameters are not used.
        SinyalAtmosfer.sisUygula(veri);
    }

    // Sis rengini atmosfere göre değiştir.
    @Inject(method = "method_71654", at = @At("RETURN"), cancellable = true)
    private void sinyal$sisRengi(class_638 dunya, class_4184 kamera, int gorusMesafesi, float kare,
                                 CallbackInfoReturnable<Integer> cir) {
        // The vanilla colour integer goes in, and whatever renkUygula returns becomes the method's
        // result.
        cir.setReturnValue(SinyalAtmosfer.renkUygula(cir.getReturnValue()));
    }
}
