// Stand-in for Minecraft (item.ItemDisplayContext): where an item is being drawn.
package net.minecraft;

public enum class_811 {
	field_4315;
}
