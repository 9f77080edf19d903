// Stand-in for Minecraft (world.biome.Biome): a biome's temperature (its id is the entry's key).
package net.minecraft;

public class class_1959 {
	private final float temperature;

	public class_1959(float temperature) { this.temperature = temperature; }

	public float method_8712() { return temperature; }

	/** A registry entry for a biome "minecraft:id" with this temperature. */
	public static class_6880<class_1959> entry(String id, float temperature) {
		return new class_6880.Entry<>(class_5321.method_29179(class_5321.<class_1959>ofRegistry("worldgen/biome"), class_2960.method_60656(id)),
				new class_1959(temperature));
	}
}
