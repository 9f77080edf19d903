// Stand-in for Minecraft (client.render.entity.state.BipedEntityRenderState): what a biped model is posed from.
package net.minecraft;

public class class_10034 extends class_10042 {
	public boolean field_53411;
	public boolean field_53412;
	/** The stacks in the right and left hand. */
	public class_1799 field_63601 = class_1799.field_8037;
	public class_1799 field_63602 = class_1799.field_8037;
	/** Hand swing progress, 0 to 1. */
	public float field_63604;
}
