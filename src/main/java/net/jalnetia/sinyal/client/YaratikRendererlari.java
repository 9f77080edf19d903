/*
 * Defines client-side renderers for four creatures. Sizinti, Sesbas and Kosan follow one pattern:
 * a model built from that model's own veri(), a fixed base texture, one glowing overlay layer, and
 * the plain shared render-state type. They differ only in model, textures and shadow radius.
 * Taklitci instead renders a player-shaped model wearing a player skin that is chosen on each
 * update from the entity's name. It also swaps between wide-arm and slim-arm models to match that
 * skin.
 */
package net.jalnetia.sinyal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_11677;
import net.minecraft.class_12249;
import net.minecraft.class_1664;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_4606;
import net.minecraft.class_5601;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_640;
import net.minecraft.class_7920;
import net.minecraft.class_8685;
import net.minecraft.class_909;
import net.minecraft.class_927;
import net.minecraft.class_970;
import net.jalnetia.sinyal.Sinyal;
import net.jalnetia.sinyal.varlik.KosanVarligi;
import net.jalnetia.sinyal.varlik.SesbasVarligi;
import net.jalnetia.sinyal.varlik.SizintiVarligi;
import net.jalnetia.sinyal.varlik.TaklitciVarligi;

/**
 * Yaratıkların istemci tarafı çizicileri: model + doku + parlak örtü katmanı (gözler/ağız
 * karanlıkta yanar).
 */
@Environment(EnvType.CLIENT)
public final class YaratikRendererlari {
    /**
     * Private constructor. The class only holds the nested renderers and is never instantiated.
     */
    private YaratikRendererlari() {
    }

    @Environment(EnvType.CLIENT)
    public static class Sizinti extends class_927<SizintiVarligi, class_10042, SizintiModel> {
        private static final class_2960 DOKU = Sinyal.id("textures/entity/sizinti.png");
        private static final class_1921 PARLAK = class_12249.method_76014(
                Sinyal.id("textures/entity/sizinti_gozler.png"));

        public Sizinti(class_5617.class_5618 baglam) {
            // Shadow radius 0.4. The overlay texture is drawn over the base model as a second
            // pass.
            super(baglam, new SizintiModel(SizintiModel.veri().method_32109()), 0.4f);
            method_4046(new class_4606<>(this) {
                @Override
                public class_1921 method_23193() {
                    return PARLAK;
                }
            });
        }

        @Override
        public class_10042 method_55269() {
            return new class_10042();
        }

