// Stand-in for Minecraft (state.StateManager): a block's properties and its (canonical) states.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * States are made lazily on first use instead of all at build time, and a state may hold
 * properties outside the builder's list.
 */
public class class_2689<O, S> {
	final class_2248 owner;
	final List<class_2769<?>> properties;
	private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
	private final class_2680 first;

	private class_2689(class_2248 owner, List<class_2769<?>> properties) {
		this.owner = owner;
		this.properties = List.copyOf(properties);
		Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
		for (class_2769<?> p : properties) values.put(p, p.values().get(0));
		first = state(values);
	}

	/** The one state object for these values (made on first use). */
	class_2680 state(Map<class_2769<?>, Comparable<?>> values) {
		return states.computeIfAbsent(Collections.unmodifiableMap(new LinkedHashMap<>(values)), v -> new class_2680(owner, this, v));
	}

	@SuppressWarnings("unchecked")
	public S method_11664() { return (S) first; }

	public static class class_2690<O, S> {
		private final class_2248 owner;
		private final List<class_2769<?>> properties = new ArrayList<>();

		public class_2690(class_2248 owner) { this.owner = owner; }

		public class_2689.class_2690<O, S> method_11667(class_2769<?>... props) {
			for (class_2769<?> p : props) {
				for (class_2769<?> q : properties)
					if (q.name().equals(p.name())) throw new IllegalArgumentException("Duplicate property " + p.name() + " on " + owner);
				properties.add(p);
			}
			return this;
		}

		public class_2689<O, S> build() { return new class_2689<>(owner, properties); }
	}
}
