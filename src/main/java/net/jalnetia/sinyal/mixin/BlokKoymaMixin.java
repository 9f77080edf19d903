/*
 * Adds effects on the server after an item places a block, but only when the returned result
 * passes method_23665 and the world is a class_3218. It first spawns particles built from the
 * block state now at the placed position. It then scans the nearby positions for four specific
 * block types, marks up to six of them with particles and plays one sound at the first match.
 * Finally, a player whose Bozulma value exceeds 50 gets roughly a one-in-fifteen chance of an
 * extra particle and the FISILTI sound at the placed block.
 */
package net.jalnetia.sinyal.mixin;

import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.hikaye.Bozulma;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Blok koyma: başarılı yerleştirmeden sonra sunucu tarafında parçacık ve
 * ses etkileri.
 */
@Mixin(class_1747.class)
public abstract class BlokKoymaMixin {

    @Inject(method = "method_7712(Lnet/minecraft/class_1750;)Lnet/minecraft/class_1269;", at = @At("RETURN"))
    private void sinyal$koyuldu(class_1750 baglam, CallbackInfoReturnable<class_1269> cir) {
        // The hook runs at RETURN, so the placement has already happened. The pattern variable
        // dunya is the server world used by every later call.
        if (!cir.getReturnValue().method_23665() || !(baglam.method_8045() instanceof class_3218 dunya)) return;
        class_2338 p = baglam.method_8037();
        class_2680 s = dunya.method_8320(p);
        // If the state read back reports empty through method_26215, nothing is left to show, so
        // no effect of any of the three kinds runs.
        if (s.method_26215()) return;
        // a) konan bloğun parçacıkları
        dunya.method_65096(new class_2388(class_2398.field_11217, s),
                p.method_10263() + 0.5, p.method_10264() + 0.5, p.method_10260() + 0.5, 7, 0.32, 0.32, 0.32, 0.04);
        // b) yakındaki belirli bloklar tepki veriyor
        int bulunan = 0;
        // Visits the positions that method_25996 yields for ranges 3, 2 and 3 around the placed
        // position, in that method's order.
        for (class_2338 q : class_2338.method_25996(p, 3, 2, 3)) {
            class_2680 b = dunya.method_8320(q);
            boolean uygun = b.method_27852(class_2246.field_37568) || b.method_27852(class_2246.field_37569)
                    || b.method_27852(class_2246.field_37570) || b.method_27852(class_2246.field_28108);
            if (!uygun) continue;
            dunya.method_65096(class_2398.field_38004, q.method_10263() + 0.5, q.method_10264() + 1.02,
                    q.method_10260() + 0.5, 2, 0.3, 0.02, 0.3, 0.01);
            // bulunan++ == 0 is true only on the first match, so the sound plays once, at the
            // first matching block, while the post-increment still counts that block.
            if (bulunan++ == 0) dunya.method_8396(null, q, class_3417.field_28081,
                    class_3419.field_15245, 0.35f, 1.3f);
            // With ten matching blocks in range, only the first six reached get particles, because
            // the loop stops once the count hits six.
            if (bulunan >= 6) break; // etki küçük kalsın
        }
        // c) bozulma yüksekse, düşük olasılıkla fısıltı
        if (baglam.method_8036() instanceof class_3222 o
                && Bozulma.deger(o) > 50f && o.method_59922().method_43048(15) == 0) {
            // The particle sits 1.1 above the block's centre and is followed by the FISILTI sound
            // at the same position.
            dunya.method_65096(class_2398.field_38002, p.method_10263() + 0.5, p.method_10264() + 1.1,
                    p.method_10260() + 0.5, 1, 0.1, 0.1, 0.1, 0.01);
            dunya.method_8396(null, p, SinyalSesleri.FISILTI, class_3419.field_15256, 0.25f, 0.8f);
        }
    }
}
