// Stand-in for Minecraft (client.util.PlayerSkinType / skin model): slim or wide arms.
package net.minecraft;

public enum class_7920 {
	field_41122, WIDE
}
