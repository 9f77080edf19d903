// Stand-in for Minecraft (entity.ai.pathing.EntityNavigation): walks straight toward a point or an entity, a bit each tick (its speed times the mob's movement speed), jumping at walls.
package net.minecraft;

public class class_1408 {
	private final class_1308 mob;
	private class_243 destination;
	private class_1297 following;
	private double speed;

	public class_1408(class_1308 mob) { this.mob = mob; }

	/**
	 * Only the destination block itself is checked here; Minecraft plans a path and returns false
	 * when it finds none.
	 */
	public boolean method_6337(double x, double y, double z, double speed) {
		class_2338 p = class_2338.method_49637(x, y, z);
		if (mob.method_31481() || mob.method_73183().method_8320(p).method_26212(mob.method_73183(), p)) return false;
		destination = new class_243(x, y, z);
		following = null;
		this.speed = speed;
		return true;
	}

	public boolean method_6335(class_1297 entity, double speed) {
		if (mob.method_31481() || entity == null || entity.method_31481()) return false;
		following = entity;
		destination = null;
		this.speed = speed;
		return true;
	}

	public void method_6340() {
		destination = null;
		following = null;
	}

	public boolean method_6357() { return destination == null && following == null; }

	public boolean isFollowing(class_1297 entity) { return following != null && following == entity; }

	public class_243 target() { return following != null ? following.method_73189() : destination; }

	public void tick() {
		if (following != null && (following.method_31481() || following.method_73183() != mob.method_73183())) method_6340();
		class_243 to = target();
		if (to == null) return;
		double dx = to.field_1352 - mob.method_23317(), dz = to.field_1350 - mob.method_23321();
		double dist = Math.sqrt(dx * dx + dz * dz);
		if (dist < 0.5) {
			method_6340();
			return;
		}
		double step = Math.min(dist, speed * mob.attributeValue(class_5134.field_23719));
		class_243 v = mob.method_18798();
		mob.method_18800(dx / dist * step, v.field_1351, dz / dist * step);
		float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
		mob.method_36456(yaw);
		mob.method_5636(yaw);
		if (mob.field_5976 && mob.method_24828()) mob.method_6043();
	}
}
