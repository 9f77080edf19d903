/*
 * Takes over the first-person drawing of the main-hand item when it is a radio and the off hand is
 * empty, cancelling vanilla's method_3228 for that hand. All transforms stay inside one push/pop
 * pair on the matrix stack. Within it, the code applies a swing offset from sallanma, then lifts
 * and tilts by the factor from method_3227. It draws both arms through method_3216 unless
 * method_5767 reports true. Finally it rotates and scales, then draws the stack with method_3233.
 */
package net.jalnetia.sinyal.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.jalnetia.sinyal.client.RadyoTutma;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Birinci şahıs radyo: ana elde radyo varken ve diğer el boşken radyo iki
 * kolla önde tutuluyor.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public abstract class HeldItemRendererMixin {

    /**
     * Shadows of vanilla's helpers, so the replacement reuses vanilla's pitch factor, arm drawing
     * and item drawing.
     */
    @Shadow protected abstract float method_3227(float egim);
    @Shadow protected abstract void method_3216(class_4587 matris, class_11659 kuyruk, int seviye, class_1306 kol);
    @Shadow public abstract void method_3233(class_1309 varlik, class_1799 yigin, class_811 baglam, class_4587 matris, class_11659 kuyruk, int seviye);

    @Inject(method = "method_3228", at = @At("HEAD"), cancellable = true)
    private void sinyal$radyoyuIkiElleTut(class_742 oyuncu, float tickProgress, float pitch, class_1268 el, float sallanma, class_1799 yigin, float kusanma, class_4587 m, class_11659 kuyruk, int isik, CallbackInfo ci) {
        // Every other case falls through to vanilla, including an off-hand radio and a main-hand
        // radio with something in the off hand.
        if (el != class_1268.field_5808 || !RadyoTutma.radyo(yigin)
                || !oyuncu.method_6079().method_7960()) return; // diğer el doluysa normal tutuş
        // Once cancelled, vanilla draws nothing for this hand, so the code below must do all of
        // the drawing.
        ci.cancel();
        // This push is matched by the final pop, so none of these transforms reach later drawing.
        m.method_22903();
        // kok is the square root of sallanma. For sallanma 0.25, kok is 0.5, g is −0.2·sin(0.25π)
        // ≈ −0.141 and h is −0.4·sin(0.5π) = −0.4, giving a translation of (0, 0.0707, −0.4).
        float kok = class_3532.method_15355(sallanma);
        float g = -0.2f * class_3532.method_15374(sallanma * Math.PI);
        float h = -0.4f * class_3532.method_15374(kok * Math.PI);
        m.method_46416(0, -g / 2, h);
        // aci scales both the lift (−0.5 per unit) and the tilt (−85° per unit), while kusanma
        // lowers the item by 1.2 per unit.
        float aci = method_3227(pitch);
        m.method_46416(0, 0.04f + kusanma * -1.2f + aci * -0.5f, -0.72f);
        m.method_22907(class_7833.field_40714.rotationDegrees(aci * -85f));
        // The arms get their own push/pop with a 90° turn, so that turn does not reach the radio
        // drawn afterwards.
        if (!oyuncu.method_5767()) {
            // iki kol
            m.method_22903();
            m.method_22907(class_7833.field_40716.rotationDegrees(90f));
            method_3216(m, kuyruk, isik, class_1306.field_6183);
            method_3216(m, kuyruk, isik, class_1306.field_6182);
            m.method_22909();
        }
        // Rocks the radio by up to 20°, using the same sine of kok as h.
        m.method_22907(class_7833.field_40714.rotationDegrees(
                class_3532.method_15374(kok * Math.PI) * 20f));
        m.method_46416(0, 0.02f, 0.05f);
        m.method_22907(class_7833.field_40716.rotationDegrees(180f));
        m.method_22907(class_7833.field_40714.rotationDegrees(-12f));
        // Scales the item to 80% on all three axes.
        m.method_22905(0.8f, 0.8f, 0.8f);
        // The item is drawn with context field_4315 and the same matrix, queue and light value as
        // the arms.
        method_3233(oyuncu, yigin, class_811.field_4315, m, kuyruk, isik);
        m.method_22909();
    }
}
