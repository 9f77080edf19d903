/*
 * Adjusts client sound values by rewriting the results of two class_1140 methods, each time
 * starting from vanilla's result. For method_4853, while HavaIstemci.sessiz() holds,
 * minecraft-namespace paths beginning with entity. return 0, except player, generic, item and
 * experience paths. Otherwise, sinyal-namespace sounds are multiplied by SinyalAyarlar.carpan for
 * their path. For method_4849, every result is multiplied by AkilIstemci.perdeCarpani().
 */
package net.jalnetia.sinyal.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.jalnetia.sinyal.client.AkilIstemci;
import net.jalnetia.sinyal.client.HavaIstemci;
import net.jalnetia.sinyal.client.SinyalAyarlar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Ses seviyesi: "sinyal" seslerine ayarlardaki çarpan uygulanıyor; hava
 * sessizken vanilla varlık sesleri susturuluyor.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1140.class)
public abstract class SesSeviyesiMixin {

    @Inject(method = "method_4853(Lnet/minecraft/class_1113;)F", at = @At("RETURN"), cancellable = true)
    private void sinyal$ses(class_1113 ses, CallbackInfoReturnable<Float> cir) {
        // Without a sound or its identifier, vanilla's result stands.
        if (ses == null || ses.method_4775() == null) return;
        // entity.zombie.ambient is muted, while entity.player.hurt and entity.item.pickup are not;
        // any other namespace never matches.
        if (HavaIstemci.sessiz() && "minecraft".equals(ses.method_4775().method_12836())
                && ses.method_4775().method_12832().startsWith("entity.")
                && !ses.method_4775().method_12832().startsWith("entity.player")
                // genel, eşya ve deneyim sesleri susturulmuyor
                && !ses.method_4775().method_12832().startsWith("entity.generic")
                && !ses.method_4775().method_12832().startsWith("entity.item")
                && !ses.method_4775().method_12832().startsWith("entity.experience")) {
            // The return skips the sinyal multiplier below, although a minecraft sound would not
            // reach it anyway.
            cir.setReturnValue(0f);
            return;
        }
        if (!"sinyal".equals(ses.method_4775().method_12836())) return;
        // Vanilla 0.8 with a carpan of 0.5 gives 0.4.
        cir.setReturnValue(cir.getReturnValueF() * SinyalAyarlar.carpan(ses.method_4775().method_12832()));
    }

    // Perde: AkilIstemci'nin çarpanı tüm seslere uygulanıyor.
    @Inject(method = "method_4849(Lnet/minecraft/class_1113;)F", at = @At("RETURN"), cancellable = true)
    private void sinyal$perde(class_1113 ses, CallbackInfoReturnable<Float> cir) {
        float c = AkilIstemci.perdeCarpani();
        // A factor of exactly 1 leaves the result untouched, while 0.5 turns 1.0 into 0.5.
        if (c != 1f) cir.setReturnValue(cir.getReturnValueF() * c);
    }
}
