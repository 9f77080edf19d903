// Stand-in for Minecraft (entity.ai.NoPenaltyTargeting): a random standable spot near a mob.
package net.minecraft;

public class class_5532 {
	/** Tries ten random offsets within the ranges; returns the first with air for the body above a solid block, or null. */
	public static class_243 method_31510(class_1314 mob, int horizontalRange, int verticalRange) {
		class_1937 w = mob.method_73183();
		class_5819 r = mob.method_59922();
		class_2338 base = mob.method_24515();
		for (int i = 0; i < 10; i++) {
			int x = base.method_10263() + r.method_43048(2 * horizontalRange + 1) - horizontalRange;
			int z = base.method_10260() + r.method_43048(2 * horizontalRange + 1) - horizontalRange;
			for (int y = base.method_10264() + verticalRange; y >= base.method_10264() - verticalRange; y--) {
				class_2338 p = new class_2338(x, y, z), below = new class_2338(x, y - 1, z);
				if (w.method_8320(p).method_26215() && w.method_8320(new class_2338(x, y + 1, z)).method_26215()
						&& w.method_8320(below).method_26212(w, below))
					return new class_243(x + 0.5, y, z + 0.5);
			}
		}
		return null;
	}
}
