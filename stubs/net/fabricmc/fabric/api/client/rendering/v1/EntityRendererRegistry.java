// Stands in for Fabric API's EntityRendererRegistry: which renderer factory draws each entity type.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {
	private EntityRendererRegistry() {}

	private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

	/** Registers the factory for the type; a later registration for the same type replaces it. */
	public static synchronized <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
		FACTORIES.put(type, factory);
	}

	/** Stand-in accessor: the factory registered for the type, or null. */
	@SuppressWarnings("unchecked")
	public static synchronized <E extends class_1297> class_5617<E> get(class_1299<? extends E> type) {
		return (class_5617<E>) FACTORIES.get(type);
	}

	/** Stand-in accessor: every registration, in registration order. */
	public static synchronized Map<class_1299<?>, class_5617<?>> all() {
		return Collections.unmodifiableMap(new LinkedHashMap<>(FACTORIES));
	}
}
