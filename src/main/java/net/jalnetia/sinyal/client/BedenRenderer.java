/*
 * Draws DenizBedeni with BedenModel and adds a layer using a second texture. Each frame it copies
 * the entity's lifecycle values into a BedenRenderState, which the model reads to pose itself. It
 * also lowers the whole body during four of the lifecycle states.
 */
package net.jalnetia.sinyal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.jalnetia.sinyal.Sinyal;
import net.jalnetia.sinyal.varlik.DenizBedeni;

@Environment(EnvType.CLIENT)
public class BedenRenderer extends class_927<DenizBedeni, BedenRenderState, BedenModel> {

    private static final class_2960 DOKU = Sinyal.id("textures/entity/deniz.png");
    private static final class_1921 PARLAYAN = class_12249.method_76014(
            Sinyal.id("textures/entity/deniz_gozler.png"));

    public BedenRenderer(class_5617.class_5618 baglam) {
        super(baglam, new BedenModel(BedenModel.veri().method_32109()), 0.9F);
        // The added layer returns PARLAYAN, which is built once from the second texture, as its
        // render type. DOKU remains the base texture.
        method_4046(new class_4606<BedenRenderState, BedenModel>(this) {
            @Override
            public class_1921 method_23193() { return PARLAYAN; }
        });
    }

    @Override
    public BedenRenderState method_55269() {
        return new BedenRenderState();
    }

    @Override
    public void method_62355(DenizBedeni varlik, BedenRenderState durum, float kare) {
        // super runs first so the base state fields are set before the entity-specific ones.
        // ilerleme and konusma are both taken at the frame fraction kare.
        super.method_62355(varlik, durum, kare);
        durum.durum = varlik.durum();
        durum.ilerleme = varlik.ilerleme(kare);
        durum.konusma = varlik.konusmaGucu(kare);
        durum.arama = varlik.arama();
    }

    @Override
    public class_2960 method_3885(BedenRenderState durum) {
        return DOKU;
    }

    @Override
    protected void method_4058(BedenRenderState durum, class_4587 matris, float govdeYaw, float olcek) {
        super.method_4058(durum, matris, govdeYaw, olcek);
        float ilerleme = durum.ilerleme;
        // Case labels must be compile-time constants, so these DenizBedeni values are constants.
        // Worked examples: CIKIS gives 3.2 at ilerleme 0, 0.8 at 0.5 and 0 at 1. GIDIS stays 0 up
        // to 0.4, then reaches 1.7 at 0.7 and 3.4 at 1.
        float batma = switch (durum.durum) {
            case DenizBedeni.CIKIS -> (1.0F - ilerleme) * (1.0F - ilerleme) * 3.2F;
            case DenizBedeni.GIDIS -> ilerleme > 0.4F ? (ilerleme - 0.4F) / 0.6F * 3.4F : 0.0F;
            case DenizBedeni.OLUM -> ilerleme > 0.55F ? (ilerleme - 0.55F) / 0.45F * 3.0F : 0.0F;
            case DenizBedeni.HUZUR -> ilerleme > 0.45F ? (ilerleme - 0.45F) / 0.55F * 3.3F : 0.0F;
            default -> 0.0F;
        };
        // duruma göre bedeni aşağı batır
        matris.method_46416(0.0F, -batma, 0.0F);
    }
}
