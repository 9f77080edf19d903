// Stand-in for Minecraft (entity.ItemEntity): an item stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
	private class_1799 stack = class_1799.field_8037;

	public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
		super(type, world);
	}

	public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
		this(class_1299.ITEM, world);
		method_5808(x, y, z, 0, 0);
		this.stack = stack;
	}

	public class_1799 getStack() { return stack; }

	@Override
	public void method_5773() {
		super.method_5773();
		// Unlike Minecraft, this tick never merges nearby stacks; it only despawns.
		if (field_6012 >= 6000) method_31472();
	}
}
