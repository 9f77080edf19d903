// Stand-in for Minecraft (entity.ai.control.LookControl): turns the mob's head and pitch toward a point, limited per tick.
package net.minecraft;

public class class_1333 {
	private final class_1308 mob;
	private double x, y, z;
	private float maxYaw, maxPitch;
	private int timer;

	public class_1333(class_1308 mob) { this.mob = mob; }

	public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
		double ey = entity instanceof class_1309 ? entity.method_23320() : entity.method_23323(0.5);
		method_6230(entity.method_23317(), ey, entity.method_23321(), maxYawChange, maxPitchChange);
	}

	public void method_6230(double x, double y, double z, float maxYawChange, float maxPitchChange) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.maxYaw = maxYawChange;
		this.maxPitch = maxPitchChange;
		this.timer = 2;
	}

	public void method_20248(double x, double y, double z) { method_6230(x, y, z, 10.0F, 40.0F); }

	public boolean isLooking() { return timer > 0; }

	public void tick() {
		// When idle, the head is left as it is here; Minecraft swings it back toward the body yaw.
		if (timer <= 0) return;
		timer--;
		double dx = x - mob.method_23317(), dy = y - mob.method_23320(), dz = z - mob.method_23321();
		float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
		float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
		mob.method_5847(approach(mob.headYaw(), yaw, maxYaw));
		mob.method_36457(approach(mob.method_36455(), pitch, maxPitch));
	}

	private static float approach(float from, float to, float max) {
		float d = ((to - from) % 360 + 540) % 360 - 180;
		return from + Math.max(-max, Math.min(max, d));
	}
}
