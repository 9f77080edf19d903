// Stand-in for Minecraft (entity.mob.HostileEntity): a path-aware monster with attack damage.
package net.minecraft;

public abstract class class_1588 extends class_1314 implements class_1569 {
	protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
		super(type, world);
		field_6194 = 5;
	}

	@Override
	protected class_5132.class_5133 defaultAttributes() { return method_26918(); }

	public static class_5132.class_5133 method_26918() {
		return method_26828().method_26868(class_5134.field_23721, 2);
	}
}
