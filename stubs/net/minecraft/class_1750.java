// Stand-in for Minecraft (item.ItemPlacementContext): where a block item would put its block.
package net.minecraft;

public class class_1750 extends class_1838 {
	private final class_2338 placePos;

	public class_1750(class_1838 context) {
		super(context.world, context.player, context.hand, context.stack, context.hit);
		class_2338 clicked = context.method_8037();
		// A click on a replaceable block (here: air) places into it, otherwise next to the clicked face.
		this.placePos = world.method_8320(clicked).method_26215() ? clicked : clicked.method_10093(context.method_8038());
	}

	@Override
	public class_2338 method_8037() { return placePos; }

	public boolean method_7716() {
		return world.method_8320(placePos).method_26215();
	}
}
