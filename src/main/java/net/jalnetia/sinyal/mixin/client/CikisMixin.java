/*
 * Intercepts method_73360 on the client at its head. When every condition holds, it cancels the
 * call and opens DorduncuDuvar.GitmeEkrani with the same text instead. It proceeds only if
 * DorduncuDuvar.izin is false, the dorduncuDuvar setting is on, the current screen (field_1755) is
 * a class_433 and SinyalAtmosfer reports that the story has started.
 */
package net.jalnetia.sinyal.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_433;
import net.jalnetia.sinyal.client.DorduncuDuvar;
import net.jalnetia.sinyal.client.SinyalAtmosfer;
import net.jalnetia.sinyal.client.SinyalAyarlar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Dördüncü duvar: hikaye başladıktan sonra oyun menüsünden çıkış
 * denemesi iptal edilip GitmeEkrani açılıyor.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class CikisMixin {

    @Inject(method = "method_73360(Lnet/minecraft/class_2561;)V", at = @At("HEAD"), cancellable = true)
    private void sinyal$gitme(class_2561 yazi, CallbackInfo ci) {
        class_310 self = (class_310) (Object) this;
        // izin set to true lets the call through unchanged, and so does the setting being off.
        if (DorduncuDuvar.izin || !SinyalAyarlar.dorduncuDuvar) return;
        // Any other open screen, or none, leaves the original behaviour in place.
        if (!(self.field_1755 instanceof class_433)) return;
        if (!SinyalAtmosfer.hikayeBasladi()) return;
        // Cancelling at HEAD means the original body never runs, and the text it received goes to
        // the new screen instead.
        ci.cancel();
        self.method_1507(new DorduncuDuvar.GitmeEkrani(yazi));
    }
}
