// Stand-in for Minecraft (util.shape.VoxelShapes): making and combining shapes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Union only joins the two box lists with overlaps kept, unlike Minecraft, which merges them into
 * one shape.
 */
public class class_259 {
	public static final class_265 EMPTY = new class_265(List.of());
	public static final class_265 FULL = method_1081(0, 0, 0, 1, 1, 1);

	public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
		return new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2)));
	}

	public static class_265 method_1084(class_265 a, class_265 b) {
		List<class_238> all = new ArrayList<>(a.boxes());
		all.addAll(b.boxes());
		return new class_265(List.copyOf(all));
	}
}
