// Stand-in for Minecraft (client.render.item.property.numeric.CompassState): the compass needle, 0..1 of a turn.
package net.minecraft;

public class class_10473 {
	public enum class_10474 {
		NONE, field_55391
	}

	/** The world spawn the start places players at. */
	private static final class_2338 SPAWN = new class_2338(0, 64, 0);

	private final class_10474 target;

	public class_10473(class_10474 target) { this.target = target; }

	/** Points at the target from the holder; spins with the time when there is none. */
	public float method_65654(class_1799 stack, class_638 world, int seed, class_11566 context) {
		if (world == null || context == null || method_65646() != class_10474.field_55391)
			return world == null ? 0.0F : ((world.method_75260() + seed) % 100) / 100.0F;
		return method_65650(context, world.method_75260(), SPAWN);
	}

	protected class_10474 method_65646() { return target; }

	private float method_65650(class_11566 context, long time, class_2338 target) {
		class_1297 e = context.holder();
		double toTarget = Math.atan2(target.method_10260() + 0.5 - e.method_23321(), target.method_10263() + 0.5 - e.method_23317()) / (Math.PI * 2);
		double yaw = e.method_36454() / 360.0;
		double v = (0.5 - (yaw - 0.25 - toTarget)) % 1.0;
		return (float) (v < 0 ? v + 1.0 : v);
	}
}
