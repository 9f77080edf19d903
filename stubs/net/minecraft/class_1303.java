// Stand-in for Minecraft (entity.ExperienceOrbEntity): an orb holding an amount of experience.
package net.minecraft;

public class class_1303 extends class_1297 {
	private int amount;

	public class_1303(class_1299<? extends class_1303> type, class_1937 world) {
		super(type, world);
	}

	public class_1303(class_1937 world, double x, double y, double z, int amount) {
		this(class_1299.EXPERIENCE_ORB, world);
		method_5808(x, y, z, 0, 0);
		this.amount = amount;
	}

	public int amount() { return amount; }

	/** Spawns the amount as one orb at the position. */
	public static void method_31493(class_3218 world, class_243 pos, int amount) {
		if (amount > 0) world.method_8649(new class_1303(world, pos.field_1352, pos.field_1351, pos.field_1350, amount));
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (field_6012 >= 6000) method_31472();
	}
}
