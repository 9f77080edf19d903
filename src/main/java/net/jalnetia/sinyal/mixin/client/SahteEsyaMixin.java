/*
 * After each slot draws, paints the item from AkilIstemci.sahte into empty slots whose inventory
 * is a class_1661, looked up by the slot's method_34266 index. When method_2387 reports the mouse
 * over that slot, the code calls AkilIstemci.sahteSil for that index instead of drawing.
 */
package net.jalnetia.sinyal.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.jalnetia.sinyal.client.AkilIstemci;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Sahte eşya: oyuncu envanterinin boş bölmelerine AkilIstemci'nin verdiği
 * sahte eşya çiziliyor; fare bölmenin üstüne gelince eşya siliniyor.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class SahteEsyaMixin {

    @Inject(method = "method_2385", at = @At("TAIL"))
    private void sinyal$sahte(class_332 ctx, class_1735 slot, int fareX, int fareY, CallbackInfo ci) {
        // Filled slots and slots from other inventories are left alone, so a fake item is drawn
        // only where the real stack is empty.
        if (!(slot.field_7871 instanceof class_1661) || !slot.method_7677().method_7960()) return; // sadece oyuncunun boş bölmeleri
        class_1799 sahte = AkilIstemci.sahte(slot.method_34266());
        // null means there is no fake item for this index.
        if (sahte == null) return;
        // The mouse check comes before drawing, so a hovered slot shows nothing on that frame.
        if (method_2387(slot, fareX, fareY)) {
            AkilIstemci.sahteSil(slot.method_34266()); // kaybolsun
            return;
        }
        // Drawn at the slot's field_7873 and field_7872 coordinates, after vanilla's own slot
        // drawing.
        ctx.method_51427(sahte, slot.field_7873, slot.field_7872);
    }

    /**
     * Vanilla's test of a point against the slot; the int mouse coordinates widen to double.
     */
    @Shadow private boolean method_2387(class_1735 slot, double x, double y) { throw new AssertionError(); }
}
