// Stand-in for Minecraft (entity.ai.goal.LookAtEntityGoal): now and then watches the nearest entity of a class within range.
package net.minecraft;

public class class_1361 extends class_1352 {
	private final class_1308 mob;
	private final Class<? extends class_1309> targetType;
	private final float range;
	private class_1309 target;
	private int time;

	public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
		this.mob = mob;
		this.targetType = targetType;
		this.range = range;
		setControls(Control.LOOK);
	}

	@Override
	public boolean canStart() {
		if (mob.method_59922().method_43057() >= 0.02F) return false;
		// Minecraft's goal looks at the mob's current target when it has one; this stub only
		// searches for the nearest entity.
		target = null;
		double best = range * range;
		for (class_1309 e : mob.method_73183().method_8390(targetType, mob.method_5829().method_1009(range, 3, range), e -> validTarget(mob, e))) {
			double d = e.method_5858(mob);
			if (d <= best) {
				best = d;
				target = e;
			}
		}
		return target != null;
	}

	@Override
	public boolean shouldContinue() {
		return time > 0 && target.method_5805() && mob.method_5858(target) <= range * range;
	}

	@Override public void start() { time = 40 + mob.method_59922().method_43048(40); }

	@Override public void stop() { target = null; }

	@Override
	public void tick() {
		time--;
		mob.method_5988().method_6230(target.method_23317(), target.method_23320(), target.method_23321(), 10.0F, 40.0F);
	}
}