        @Override
        public class_2960 method_3885(class_10042 durum) {
            return DOKU;
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Sesbas extends class_927<SesbasVarligi, class_10042, SesbasModel> {
        private static final class_2960 DOKU = Sinyal.id("textures/entity/sesbas.png");
        private static final class_1921 PARLAK = class_12249.method_76014(
                Sinyal.id("textures/entity/sesbas_gozler.png"));

        public Sesbas(class_5617.class_5618 baglam) {
            // Shadow radius 0.3, the smallest of these renderers.
            super(baglam, new SesbasModel(SesbasModel.veri().method_32109()), 0.3f);
            method_4046(new class_4606<>(this) {
                @Override
                public class_1921 method_23193() {
                    return PARLAK;
                }
            });
        }

        @Override
        public class_10042 method_55269() {
            return new class_10042();
        }

        @Override
        public class_2960 method_3885(class_10042 durum) {
            return DOKU;
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Kosan extends class_927<KosanVarligi, class_10042, KosanModel> {
        private static final class_2960 DOKU = Sinyal.id("textures/entity/kosan.png");
        // Parlak katman yalnızca ağız içi.
        private static final class_1921 PARLAK = class_12249.method_76014(
                Sinyal.id("textures/entity/kosan_agiz.png"));

        public Kosan(class_5617.class_5618 baglam) {
            // Shadow radius 0.35. Apart from that and the textures, it is set up the same way as
            // Sizinti.
            super(baglam, new KosanModel(KosanModel.veri().method_32109()), 0.35f);
            method_4046(new class_4606<>(this) {
                @Override
                public class_1921 method_23193() {
                    return PARLAK;
                }
            });
        }

        @Override
        public class_10042 method_55269() {
            return new class_10042();
        }

        @Override
        public class_2960 method_3885(class_10042 durum) {
            return DOKU;
        }
    }

    /**
     * Taklitci: oyuncu modelini, taklit ettiği oyuncunun skiniyle giyer; skin ince kollu ise ince
     * model kullanılır.
     */
    @Environment(EnvType.CLIENT)
    public static class Taklitci extends class_909<TaklitciVarligi, class_10055, class_591> {
        private static final class_1921 GOZLER = class_12249.method_76014(
                Sinyal.id("textures/entity/taklitci_gozler.png"));

        /**
         * Both player models are built once. genis is the one passed to super, and method_62366
         * switches field_4737 between the two for each entity.
         */
        private final class_591 genis;
        private final class_591 ince;

        public Taklitci(class_5617.class_5618 baglam) {
            super(baglam, new class_591(baglam.method_32167(class_5602.field_27577), false), 0.5f);
            this.genis = this.field_4737;
            // The slim model comes from the "player_slim" layer with the slim flag true. The wide
            // one above uses the default player layer with false.
            this.ince = new class_591(baglam.method_32167(
                    new class_5601(class_2960.method_60656("player_slim"), "main")), true);
            // Adds an armour layer whose pieces are built as player-shaped models, so worn
            // equipment fits the same body.
            method_4046(new class_970(this,
                    class_11677.method_72961(class_5602.field_61701, baglam.method_32170(),
                            parca -> new class_591(parca, false)),
                    baglam.method_64072()));
            method_4046(new class_4606<>(this) {
                @Override
                public class_1921 method_23193() {
                    return GOZLER;
                }
            });
        }

        @Override
        public class_10055 method_55269() {
            return new class_10055();
        }

        @Override
        public void method_62366(TaklitciVarligi varlik, class_10055 durum, float kare) {
            super.method_62366(varlik, durum, kare);
            class_310 oyun = class_310.method_1551();
            // Without a local player it returns right after super. The skin, model choice and part
            // toggles are then not updated for this entity, and the model field keeps whatever the
            // previous update picked.
            if (oyun.field_1724 == null) {
                return;
            }
            // Varsayılan kendi skinimiz; varlığın adı başka bir oyuncununsa onun skini oyuncu
            // listesinden alınır.
            class_8685 skin = oyun.field_1724.method_52814();
            // The lookup runs only when the entity has a custom name and a network handler exists.
            // If the name equals the local player's own name, or no player-list entry matches it,
            // the local player's skin stays.
            if (varlik.method_5797() != null && oyun.method_1562() != null) {
                String ad = varlik.method_5797().getString();
                if (!ad.equals(oyun.field_1724.method_5477().getString())) {
                    class_640 giris = oyun.method_1562().method_2874(ad);
                    if (giris != null) {
                        skin = giris.method_52810();
                    }
                }
            }
            durum.field_53520 = skin;
            // Slim skins get the slim model and all others the wide one. Because field_4737 is the
            // renderer's single model field, each entity's update overwrites it. The update must
            // therefore run right before that entity is drawn.
            this.field_4737 = skin.comp_1629() == class_7920.field_41122 ? this.ince : this.genis;
            // Copies six model-part toggles from the local player's game options. The mimic shows
            // the parts the viewer has enabled, whichever skin it wears.
            class_315 ayar = oyun.field_1690;
            durum.field_53543 = ayar.method_32594(class_1664.field_7563);
            durum.field_53544 = ayar.method_32594(class_1664.field_7564);
            durum.field_53530 = ayar.method_32594(class_1664.field_7568);
            durum.field_53531 = ayar.method_32594(class_1664.field_7570);
            durum.field_53545 = ayar.method_32594(class_1664.field_7566);
            durum.field_53546 = ayar.method_32594(class_1664.field_7565);
            durum.field_53532 = false;
        }

        @Override
        public class_2960 method_3885(class_10055 durum) {
            // Uses the chosen skin's texture path. If no skin was set, it falls back to the fixed
            // default wide player texture.
            return durum.field_53520 != null ? durum.field_53520.comp_1626().comp_3627()
                    : class_2960.method_60656("textures/entity/player/wide/steve.png");
        }
    }
}
