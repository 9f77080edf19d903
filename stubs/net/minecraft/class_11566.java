// Stand-in for Minecraft (item.HeldItemContext): who holds an item being drawn (a compass points from there).
package net.minecraft;

public interface class_11566 {
	class_1297 holder();
}
