// Stand-in for Minecraft (world.LightType): block light or sky light.
package net.minecraft;

public enum class_1944 {
	field_9284, field_9282;
}
