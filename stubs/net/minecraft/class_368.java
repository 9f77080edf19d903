// Stand-in for Minecraft (client.toast.Toast): a notification drawn in the top-right corner for a while.
package net.minecraft;

public interface class_368 {
	int WIDTH = 160, HEIGHT = 32;

	/** Draws the toast with its top-left corner at 0,0 (the manager moves the matrix). */
	void draw(class_332 ctx, class_327 textRenderer);
}
