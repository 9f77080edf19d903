// Stand-in for Minecraft (entity.passive.SquidEntity): a water creature (not an animal); it floats in water.
package net.minecraft;

public class class_1477 extends class_1314 {
	public class_1477(class_1299<? extends class_1477> type, class_1937 world) {
		super(type, world);
	}

	@Override
	protected void tickMovement() {
		method_5875(method_5799());
		super.tickMovement();
	}
}
