// Stand-in for Minecraft (inventory.Inventory): numbered slots of item stacks.
package net.minecraft;

public interface class_1263 {
	class_1799 method_5438(int slot);

	int method_5439();

	void method_5447(int slot, class_1799 stack);

	void method_5448();
}
