// Stand-in for Minecraft (util.Arm): left or right arm.
package net.minecraft;

public enum class_1306 {
	field_6182, field_6183
}
