// Stand-in for Minecraft (registry.Registry): values by id, in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public interface class_2378<T> extends Iterable<T> {
	class_5321<? extends class_2378<T>> key();

	class_2960 method_10221(T value);

	T method_63535(class_2960 id);

	class_6880<T> entry(T value);

	<V extends T> V add(class_2960 id, V value);

	default class_6880<T> method_46747(class_5321<T> key) {
		T value = method_63535(key.method_29177());
		if (value == null) throw new NoSuchElementException("Missing registry entry: " + key.method_29177());
		return entry(value);
	}

	static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
		return registry.add(id, value);
	}

	static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
		return registry.add(key.method_29177(), value);
	}

	/** A registry held in memory; get of a missing id gives null (or the default, where it has one). */
	class Simple<T> implements class_7922<T> {
		private final class_5321<? extends class_2378<T>> key;
		private final Map<class_2960, T> byId = new LinkedHashMap<>();
		private final Map<T, class_2960> ids = new LinkedHashMap<>();
		private final class_2960 defaultId;

		public Simple(String path, class_2960 defaultId) {
			this.key = class_5321.ofRegistry(path);
			this.defaultId = defaultId;
		}

		@Override public class_5321<? extends class_2378<T>> key() { return key; }

		@Override
		public <V extends T> V add(class_2960 id, V value) {
			// Only a repeated id throws here; the same value under a second id is accepted and
			// repoints its reverse lookup, while the game's registry also rejects a duplicate
			// value.
			if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration: " + id);
			ids.put(value, id);
			return value;
		}

		@Override
		public class_2960 method_10221(T value) {
			class_2960 id = ids.get(value);
			return id != null ? id : defaultId;
		}

		@Override
		public T method_63535(class_2960 id) {
			T value = id == null ? null : byId.get(id);
			return value != null || defaultId == null ? value : byId.get(defaultId);
		}

		@Override
		public class_6880<T> entry(T value) {
			class_2960 id = ids.get(value);
			return new class_6880.Entry<>(id == null ? null : new class_5321<>(key.method_29177(), id), value);
		}

		@Override
		public java.util.Iterator<T> iterator() {
			return byId.values().iterator();
		}
	}
}
