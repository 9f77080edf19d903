// Stand-in for Minecraft (component.type.BlockStateComponent): block-state property values carried by a stack.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_9275 {
	public static final class_9275 field_49284 = new class_9275(Map.of());

	private final Map<class_2769<?>, Comparable<?>> values;

	private class_9275(Map<class_2769<?>, Comparable<?>> values) {
		this.values = values;
	}

	/** The stored value of the property, or null when the component has none. */
	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T method_57418(class_2769<T> property) {
		return (T) values.get(property);
	}

	public <T extends Comparable<T>> class_9275 method_57420(class_2769<T> property, T value) {
		Map<class_2769<?>, Comparable<?>> copy = new HashMap<>(values);
		copy.put(property, value);
		return new class_9275(Map.copyOf(copy));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_9275 c && c.values.equals(values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}
}
