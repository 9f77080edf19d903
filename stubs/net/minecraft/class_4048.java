// Stand-in for Minecraft (entity.EntityDimensions): width, height and eye height of an entity type.
package net.minecraft;

public record class_4048(float width, float height, float eyeHeight) {
	/** The box of an entity standing at the position. */
	public class_238 method_30231(double x, double y, double z) {
		double r = width / 2.0;
		return new class_238(x - r, y, z - r, x + r, y + height, z + r);
	}
}
