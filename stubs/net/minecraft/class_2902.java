// Stand-in for Minecraft (world.Heightmap): which blocks count as a column's top.
package net.minecraft;

public class class_2902 {
	public enum class_2903 {
		/** Blocks that stop movement, or hold a fluid. */
		field_13197,
		/** The same, leaves aside (there are no leaves among these blocks). */
		field_13203;

		boolean counts(class_2680 s) { return s.blocksMovement() || !s.method_26227().method_15769(); }
	}
}
