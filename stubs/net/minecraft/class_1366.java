// Stand-in for Minecraft (entity.ai.goal.MeleeAttackGoal): chases the mob's target and hits it when in reach, once a second.
package net.minecraft;

public class class_1366 extends class_1352 {
	private final class_1314 mob;
	private final double speed;
	private final boolean pauseWhenIdle;
	private class_1309 target;
	private int repath, cooldown;

	public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
		this.mob = mob;
		this.speed = speed;
		this.pauseWhenIdle = pauseWhenMobIdle;
		setControls(Control.MOVE, Control.LOOK);
	}

	@Override public boolean canStart() { return validTarget(mob, mob.getTarget()); }

	@Override
	public boolean shouldContinue() {
		class_1309 t = mob.getTarget();
		return t == target && validTarget(mob, t) && (pauseWhenIdle || !mob.method_5942().method_6357());
	}

	@Override
	public void start() {
		target = mob.getTarget();
		mob.method_5942().method_6335(target, speed);
		repath = 0;
		cooldown = 0;
	}

	@Override
	public void stop() {
		if (mob.method_5942().isFollowing(target)) mob.method_5942().method_6340();
		target = null;
	}

	@Override
	public void tick() {
		mob.method_5988().method_6226(target, 30.0F, 30.0F);
		if (--repath <= 0) {
			repath = 4 + mob.method_59922().method_43048(7);
			mob.method_5942().method_6335(target, speed);
		}
		if (cooldown > 0) cooldown--;
		double reach = mob.method_17681() * 2.0F * mob.method_17681() * 2.0F + target.method_17681();
		// Only reach and cooldown gate a hit here; Minecraft's melee goal also requires the mob to
		// see its target.
		if (cooldown <= 0 && mob.method_5858(target) <= reach && mob.method_73183() instanceof class_3218 w) {
			cooldown = 20;
			mob.method_6121(w, target);
		}
	}
}
