/*
 * Renders GolgeVarligi with a humanoid model baked from layer field_27577, a fixed skin texture
 * and a shadow radius of zero. It also adds one feature layer that draws the eyes texture through
 * the render type built by method_76014. Per frame, the state is filled by the parent class and
 * then adjusted by entity tag.
 */
package net.jalnetia.sinyal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10034;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;
import net.jalnetia.sinyal.Sinyal;
import net.jalnetia.sinyal.varlik.GolgeVarligi;

/** Renderer for the shadow entity: zombie model with a glowing eyes layer. */
@Environment(EnvType.CLIENT)
public class GolgeRenderer extends class_909<GolgeVarligi, class_10034, class_572<class_10034>> {

    private static final class_2960 DOKU = Sinyal.id("textures/entity/golge.png");
    /**
     * Built once and returned by the eyes layer on every frame, rather than creating a render type
     * per draw.
     */
    private static final class_1921 GOZLER = class_12249.method_76014(Sinyal.id("textures/entity/golge_gozler.png"));

    public GolgeRenderer(class_5617.class_5618 baglam) {
        // The last argument is the shadow radius, so no ground shadow is drawn under the entity.
        super(baglam, new class_572<>(baglam.method_32167(class_5602.field_27577)), 0.0f);
        // Parlayan gözler katmanı
        method_4046(new class_4606<class_10034, class_572<class_10034>>(this) {
            @Override public class_1921 method_23193() { return GOZLER; }
        });
    }

    @Override
    public void method_62366(GolgeVarligi varlik, class_10034 durum, float kare) {
        // The parent fills the state first; the tag check runs afterwards so its flag is not
        // overwritten, and untagged entities keep whatever value the parent set.
        super.method_62366(varlik, durum, kare);
        // Only entities carrying the "sinyal_ayna" tag get this flag.
        if (varlik.method_5752().contains("sinyal_ayna")) durum.field_53455 = true;
    }

    @Override
    public class_10034 method_55269() { return new class_10034(); }

    /**
     * The same texture is used for every state, whatever the entity's condition.
     */
    @Override
    public class_2960 method_3885(class_10034 durum) { return DOKU; }
}
