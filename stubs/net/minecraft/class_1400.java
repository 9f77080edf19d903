// Stand-in for Minecraft (entity.ai.goal.ActiveTargetGoal): now and then makes the nearest entity of a class within follow range the mob's target.
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1352 {
	private final class_1308 mob;
	private final Class<T> targetClass;
	private final boolean checkVisibility;
	private class_1309 target;

	public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
		this.mob = mob;
		this.targetClass = targetClass;
		this.checkVisibility = checkVisibility;
		setControls(Control.TARGET);
	}

	private double range() { return mob.attributeValue(class_5134.field_23717); }

	@Override
	public boolean canStart() {
		if (mob.method_59922().method_43048(10) != 0) return false;
		double r = range(), best = r * r;
		target = null;
		for (T e : mob.method_73183().method_8390(targetClass, mob.method_5829().method_1009(r, 4, r),
				e -> validTarget(mob, e) && (!checkVisibility || mob.method_6057(e)))) {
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
		double r = range();
		// Unlike Minecraft's goal, sight is never checked again here, so a target out of view is
		// kept.
		return mob.getTarget() == target && validTarget(mob, target) && mob.method_5858(target) <= r * r;
	}

	@Override public void start() { mob.method_5980(target); }

	@Override
	public void stop() {
		if (mob.getTarget() == target) mob.method_5980(null);
		target = null;
	}
}
