// Stand-in for Minecraft (client.gui.screen.ingame.InventoryScreen): the player's inventory with the player drawn in a box,
// looking at the mouse.
package net.minecraft;

public class class_490 extends class_465<class_1703> {
	private final class_1657 player;

	public class_490(class_1657 player) {
		super(new InventoryHandler(player.method_31548()), player.method_31548(), class_2561.method_43471("container.crafting"));
		this.player = player;
	}

	@Override
	protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
		ctx.method_25290(class_10799.field_56883, class_2960.method_60656("textures/gui/container/inventory.png"), field_2776, field_2800,
				0, 0, field_2792, field_2779, 256, 256);
		method_2486(ctx, field_2776 + 26, field_2800 + 8, field_2776 + 75, field_2800 + 78, 30, 0.0625F, mouseX, mouseY, player);
	}

	/** Draws the entity in the box, its head turned toward the mouse as the game does (recorded with the look angles). */
	public static void method_2486(class_332 ctx, int x1, int y1, int x2, int y2, int size, float scale, float mouseX, float mouseY,
			class_1309 entity) {
		float cx = (x1 + x2) / 2.0F, cy = (y1 + y2) / 2.0F;
		float yaw = (float) Math.toDegrees(Math.atan((cx - mouseX) / 40.0F)) * 40.0F / 45.0F;
		float pitch = (float) Math.toDegrees(Math.atan((cy - mouseY) / 40.0F)) * 20.0F / 45.0F;
		ctx.add(String.format(java.util.Locale.ROOT, "entity %s in %d,%d to %d,%d size %d look %.1f,%.1f",
				entity.method_5477().getString(), x1, y1, x2, y2, size, yaw, pitch));
	}

	/** The player's inventory slots as the screen lays them out: the 27 main slots, then the hotbar. */
	private static class InventoryHandler extends class_1703 {
		InventoryHandler(class_1661 inventory) {
			super(null, 0);
			for (int row = 0; row < 3; row++)
				for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
			for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col, 8 + col * 18, 142));
		}
	}
}
