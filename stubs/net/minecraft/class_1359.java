// Stand-in for Minecraft (entity.ai.goal.PounceAtTargetGoal): leaps at a target 2 to 4 blocks away.
package net.minecraft;

public class class_1359 extends class_1352 {
	private final class_1308 mob;
	private final float velocity;

	public class_1359(class_1308 mob, float velocity) {
		this.mob = mob;
		this.velocity = velocity;
		setControls(Control.JUMP, Control.MOVE);
	}

	@Override
	public boolean canStart() {
		class_1309 t = mob.getTarget();
		// Minecraft's goal also refuses to start while the mob has passengers; this stub does not
		// check.
		if (t == null || !mob.method_24828()) return false;
		double d = mob.method_5858(t);
		return d >= 4 && d <= 16 && mob.method_59922().method_43048(5) == 0;
	}

	@Override public boolean shouldContinue() { return !mob.method_24828(); }

	@Override
	public void start() {
		class_1309 t = mob.getTarget();
		double dx = t.method_23317() - mob.method_23317(), dz = t.method_23321() - mob.method_23321();
		double len = Math.max(1.0E-4, Math.sqrt(dx * dx + dz * dz));
		class_243 v = mob.method_18798();
		mob.method_18800(dx / len * 0.4 + v.field_1352 * 0.2, velocity, dz / len * 0.4 + v.field_1350 * 0.2);
	}
}
