// Stand-in for Minecraft (block.AbstractBlock): the overridable behaviour of a block, and its Settings.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
	final class_2251 settings;

	protected class_4970(class_2251 settings) { this.settings = settings; }

	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// A block without collision gets an empty shape here, where Minecraft's default outline
		// shape is always a full cube.
		return settings.collides ? class_259.FULL : class_259.EMPTY;
	}

	protected class_2680 method_9569(class_2680 state, class_2415 mirror) { return state; }

	/**
	 * Turns the field_12481 property when the state has it, where Minecraft's default returns the
	 * state unchanged.
	 */
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		return state.method_28498(class_2741.field_12481)
				? state.method_11657(class_2741.field_12481, rotation.method_10503(state.method_11654(class_2741.field_12481))) : state;
	}

	/** A block tick the block scheduled earlier (through class_10225.method_64310) is due. */
	protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) { }

	/** Called each time the state at pos changes to this block's state (old is the state before). */
	protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 old, boolean notify) { }

	protected MapCodec<? extends class_2248> method_53969() { return null; }

	protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
		return MapCodec.unit(() -> factory.apply(class_2251.method_9637()));
	}

	protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		return class_1269.field_52423;
	}

	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		return class_1269.field_5811;
	}

	public static class class_2251 {
		class_5321<class_2248> key;
		class_3620 mapColor = class_3620.CLEAR;
		float hardness, resistance;
		class_2498 sounds = class_2498.STONE;
		class_2769<?>[] props = {};
		ToIntFunction<class_2680> luminance = s -> 0;
		boolean opaque = true, collides = true, air, replaceable, dropsNothing;
		class_3610 fluid;

		public static class_4970.class_2251 method_9637() { return new class_2251(); }

		public class_4970.class_2251 method_9626(class_2498 g) { sounds = g; return this; }
		public class_4970.class_2251 method_9629(float h, float r) { hardness = h; resistance = r; return this; }
		public class_4970.class_2251 method_9632(float s) { return method_9629(s, s); }
		public class_4970.class_2251 method_9631(ToIntFunction<class_2680> f) { luminance = f; return this; }
		public class_4970.class_2251 method_22488() { opaque = false; return this; }
		public class_4970.class_2251 method_31710(class_3620 c) { mapColor = c; return this; }
		public class_4970.class_2251 method_42327() { dropsNothing = true; return this; }
		public class_4970.class_2251 method_63500(class_5321<class_2248> k) { key = k; return this; }

		public class_4970.class_2251 props(class_2769<?>... p) { props = p; return this; }
		public class_4970.class_2251 noCollision() { collides = false; opaque = false; return this; }
		public class_4970.class_2251 replaceable() { replaceable = true; return this; }
		public class_4970.class_2251 air() { air = true; replaceable = true; return noCollision(); }
		public class_4970.class_2251 fluid(class_3610 f) { fluid = f; return replaceable().noCollision(); }
	}
}
