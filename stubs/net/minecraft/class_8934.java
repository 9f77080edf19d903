// Stand-in for Minecraft (inventory.LootableInventory): a container that may still hold an unrolled loot table.
package net.minecraft;

public interface class_8934 extends class_1263 {
	class_2338 method_11016();
	class_5321<?> method_54869();
	void method_54873(class_1657 player);
}
