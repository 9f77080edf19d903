// Stand-in for Minecraft (screen.GenericContainerScreenHandler): rows of 9 container slots above the player's inventory.
package net.minecraft;

public class class_1707 extends class_1703 {
	private final class_1263 inventory;
	private final int rows;

	/**
	 * Unlike Minecraft, there is no inventory size check or onOpen call, and shift-click moves
	 * nothing.
	 */
	public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
		super(type, syncId);
		this.inventory = inventory;
		this.rows = rows;
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < 9; c++)
				method_7621(new class_1735(inventory, c + r * 9, 8 + c * 18, 18 + r * 18));
		int top = 18 + rows * 18 + 13;
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 9; c++)
				method_7621(new class_1735(playerInventory, c + r * 9 + 9, 8 + c * 18, top + r * 18));
		for (int c = 0; c < 9; c++)
			method_7621(new class_1735(playerInventory, c, 8 + c * 18, top + 58));
	}

	public class_1263 method_7629() { return inventory; }

	public int rows() { return rows; }
}
