// Stand-in for Minecraft (client.util.Window): only the scaled (GUI) size.
package net.minecraft;

public class class_1041 {
	private final int width, height;

	public class_1041(int scaledWidth, int scaledHeight) {
		this.width = scaledWidth;
		this.height = scaledHeight;
	}

	public int method_4486() { return width; }
	public int method_4502() { return height; }
}
