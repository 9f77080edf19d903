// Stand-in for Minecraft (registry.DynamicRegistryManager): finds a registry by its key.
package net.minecraft;

import java.util.List;
import java.util.NoSuchElementException;

public class class_5455 {
	public static final class_5455 INSTANCE = new class_5455();

	@SuppressWarnings("unchecked")
	public <T> class_2378<T> method_30530(class_5321<? extends class_2378<? extends T>> key) {
		for (class_2378<?> r : List.<class_2378<?>>of(class_7923.field_41172, class_7923.field_41175, class_7923.field_41177,
				class_7923.field_41178, class_7923.field_41180, class_7923.VILLAGER_PROFESSION))
			if (r.key().equals(key)) return (class_2378<T>) r;
		// Throws NoSuchElementException here; the game throws IllegalStateException.
		throw new NoSuchElementException("Missing registry: " + key.method_29177());
	}
}
