// Stand-in for Minecraft (block.BlockState): a block with values for its properties.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Minecraft throws when a property the block lacks is read or set; this stub reads its first value
 * or adds it to the state. The world, position and side arguments are ignored: the full-cube and
 * solid-side tests both come only from the block's opaque and collides settings.
 */
public class class_2680 {
	private final class_2248 block;
	private final class_2689<?, ?> manager;
	private final Map<class_2769<?>, Comparable<?>> values;

	class_2680(class_2248 block, class_2689<?, ?> manager, Map<class_2769<?>, Comparable<?>> values) {
		this.block = block;
		this.manager = manager;
		this.values = values;
	}

	/** The value of a property; a property the block lacks reads as that property's first value. */
	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T method_11654(class_2769<T> p) {
		Comparable<?> v = values.get(p);
		return v != null ? (T) v : p.values().get(0);
	}

	/** This state with one property changed (a property the block lacks is added to the state). */
	public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> p, V value) {
		if (!p.values().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + block);
		if (value.equals(values.get(p))) return this;
		Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(values);
		m.put(p, value);
		return manager.state(m);
	}

	public <T extends Comparable<T>, V extends T> class_2680 method_47968(class_2769<T> p, V value) {
		return method_28498(p) ? method_11657(p, value) : this;
	}

	public boolean method_28498(class_2769<?> p) { return values.containsKey(p); }

	public class_2248 method_26204() { return block; }
	public boolean method_27852(class_2248 b) { return block == b; }
	public boolean method_26164(class_6862<class_2248> tag) { return tag.contains(block); }

	public boolean method_26215() { return block.settings.air; }
	public boolean method_26216() { return block.settings.opaque && block.settings.collides; }
	public boolean method_45474() { return block.settings.replaceable; }
	public boolean method_26212(class_1922 world, class_2338 pos) { return method_26216(); }
	public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) { return method_26216(); }
	public float method_26214(class_1922 world, class_2338 pos) { return block.settings.hardness; }
	public boolean blocksMovement() { return block.settings.collides; }
	public int luminance() { return block.settings.luminance.applyAsInt(this); }

	public class_3610 method_26227() {
		if (block.settings.fluid != null) return block.settings.fluid;
		return method_11654(class_2741.WATERLOGGED) ? class_3610.STILL_WATER : class_3610.EMPTY;
	}

	public class_2498 method_26231() { return block.settings.sounds; }

	public boolean method_26184(class_1937 world, class_2338 pos) { return block.canPlaceAt(this, world, pos); }

	public class_2680 method_26186(class_2470 rotation) { return block.method_9598(this, rotation); }

	@Override public String toString() {
		StringBuilder b = new StringBuilder(String.valueOf(block));
		if (!values.isEmpty()) {
			b.append('[');
			String sep = "";
			for (var e : values.entrySet()) { b.append(sep).append(e.getKey().name()).append('=').append(e.getKey().valueName(e.getValue())); sep = ","; }
			b.append(']');
		}
		return b.toString();
	}
}
