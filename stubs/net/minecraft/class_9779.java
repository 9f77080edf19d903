// Stand-in for Minecraft (client.render.RenderTickCounter): the partial tick a frame is drawn at.
package net.minecraft;

public class class_9779 {
	public float tickProgress = 1.0F;
}
