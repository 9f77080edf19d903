// Stand-in for Minecraft (client.render.entity.state.EntityRenderState): what a renderer reads from its entity for one frame.
package net.minecraft;

public class class_10017 {
	/** Age in ticks, with the partial tick. */
	public float field_53328;
	public double x, y, z;
}
