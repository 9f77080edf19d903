/*
 * Holds the per-frame values that BedenRenderer copies from a DenizBedeni for BedenModel to read:
 * lifecycle state, its progress, speaking strength and the search flag.
 */
package net.jalnetia.sinyal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;

@Environment(EnvType.CLIENT)
public class BedenRenderState extends class_10042 {

    /** {@link net.jalnetia.sinyal.varlik.DenizBedeni#durum()} */
    public int durum;
    /** {@link net.jalnetia.sinyal.varlik.DenizBedeni#ilerleme(float)} */
    public float ilerleme;
    /** {@link net.jalnetia.sinyal.varlik.DenizBedeni#konusmaGucu(float)} */
    public float konusma;
    public boolean arama;
}
