// Stand-in for Minecraft (client.render.entity.state.LivingEntityRenderState): look, body turn and walk animation of a living entity.
package net.minecraft;

public class class_10042 extends class_10017 {
	public float bodyYaw;
	/** Head yaw relative to the body, in degrees. */
	public float field_53447;
	public float field_53448;
	/** Walk animation: phase and amplitude. */
	public float field_53450;
	public float field_53451;
	public boolean field_53455;
}
