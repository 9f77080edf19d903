// Stand-in for Minecraft (util.Formatting): the colours and styles text can take.
package net.minecraft;

public enum class_124 {
	field_1051, field_1054, field_1056, field_1061, field_1062, field_1063, field_1065, field_1067, field_1068, field_1075, field_1079, field_1080;
}
