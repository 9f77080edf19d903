// Stand-in for Minecraft (fluid.Fluid): empty, water or lava.
package net.minecraft;

public class class_3611 {
	/**
	 * Minecraft also has flowing water and flowing lava; these are missing here.
	 */
	public static final class_3611 EMPTY = new class_3611("empty");
	public static final class_3611 WATER = new class_3611("water");
	public static final class_3611 LAVA = new class_3611("lava");

	private final String name;
	private class_3611(String name) { this.name = name; }
	@Override public String toString() { return "minecraft:" + name; }
}
