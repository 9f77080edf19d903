// Stand-in for Minecraft (world.BlockView): reads block states, fluids and block entities, and casts rays.
package net.minecraft;

public interface class_1922 {
	class_2680 method_8320(class_2338 pos);

	/**
	 * This stub gives null by default, while Minecraft's BlockView leaves block entity lookup to
	 * each world.
	 */
	default class_2586 method_8321(class_2338 pos) { return null; }

	default class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

	/** Walks the blocks along the ray (in order) and stops at the first shape or fluid the context counts. */
	default class_3965 method_17742(class_3959 ctx) {
		class_243 a = ctx.start, b = ctx.end;
		double dx = b.field_1352 - a.field_1352, dy = b.field_1351 - a.field_1351, dz = b.field_1350 - a.field_1350;
		int x = (int) Math.floor(a.field_1352), y = (int) Math.floor(a.field_1351), z = (int) Math.floor(a.field_1350);
		int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
		double tdx = sx == 0 ? Double.MAX_VALUE : sx / dx, tdy = sy == 0 ? Double.MAX_VALUE : sy / dy, tdz = sz == 0 ? Double.MAX_VALUE : sz / dz;
		double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? 1 - frac(a.field_1352) : frac(a.field_1352));
		double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? 1 - frac(a.field_1351) : frac(a.field_1351));
		double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? 1 - frac(a.field_1350) : frac(a.field_1350));
		// The walk stops after 1024 blocks here; Minecraft's raycast has no such cap.
		for (int steps = 0; steps < 1024; steps++) {
			class_2338 p = new class_2338(x, y, z);
			class_2680 s = method_8320(p);
			class_265 shape = ctx.shape.shapeOf(s, this, p);
			// A fluid the context stops at counts as a whole block here, unlike Minecraft, which
			// uses the fluid's own shape.
			if (ctx.fluid.stops(s.method_26227())) shape = class_259.method_1084(shape, class_259.FULL);
			class_3965 hit = hitShape(shape, p, a, dx, dy, dz);
			if (hit != null) return hit;
			if (tx > 1 && ty > 1 && tz > 1) break;
			if (tx < ty && tx < tz) { x += sx; tx += tdx; } else if (ty < tz) { y += sy; ty += tdy; } else { z += sz; tz += tdz; }
		}
		class_2350 back = Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) >= Math.abs(dz) ? (dx > 0 ? class_2350.field_11039 : class_2350.field_11034)
				: Math.abs(dy) >= Math.abs(dz) ? (dy > 0 ? class_2350.field_11033 : class_2350.field_11036) : (dz > 0 ? class_2350.field_11043 : class_2350.field_11035);
		return class_3965.missed(b, back, class_2338.method_49638(b));
	}

	private static double frac(double v) { return v - Math.floor(v); }

	/** The first entry of the ray (start + t·d, t in 0..1) into one of the shape's boxes at pos, or null. */
	private static class_3965 hitShape(class_265 shape, class_2338 pos, class_243 a, double dx, double dy, double dz) {
		double bestT = Double.MAX_VALUE;
		class_2350 bestSide = null;
		for (class_238 box : shape.boxes()) {
			double[] min = {box.minX + pos.method_10263(), box.minY + pos.method_10264(), box.minZ + pos.method_10260()};
			double[] max = {box.maxX + pos.method_10263(), box.maxY + pos.method_10264(), box.maxZ + pos.method_10260()};
			double[] o = {a.field_1352, a.field_1351, a.field_1350}, d = {dx, dy, dz};
			double tIn = 0, tOut = 1;
			int axisIn = -1;
			boolean ok = true;
			for (int i = 0; i < 3 && ok; i++) {
				if (d[i] == 0) { ok = o[i] >= min[i] && o[i] <= max[i]; continue; }
				double t1 = (min[i] - o[i]) / d[i], t2 = (max[i] - o[i]) / d[i];
				if (t1 > t2) { double t = t1; t1 = t2; t2 = t; }
				if (t1 > tIn) { tIn = t1; axisIn = i; }
				tOut = Math.min(tOut, t2);
				ok = tIn <= tOut;
			}
			if (!ok || tIn >= bestT) continue;
			bestT = tIn;
			bestSide = switch (axisIn) {
				case 0 -> dx > 0 ? class_2350.field_11039 : class_2350.field_11034;
				case 1 -> dy > 0 ? class_2350.field_11033 : class_2350.field_11036;
				case 2 -> dz > 0 ? class_2350.field_11043 : class_2350.field_11035;
				default -> class_2350.field_11036;
			};
		}
		if (bestSide == null) return null;
		return new class_3965(new class_243(a.field_1352 + dx * bestT, a.field_1351 + dy * bestT, a.field_1350 + dz * bestT), bestSide, pos, bestT == 0);
	}
}
