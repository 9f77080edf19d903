// Stand-in for Minecraft (entity.data.DataTracker): each entity's tracked values, set through it so the entity hears of changes.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids come from one counter shared by every entity class, whereas Minecraft numbers them per class
 * hierarchy; a change only notifies the owner and is not marked dirty for syncing.
 */
public class class_2945 {
	private static final AtomicInteger NEXT_ID = new AtomicInteger();

	private final class_1297 owner;
	private final Map<class_2940<?>, Object> values;

	private class_2945(class_1297 owner, Map<class_2940<?>, Object> values) {
		this.owner = owner;
		this.values = values;
	}

	public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2941<T> handler) {
		return new class_2940<>(NEXT_ID.getAndIncrement(), handler);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_12789(class_2940<T> data) {
		if (!values.containsKey(data)) throw new IllegalArgumentException("Tracked data " + data.id() + " was not registered for " + owner);
		return (T) values.get(data);
	}

	public <T> void method_12778(class_2940<T> data, T value) { method_49743(data, value, false); }

	public <T> void method_49743(class_2940<T> data, T value, boolean force) {
		Object old = method_12789(data);
		if (force || !Objects.equals(old, value)) {
			values.put(data, value);
			owner.method_5674(data);
		}
	}

	public static class class_9222 {
		private final class_1297 owner;
		private final Map<class_2940<?>, Object> values = new HashMap<>();

		public class_9222(class_1297 owner) { this.owner = owner; }

		public <T> class_9222 method_56912(class_2940<T> data, T value) {
			if (values.putIfAbsent(data, value) != null) throw new IllegalArgumentException("Duplicate tracked data " + data.id());
			return this;
		}

		public class_2945 build() { return new class_2945(owner, values); }
	}
}
