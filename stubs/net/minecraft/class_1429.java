// Stand-in for Minecraft (entity.passive.AnimalEntity): a farm animal that wanders and looks at players (also stands in for the plain vanilla animals).
package net.minecraft;

public class class_1429 extends class_1314 {
	public class_1429(class_1299<? extends class_1429> type, class_1937 world) {
		super(type, world);
	}

	@Override
	protected class_5132.class_5133 defaultAttributes() {
		return method_26828().method_26868(class_5134.field_23716, 10);
	}

	@Override
	protected void method_5959() {
		field_6201.method_6277(5, new class_1394(this, 1.0));
		field_6201.method_6277(6, new class_1361(this, class_1657.class, 6.0F));
		field_6201.method_6277(7, new class_1376(this));
	}
}
