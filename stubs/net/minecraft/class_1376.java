// Stand-in for Minecraft (entity.ai.goal.LookAroundGoal): now and then looks in a random direction for a second or two.
package net.minecraft;

public class class_1376 extends class_1352 {
	private final class_1308 mob;
	private double dx, dz;
	private int time;

	public class_1376(class_1308 mob) {
		this.mob = mob;
		setControls(Control.MOVE, Control.LOOK);
	}

	@Override public boolean canStart() { return mob.method_59922().method_43057() < 0.02F; }

	@Override public boolean shouldContinue() { return time >= 0; }

	@Override
	public void start() {
		double a = Math.PI * 2 * mob.method_59922().method_43058();
		dx = Math.cos(a);
		dz = Math.sin(a);
		time = 20 + mob.method_59922().method_43048(20);
	}

	@Override
	public void tick() {
		time--;
		mob.method_5988().method_20248(mob.method_23317() + dx, mob.method_23320(), mob.method_23321() + dz);
	}
}
