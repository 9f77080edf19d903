// Stand-in for Minecraft (client.render.entity.state.PlayerEntityRenderState): a player's skin and the skin layers shown.
package net.minecraft;

public class class_10055 extends class_10034 {
	public class_8685 field_53520;
	public boolean field_53530;
	public boolean field_53531;
	public boolean field_53532;
	public boolean field_53543;
	public boolean field_53544;
	public boolean field_53545;
	public boolean field_53546;
}
