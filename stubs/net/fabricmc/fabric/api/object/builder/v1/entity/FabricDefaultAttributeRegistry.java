// Stands in for Fabric API's FabricDefaultAttributeRegistry: default attributes of modded living entities.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

/** Keeps, per entity type, the attribute builder it was registered with. */
public final class FabricDefaultAttributeRegistry {
	private FabricDefaultAttributeRegistry() {}

	private static final Map<class_1299<?>, class_5132.class_5133> ATTRIBUTES = new LinkedHashMap<>();

	/** Registers the type's default attributes; a second registration for a type replaces the first. */
	public static synchronized void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
		ATTRIBUTES.put(type, builder);
	}

	/** Stand-in accessor: the builder registered for the type, or null. */
	public static synchronized class_5132.class_5133 get(class_1299<?> type) {
		return ATTRIBUTES.get(type);
	}

	/** Stand-in accessor: every registration, in registration order. */
	public static synchronized Map<class_1299<?>, class_5132.class_5133> all() {
		return Collections.unmodifiableMap(new LinkedHashMap<>(ATTRIBUTES));
	}
}
