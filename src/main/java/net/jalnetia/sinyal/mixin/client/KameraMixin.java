/*
 * After method_19321 finishes, overrides the camera pitch in first person while
 * YatakKorkusu.aktif() holds, and keeps the current yaw.
 */
package net.jalnetia.sinyal.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_4184;
import net.jalnetia.sinyal.client.YatakKorkusu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Yatak korkusu: etkin olduğunda birinci şahıs kameranın eğimi
 * YatakKorkusu.egim() ile değiştiriliyor.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class KameraMixin {

    /**
     * method_19325 takes both angles, so method_19330 supplies the current yaw and only the pitch
     * changes.
     */
    @Shadow protected abstract void method_19325(float yaw, float egim);
    @Shadow public abstract float method_19330();

    @Inject(method = "method_19321", at = @At("TAIL"))
    private void sinyal$tavan(class_1937 dunya, class_1297 odak, boolean ucuncu, boolean ters, float kare, CallbackInfo ci) {
        // The third-person flag ucuncu and an inactive state both skip the override; ters is not
        // checked.
        if (!YatakKorkusu.aktif() || ucuncu) return; // yalnız birinci şahısta
        // Running at TAIL means this overwrites the pitch vanilla has just set, passing the frame
        // fraction kare to YatakKorkusu.egim.
        method_19325(method_19330(), YatakKorkusu.egim(kare));
    }
}
