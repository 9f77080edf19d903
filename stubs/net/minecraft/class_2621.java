// Stand-in for Minecraft (block.entity.LootableContainerBlockEntity): a block inventory with an optional loot table.
package net.minecraft;

import java.util.Arrays;

public class class_2621 extends class_2586 implements class_8934 {
	private final class_1799[] stacks;
	private class_5321<?> lootTable;

	public class_2621(class_2338 pos, int size) {
		super(pos);
		stacks = new class_1799[size];
		Arrays.fill(stacks, class_1799.field_8037);
	}

	@Override public class_5321<?> method_54869() { return lootTable; }
	public void setLootTable(class_5321<?> key) { lootTable = key; }

	/** Rolls the loot table into the inventory. No loot tables are loaded here, so rolling only uses the table up. */
	@Override public void method_54873(class_1657 player) { lootTable = null; }

	@Override public int method_5439() { return stacks.length; }
	@Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < stacks.length ? stacks[slot] : class_1799.field_8037; }
	@Override public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack == null ? class_1799.field_8037 : stack; }
	@Override public void method_5448() { Arrays.fill(stacks, class_1799.field_8037); }
}
