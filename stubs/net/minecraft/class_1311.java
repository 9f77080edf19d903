// Stand-in for Minecraft (entity.SpawnGroup): the spawn group of an entity type.
package net.minecraft;

public enum class_1311 {
	field_6302, CREATURE, field_17715
}
