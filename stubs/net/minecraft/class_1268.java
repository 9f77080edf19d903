// Stand-in for Minecraft (util.Hand): the main and the off hand.
package net.minecraft;

public enum class_1268 {
	field_5808, field_5810;
}
