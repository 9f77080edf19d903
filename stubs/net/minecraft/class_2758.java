// Stand-in for Minecraft (state.property.IntProperty): an int property from min to max.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2758 extends class_2769<Integer> {
	private final List<Integer> values = new ArrayList<>();

	private class_2758(String name, int min, int max) {
		super(name);
		// Minecraft rejects the same ranges, but with separate messages for each case.
		if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range for " + name + ": " + min + ".." + max);
		for (int i = min; i <= max; i++) values.add(i);
	}

	public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }

	@Override public List<Integer> values() { return values; }
}
