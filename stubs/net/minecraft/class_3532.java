// Stand-in for Minecraft (util.math.MathHelper): plain math helpers.
package net.minecraft;

public class class_3532 {
	public static double method_15349(double y, double x) { return Math.atan2(y, x); }
	public static float method_15355(float f) { return (float) Math.sqrt(f); }
	public static int method_15357(double d) { return (int) Math.floor(d); }
	/**
	 * Exact trig here; the game's sine and cosine use a lookup table.
	 */
	public static float method_15362(double d) { return (float) Math.cos(d); }
	public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
	public static float method_15374(double d) { return (float) Math.sin(d); }
	public static int method_15375(float f) { return (int) Math.floor(f); }
	public static float method_15393(float deg) {
		float f = deg % 360.0F;
		if (f >= 180.0F) f -= 360.0F;
		if (f < -180.0F) f += 360.0F;
		return f;
	}
}
