// Stand-in for Minecraft (entity.ai.goal.WanderAroundFarGoal): now and then walks to a random spot nearby.
package net.minecraft;

public class class_1394 extends class_1352 {
	private final class_1314 mob;
	private final double speed;
	private class_243 spot;

	public class_1394(class_1314 mob, double speed) {
		this.mob = mob;
		this.speed = speed;
		setControls(Control.MOVE);
	}

	@Override
	public boolean canStart() {
		// Unlike Minecraft's goal, this starts even while a passenger controls the mob.
		if (!mob.method_5942().method_6357() || mob.method_59922().method_43048(120) != 0) return false;
		spot = class_5532.method_31510(mob, 10, 7);
		return spot != null;
	}

	@Override public boolean shouldContinue() { return !mob.method_5942().method_6357(); }

	@Override public void start() { mob.method_5942().method_6337(spot.field_1352, spot.field_1351, spot.field_1350, speed); }

	@Override public void stop() { mob.method_5942().method_6340(); }
}
