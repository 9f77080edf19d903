// Stand-in for Minecraft (block.SignBlock): a standing sign, which keeps a sign block entity.
package net.minecraft;

public class class_2508 extends class_2248 {
	public static final class_2758 field_11559 = class_2741.ROTATION;

	public class_2508(class_4970.class_2251 settings) { super(settings); }

	@Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> b) { b.method_11667(field_11559, class_2741.WATERLOGGED); }

	@Override class_2586 createBlockEntity(class_2338 pos) { return new class_2625(pos); }
}
