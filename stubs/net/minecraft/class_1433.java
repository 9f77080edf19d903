// Stand-in for Minecraft (entity.passive.DolphinEntity): a water creature (not an animal); it floats in water.
package net.minecraft;

public class class_1433 extends class_1314 {
	public class_1433(class_1299<? extends class_1433> type, class_1937 world) {
		super(type, world);
	}

	@Override
	protected void tickMovement() {
		method_5875(method_5799());
		super.tickMovement();
	}
}
