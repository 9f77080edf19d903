// Stand-in for Minecraft (util.math.random.Random): backed by java.util.Random.
package net.minecraft;

public interface class_5819 {
	int method_43048(int bound);
	boolean method_43056();
	float method_43057();
	double method_43058();

	static class_5819 method_43047() { return new Impl(new java.util.Random()); }
	static class_5819 method_43049(long seed) { return new Impl(new java.util.Random(seed)); }

	record Impl(java.util.Random r) implements class_5819 {
		public int method_43048(int bound) { return r.nextInt(bound); }
		public boolean method_43056() { return r.nextBoolean(); }
		public float method_43057() { return r.nextFloat(); }
		public double method_43058() { return r.nextDouble(); }
	}
}
