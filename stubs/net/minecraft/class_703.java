// Stand-in for Minecraft (client.particle.Particle): position, velocity, age and lifetime of a client particle, moved each tick.
package net.minecraft;

public abstract class class_703 {
	protected final class_638 world;
	public double field_3858, field_3838, field_3856;
	public double field_3874, field_3854, field_3871;
	public double field_3852, field_3869, field_3850;
	public int field_3866, field_3847;
	public float field_3844;
	public float field_28786 = 0.98F;
	public boolean field_3862 = true;
	protected float width = 0.6F, height = 1.8F;
	private boolean dead;

	protected class_703(class_638 world, double x, double y, double z) {
		this.world = world;
		field_3858 = field_3874 = x;
		field_3838 = field_3854 = y;
		field_3856 = field_3871 = z;
		field_3847 = (int) (4.0F / (world.method_8409().method_43057() * 0.9F + 0.1F));
	}

	/** Ages, falls with gravity, moves and slows; dies at its lifetime. */
	public void method_3070() {
		field_3858 = field_3874;
		field_3838 = field_3854;
		field_3856 = field_3871;
		if (field_3866++ >= field_3847) {
			method_3085();
			return;
		}
		field_3869 -= 0.04 * field_3844;
		field_3874 += field_3852;
		field_3854 += field_3869;
		field_3871 += field_3850;
		field_3852 *= field_28786;
		field_3869 *= field_28786;
		field_3850 *= field_28786;
	}

	/** Packed light at the particle: block light in bits 4-7, sky light in bits 20-23. */
	protected int method_3068(float tickDelta) {
		class_2338 pos = class_2338.method_49637(field_3874, field_3854, field_3871);
		return world.method_8314(class_1944.field_9284, pos) << 20 | world.method_8314(class_1944.field_9282, pos) << 4;
	}

	protected void method_3080(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void method_3085() { dead = true; }

	public boolean isAlive() { return !dead; }
}
