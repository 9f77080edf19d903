// Stand-in for Minecraft (util.BlockMirror): mirroring across an axis.
package net.minecraft;

public enum class_2415 {
	field_11302, field_11300, field_11301;

	public class_2470 method_10345(class_2350 d) {
		boolean z = d.dz != 0, x = d.dx != 0;
		return (this == field_11300 && z) || (this == field_11301 && x) ? class_2470.field_11464 : class_2470.field_11467;
	}
}
