// Stand-in for Minecraft (client.model.TexturedModelData): model data with its texture size; builds the parts.
package net.minecraft;

public class class_5607 {
	private final class_5609 data;

	/** The texture size only matters when drawing, which the stand-in does not do. */
	private class_5607(class_5609 data, int textureWidth, int textureHeight) {
		this.data = data;
	}

	public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) {
		return new class_5607(data, textureWidth, textureHeight);
	}

	/** A fresh tree of parts, each at its default transform. */
	public class_630 method_32109() { return data.method_32111().createPart(); }
}
