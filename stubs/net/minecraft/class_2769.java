// Stand-in for Minecraft (state.property.Property): a named block-state property with its values.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
	private final String name;

	protected class_2769(String name) { this.name = name; }

	public String name() { return name; }

	/** All values, the first being the value a fresh state gets. */
	public abstract List<T> values();

	public String valueName(Object v) { return v instanceof class_3542 s ? s.method_15434() : String.valueOf(v); }

	@Override public String toString() { return name; }
}
