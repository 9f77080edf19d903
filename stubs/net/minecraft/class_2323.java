// Stand-in for Minecraft (block.DoorBlock): a two-block door that opens and closes.
package net.minecraft;

public class class_2323 extends class_2248 {
	public static final class_2754<class_2350> field_10938 = class_2741.field_12481;
	public static final class_2754<class_2756> field_10946 = class_2741.HALF;
	private final class_8177 type;

	public class_2323(class_8177 type, class_4970.class_2251 settings) {
		super(settings);
		this.type = type;
	}

	@Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> b) {
		b.method_11667(field_10938, class_2741.OPEN, field_10946);
	}

	public class_8177 method_51169() { return type; }

	public boolean method_30841(class_2680 state) { return state.method_11654(class_2741.OPEN); }

	/** Opens or closes the door at pos (either half), with its other half, and emits the game event. */
	public void method_10033(class_1297 entity, class_1937 world, class_2680 state, class_2338 pos, boolean open) {
		if (!state.method_27852(this) || method_30841(state) == open) return;
		world.method_8652(pos, state.method_11657(class_2741.OPEN, open), 10);
		class_2338 other = state.method_11654(field_10946) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
		class_2680 o = world.method_8320(other);
		if (o.method_27852(this)) world.method_8652(other, o.method_11657(class_2741.OPEN, open), 10);
		world.method_43275(entity, open ? class_5712.BLOCK_OPEN : class_5712.BLOCK_CLOSE, class_243.method_24953(pos));
	}
}
