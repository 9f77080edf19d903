// Stand-in for Minecraft's render layer factories (client.render.RenderLayers): layers by texture.
package net.minecraft;

public final class class_12249 {
	private class_12249() {}

	/** The glowing "eyes" layer for the texture (drawn at full brightness). */
	public static class_1921 method_76014(class_2960 texture) { return new class_1921("eyes", texture); }
}
