/*
 * Replaces the call that draws the entity inside the inventory screen, so the point it looks at
 * can slide from the mouse toward the centre of the drawing box. The blend factor comes from
 * EnvanterKorkusu.bakis(). Once that factor reaches 1, EnvanterKorkusu.yuzCiz draws at the same
 * centre.
 */
package net.jalnetia.sinyal.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.jalnetia.sinyal.client.EnvanterKorkusu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Envanter: oyuncu modelinin bakışı, EnvanterKorkusu.bakis() oranında
 * fareden kutunun ortasına kayıyor; tam kayınca yüz çiziliyor.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public abstract class EnvanterMixin {

    @Redirect(method = "method_2389", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_490;method_2486(Lnet/minecraft/class_332;IIIIIFFFLnet/minecraft/class_1309;)V"))
    private void sinyal$bak(class_332 ctx, int x1, int y1, int x2, int y2, int boyut, float olcek, float fareX, float fareY, class_1309 varlik) {
        // Called on every redirected draw, with this screen, before bakis() is read.
        EnvanterKorkusu.ekranAcildi(this);
        // f and g are the midpoint of the box, which is where the look target ends up when b is 1.
        float f = (x1 + x2) / 2f;
        float g = (y1 + y2) / 2f;
        float b = EnvanterKorkusu.bakis();
        // Linear blend: b = 0 keeps the mouse and b = 1 uses the centre. For a box spanning x 10
        // to 60, f is 35, and with fareX = 100 and b = 0.5 the target x is 67.5.
        class_490.method_2486(ctx, x1, y1, x2, y2, boyut, olcek,
                fareX + (f - fareX) * b, fareY + (g - fareY) * b, varlik);
        // Only when b is at least 1 is the face drawn, after the entity draw.
        if (b >= 1f) EnvanterKorkusu.yuzCiz(ctx, f, g);
    }
}
