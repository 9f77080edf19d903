// Stand-in for Minecraft (client.gui.PlayerSkinDrawer): draws a player's face from the skin texture.
package net.minecraft;

public final class class_7532 {
	private class_7532() {}

	public static void method_52722(class_332 ctx, class_8685 skin, int x, int y, int size) {
		ctx.method_25302(class_10799.field_56883, skin.comp_1626().comp_3627(), x, y, 8.0F, 8.0F, size, size, 8, 8, 64, 64);
	}
}
