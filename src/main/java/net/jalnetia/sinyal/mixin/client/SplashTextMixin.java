/*
 * Injects at the start of method_18174 in class_4008. When AnaMenuYazisi.yazi() gives a non-null
 * text, the call is cancelled and returns a new class_8519 wrapping that text. On null, the
 * original method runs unchanged.
 */
package net.jalnetia.sinyal.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4008;
import net.minecraft.class_8519;
import net.jalnetia.sinyal.client.AnaMenuYazisi;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Ana menü karşılama mesajını (splash text), varsa özel Sinyal yazısıyla değiştirir. */
@Environment(EnvType.CLIENT)
@Mixin(class_4008.class)
public abstract class SplashTextMixin {

    @Inject(method = "method_18174", at = @At("HEAD"), cancellable = true)
    private void sinyal$denizYazisi(CallbackInfoReturnable<class_8519> cir) {
        // The text is asked for on every call, so a change in what yazi() returns shows on the
        // next run.
        class_2561 yazi = AnaMenuYazisi.yazi();
        if (yazi != null) cir.setReturnValue(new class_8519(yazi));
    }
}
