/*
 * Draws an extra label on a world-list entry after the entry's own render finishes. An entry gets
 * the label only when the dorduncuDuvar setting is on and DorduncuDuvar.isaretli accepts the value
 * read from the entry's method_73463().method_248(). The label is the menu.sinyal.bekliyor
 * translation key styled with field_1056, drawn right-aligned inside the row in a fixed colour.
 */
package net.jalnetia.sinyal.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_528;
import net.jalnetia.sinyal.client.DorduncuDuvar;
import net.jalnetia.sinyal.client.SinyalAyarlar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Dünya listesi: işaretli dünyaların satırına "bekliyor" yazısı çiziliyor.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_528.class_4272.class)
public abstract class DunyaListesiMixin {

    @Inject(method = "method_25343", at = @At("TAIL"))
    private void sinyal$bekliyor(class_332 ctx, int fareX, int fareY, boolean ustunde, float delta, CallbackInfo ci) {
        class_528.class_4272 giris = (class_528.class_4272) (Object) this;
        // Testing the setting first skips the isaretli lookup entirely when the feature is off.
        if (!SinyalAyarlar.dorduncuDuvar || !DorduncuDuvar.isaretli(giris.method_73463().method_248())) return;
        // The client's font renderer both measures the label and draws it. x is method_73389()
        // minus the width minus 4, so an edge at 300 with a 40-pixel label starts drawing at 256.
        // y is method_73382() plus 1.
        class_327 tr = class_310.method_1551().field_1772;
        // method_43471 builds the label from a key, so the words shown come from the language
        // files.
        class_2561 t = class_2561.method_43471("menu.sinyal.bekliyor").method_27692(class_124.field_1056);
        // satırın sağ kenarına, gölgesiz
        ctx.method_51439(tr, t, giris.method_73389() - tr.method_27525(t) - 4,
                giris.method_73382() + 1, 0xFF2A8F80, false);
    }
}
