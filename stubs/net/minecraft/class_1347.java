// Stand-in for Minecraft (entity.ai.goal.SwimGoal): keeps the mob rising while it is in water.
package net.minecraft;

public class class_1347 extends class_1352 {
	private final class_1308 mob;

	public class_1347(class_1308 mob) {
		this.mob = mob;
		setControls(Control.JUMP);
	}

	@Override public boolean canStart() { return mob.method_5799(); }

	@Override
	public void tick() {
		class_243 v = mob.method_18798();
		if (mob.method_59922().method_43057() < 0.8F) mob.method_18800(v.field_1352, Math.max(v.field_1351, 0.06), v.field_1350);
	}
}
