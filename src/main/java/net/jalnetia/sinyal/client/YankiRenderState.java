package net.jalnetia.sinyal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;

/** Yankı'ya özel çizim durumu: varlığın davranış durumu (animasyon onu okuyup pozu değiştirir). */
@Environment(EnvType.CLIENT)
public class YankiRenderState extends class_10042 {
    /** 0 bekleme, 1 merak, 2 öfke, 3 eğik baş. */
    public int durum;
}
