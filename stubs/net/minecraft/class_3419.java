// Stand-in for Minecraft (sound.SoundCategory): the volume groups sounds belong to.
package net.minecraft;

public enum class_3419 {
	field_15250, field_15252, field_15245, field_15251, field_15254, field_15248, field_15256;
}
