// Stand-in for Minecraft (block.WallSignBlock): a sign on a wall, facing away from it.
package net.minecraft;

public class class_2551 extends class_2508 {
	public static final class_2754<class_2350> field_11726 = class_2741.field_12481;

	public class_2551(class_4970.class_2251 settings) { super(settings); }

	@Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> b) { b.method_11667(field_11726, class_2741.WATERLOGGED); }
}
