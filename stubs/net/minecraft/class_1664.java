// Stand-in for Minecraft (entity.player.PlayerModelPart): the skin layers a player may show.
package net.minecraft;

public enum class_1664 {
	field_7563, field_7564, field_7565, field_7566, field_7568, field_7570;
}
