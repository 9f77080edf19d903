// Stand-in for Minecraft (block.LightBlock): the invisible light block, with a level 0..15.
package net.minecraft;

public class class_6089 extends class_2248 {
	public static final class_2758 field_31187 = class_2741.LEVEL_15;
	public static final class_2746 field_31188 = class_2741.WATERLOGGED;

	public class_6089(class_4970.class_2251 settings) {
		super(settings);
		method_9590(method_9564().method_11657(field_31187, 15));
	}

	@Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> b) { b.method_11667(field_31187, field_31188); }
}
