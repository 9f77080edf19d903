// Stand-in for Minecraft (util.math.BlockPos): an immutable block position.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
	public class_2338(int x, int y, int z) { super(x, y, z); }

	public class_2338 method_10062() { return this; }
	public class_2338 method_10069(int dx, int dy, int dz) {
		return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
	}
	public class_2338 method_10084() { return method_10069(0, 1, 0); }
	public class_2338 method_10086(int n) { return method_10069(0, n, 0); }
	public class_2338 method_10074() { return method_10069(0, -1, 0); }
	public class_2338 method_10087(int n) { return method_10069(0, -n, 0); }
	public class_2338 method_10093(class_2350 d) { return method_10079(d, 1); }
	public class_2338 method_10079(class_2350 d, int n) {
		return method_10069(d.dx * n, d.dy * n, d.dz * n);
	}

	/** Every position in the box between the two corners, x fastest, then y, then z. */
	public static Iterable<class_2338> method_10094(int x1, int y1, int z1, int x2, int y2, int z2) {
		// Fills a list with a new immutable position for each cell, where the game's
		// BlockPos.iterate yields them lazily through one reused mutable position.
		List<class_2338> out = new ArrayList<>();
		for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++)
			for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++)
				for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++)
					out.add(new class_2338(x, y, z));
		return out;
	}

	public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
		return method_10094(a.method_10263(), a.method_10264(), a.method_10260(), b.method_10263(), b.method_10264(), b.method_10260());
	}

	/** The box center±(rx, ry, rz), nearest first (by Manhattan distance, as the game orders it). */
	public static Iterable<class_2338> method_25996(class_2338 c, int rx, int ry, int rz) {
		List<class_2338> out = new ArrayList<>();
		for (class_2338 p : method_10094(c.method_10263() - rx, c.method_10264() - ry, c.method_10260() - rz,
				c.method_10263() + rx, c.method_10264() + ry, c.method_10260() + rz)) out.add(p);
		out.sort(java.util.Comparator.comparingInt(p -> Math.abs(p.method_10263() - c.method_10263())
				+ Math.abs(p.method_10264() - c.method_10264()) + Math.abs(p.method_10260() - c.method_10260())));
		return out;
	}

	public static class_2338 method_49637(double x, double y, double z) {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public static class_2338 method_49638(class_2374 p) { return method_49637(p.method_10216(), p.method_10214(), p.method_10215()); }
}
