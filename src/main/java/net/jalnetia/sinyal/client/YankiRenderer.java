/*
 * Draws the creature with YankiModel and copies the entity's behaviour state into a
 * YankiRenderState on every update. Both the model's pose and an alarm overlay read that state.
 * Two overlay layers are registered after the base model: the eye layer is always drawn, while the
 * alarm layer decides per frame whether to draw.
 */
package net.jalnetia.sinyal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.jalnetia.sinyal.Sinyal;
import net.jalnetia.sinyal.varlik.YankiVarligi;

/** Yankı'yı davranış durumuyla birlikte çizer. */
@Environment(EnvType.CLIENT)
public class YankiRenderer extends class_927<YankiVarligi, YankiRenderState, YankiModel> {
    private static final class_2960 DOKU = Sinyal.id("textures/entity/yanki.png");
    private static final class_1921 GOZLER = class_12249.method_76014(
            Sinyal.id("textures/entity/yanki_gozler.png"));
    private static final class_1921 ALARM = class_12249.method_76014(
            Sinyal.id("textures/entity/yanki_alarm.png"));

    public YankiRenderer(class_5617.class_5618 baglam) {
        // The model is built from YankiModel.veri() when the renderer is constructed. 0.6 is the
        // shadow radius.
        super(baglam, new YankiModel(YankiModel.veri().method_32109()), 0.6f);
        // Gözler her durumda karanlıkta yanar (parlak örtü katmanı).
        method_4046(new class_4606<>(this) {
            @Override
            public class_1921 method_23193() {
                return GOZLER;
            }
        });
        // Alarm maskesi: öfkede sürekli, merakta yanıp sönerek çizilir.
        method_4046(new class_4606<>(this) {
            @Override
            public class_1921 method_23193() {
                return ALARM;
            }

            @Override
            public void method_4199(class_4587 matris, class_11659 kuyruk, int isik,
                    YankiRenderState durum, float a, float b) {
                // The alarm always shows in AV. In DINLE it blinks by truncating the age to an
                // integer: it is drawn when that integer mod 4 is 0 or 1 and skipped on 2 or 3.
                // For example, age 5.7 gives 5 % 4 = 1 and is drawn, while 6.2 gives 2 and is
                // skipped. All other states skip the layer.
                boolean yan = durum.durum == YankiVarligi.AV
                        || (durum.durum == YankiVarligi.DINLE && (int) durum.field_53328 % 4 < 2);
                if (yan) {
                    super.method_4199(matris, kuyruk, isik, durum, a, b);
                }
            }
        });
    }

    @Override
    public YankiRenderState method_55269() {
        return new YankiRenderState();
    }

    @Override
    public void method_62355(YankiVarligi varlik, YankiRenderState durum, float kare) {
        // super fills the shared fields first. The behaviour state is then copied, since both
        // method_2819 and the alarm layer read it.
        super.method_62355(varlik, durum, kare);
        durum.durum = varlik.durum();
    }

    @Override
    public class_2960 method_3885(YankiRenderState durum) {
        return DOKU;
    }
}
