// Stand-in for Minecraft (client.render.fog.FogData): where fog starts and ends (blocks).
package net.minecraft;

public class class_7285 {
	/** Environmental fog start and end. */
	public float field_60582, field_60584;
	/** Where the sky and the clouds fade out. */
	public float field_60099, field_60100;
}
