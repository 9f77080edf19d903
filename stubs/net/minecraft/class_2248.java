// Stand-in for Minecraft (block.Block): a kind of block, with its states.
package net.minecraft;

public class class_2248 extends class_4970 {
	private final class_2689<class_2248, class_2680> stateManager;
	private class_2680 defaultState;

	public class_2248(class_4970.class_2251 settings) {
		super(settings);
		class_2689.class_2690<class_2248, class_2680> b = new class_2689.class_2690<>(this);
		method_9515(b);
		b.method_11667(settings.props);
		stateManager = b.build();
		defaultState = stateManager.method_11664();
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { }

	public class_2689<class_2248, class_2680> method_9595() { return stateManager; }
	public final class_2680 method_9564() { return defaultState; }
	protected final void method_9590(class_2680 state) { defaultState = state; }
	public class_2680 method_9605(class_1750 context) { return method_9564(); }

	public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) { }

	/** The block entity this block keeps at pos, or null (chests, signs and barrels have one). */
	class_2586 createBlockEntity(class_2338 pos) { return null; }

	boolean canPlaceAt(class_2680 state, class_1937 world, class_2338 pos) { return true; }

	/** The state fitted to its neighbours (panes and bars connect to their sides). */
	class_2680 fitToNeighbours(class_2680 state, class_1937 world, class_2338 pos) {
		if (!state.method_28498(class_2741.NORTH) || state.method_28498(class_2741.UP)) return state;
		for (class_2350 d : class_2350.class_2353.field_11062) {
			class_2338 n = pos.method_10093(d);
			class_2680 s = world.method_8320(n);
			boolean joins = s.method_26206(world, n, d.method_10153()) || s.method_28498(class_2741.NORTH) && !s.method_28498(class_2741.UP);
			state = state.method_11657(class_2741.face(d), joins);
		}
		return state;
	}

	/**
	 * Unlike the game's postProcessState, which runs each block's neighbour-update logic for all
	 * six directions, this only calls fitToNeighbours.
	 */
	public static class_2680 method_9510(class_2680 state, class_1937 world, class_2338 pos) {
		return state.method_26204().fitToNeighbours(state, world, pos);
	}

	public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
		return class_259.method_1081(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
	}

	/**
	 * Spawns the item exactly at the block centre, without the random offset and the tile-drops
	 * game-rule check of the game's Block.dropStack.
	 */
	public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
		if (world.method_8608() || stack.method_7960()) return;
		world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
	}

	public class_2960 id() {
		return settings.key != null ? settings.key.method_29177() : class_7923.field_41175.method_10221(this);
	}

	@Override public String toString() { return "Block{" + id() + "}"; }
}
