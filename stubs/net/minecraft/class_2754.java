// Stand-in for Minecraft (state.property.EnumProperty): a property over some values of an enum.
package net.minecraft;

import java.util.List;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
	private final List<T> values;

	private class_2754(String name, List<T> values) { super(name); this.values = List.copyOf(values); }

	public static <T extends Enum<T> & class_3542> class_2754<T> of(String name, List<T> values) { return new class_2754<>(name, values); }

	@Override public List<T> values() { return values; }
}
