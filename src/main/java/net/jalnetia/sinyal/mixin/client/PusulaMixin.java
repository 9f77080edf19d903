/*
 * Intercepts the compass angle computation at its head. When method_65646 returns field_55391 and
 * PusulaTakip.hedef() gives a position, the angle toward that position is returned and vanilla is
 * skipped. Another kind, a null target, or a missing world or context lets vanilla compute as
 * usual.
 */
package net.jalnetia.sinyal.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10473;
import net.minecraft.class_11566;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_638;
import net.jalnetia.sinyal.client.PusulaTakip;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Pusula: PusulaTakip bir hedef verdiğinde iğne o hedefi gösteriyor.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_10473.class)
public abstract class PusulaMixin {

    @Shadow private float method_65650(class_11566 baglam, long zaman, class_2338 hedef) { throw new AssertionError(); }
    @Shadow protected abstract class_10473.class_10474 method_65646();

    @Inject(method = "method_65654", at = @At("HEAD"), cancellable = true)
    private void sinyal$izleyen(class_1799 yigin, class_638 dunya, int tohum, class_11566 baglam, CallbackInfoReturnable<Float> cir) {
        // dunya and baglam are checked here because both are passed to method_65650 below.
        if (method_65646() != class_10473.class_10474.field_55391 || dunya == null || baglam == null) return;
        class_2338 hedef = PusulaTakip.hedef();
        // Reuses vanilla's own angle helper, with the world's method_75260 value as the time
        // argument.
        if (hedef != null) cir.setReturnValue(method_65650(baglam, dunya.method_75260(), hedef));
    }
}
