// Stand-in for Minecraft (entity.SpawnReason): why an entity is made.
package net.minecraft;

public enum class_3730 {
	field_16467, field_52444
}
