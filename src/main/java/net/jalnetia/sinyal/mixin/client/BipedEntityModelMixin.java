/*
 * Reposes the model's arm parts after method_17087 finishes, using two TAIL hooks on that method.
 * One points an arm along field_3398's angles when that side's stack is a lit EL_FENERI. The other
 * swings any arm holding a radio, or an empty arm when a radio is held, to a fixed forward pose.
 * Both leave vanilla's pose alone when field_53412 or field_53411 is set. Both write the same
 * fields, so where both apply, whichever runs later sets the final angles.
 */
package net.jalnetia.sinyal.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10034;
import net.minecraft.class_1799;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.jalnetia.sinyal.blok.ElFeneriEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.client.RadyoTutma;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Oyuncu modeli: yanan feneri tutan kol bakış yönüne uzanıyor; elinde
 *  radyosu olanın kolları önünde. */
@Environment(EnvType.CLIENT)
@Mixin(class_572.class)
public abstract class BipedEntityModelMixin {

    /**
     * This part is posed from field_63601, the stack the code treats as the right side (sag).
     */
    @Shadow @Final public class_630 field_3401;
    @Shadow @Final public class_630 field_27433;
    /**
     * This part's pitch and yaw are copied, with offsets, onto a lantern-holding arm.
     */
    @Shadow @Final public class_630 field_3398;

    @Inject(method = "method_17087(Lnet/minecraft/class_10034;)V", at = @At("TAIL"))
    private void sinyal$fenerKolu(class_10034 durum, CallbackInfo ci) {
        // Either flag on the render state keeps vanilla's arm pose.
        if (durum.field_53412 || durum.field_53411) return;
        // Kol, başın eğimini izleyerek ileri uzanıyor.
        if (aktif(durum.field_63601)) {
            // The pitch is field_3398's pitch minus 1.5707964 (π/2), so a level value of 0 gives
            // −1.5707964. The yaw is offset by −0.1 here and +0.1 on the other arm so the two
            // sides mirror, and the roll is zeroed.
            field_3401.field_3654 = field_3398.field_3654 - 1.5707964f;
            field_3401.field_3675 = field_3398.field_3675 - 0.1f;
            field_3401.field_3674 = 0f;
        }
        if (aktif(durum.field_63602)) {
            field_27433.field_3654 = field_3398.field_3654 - 1.5707964f;
            field_27433.field_3675 = field_3398.field_3675 + 0.1f;
            field_27433.field_3674 = 0f;
        }
    }

    /** Yanan el feneri mi. */
    private static boolean aktif(class_1799 yigin) {
        // Returns false for a null stack, for another item, and for an EL_FENERI that
        // ElFeneriEsyasi.acik reports as off.
        return yigin != null && yigin.method_31574(SinyalBloklari.EL_FENERI)
                && ElFeneriEsyasi.acik(yigin);
    }

    @Inject(method = "method_17087(Lnet/minecraft/class_10034;)V", at = @At("TAIL"))
    private void sinyal$radyoKollari(class_10034 durum, CallbackInfo ci) {
        boolean sagRadyo = RadyoTutma.radyo(durum.field_63601);
        boolean solRadyo = RadyoTutma.radyo(durum.field_63602);
        // With no radio in either hand, the pose set before this hook stays as it is.
        if (!sagRadyo && !solRadyo) return;
        if (durum.field_53412 || durum.field_53411) return;
        // kos dips the arms while field_63604 is positive. At 0.5, sin(0.5π) = 1, so kos is −0.4
        // and the pitch becomes −1.35. At 0 or below, kos is 0.
        float kos = durum.field_63604 > 0 ? -0.4f * (float) Math.sin(durum.field_63604 * Math.PI) : 0f;
        // Radyo tutan ya da boş olan kol öne geliyor.
        boolean sag = sagRadyo || durum.field_63601 == null || durum.field_63601.method_7960();
        boolean sol = solRadyo || durum.field_63602 == null || durum.field_63602.method_7960();
        // Both arms get pitch −0.95 plus kos, yaw ±0.38 mirrored and roll 0.
        if (sag) { field_3401.field_3654 = -0.95f + kos; field_3401.field_3675 = -0.38f; field_3401.field_3674 = 0f; }
        if (sol) { field_27433.field_3654 = -0.95f + kos; field_27433.field_3675 = 0.38f; field_27433.field_3674 = 0f; }
    }
}
