// Stand-in for Minecraft (registry.entry.RegistryEntry): a registered value with its key.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
	T comp_349();

	Optional<class_5321<T>> method_40230();

	default boolean method_40220(class_6862<T> tag) {
		return tag.contains(comp_349());
	}

	default boolean method_40225(class_5321<T> key) {
		return method_40230().map(key::equals).orElse(false);
	}

	default class_5321<T> method_40237() {
		return method_40230().orElseThrow();
	}

	/** A value with no key, as RegistryEntry.of makes. */
	static <T> class_6880<T> method_40223(T value) {
		return new Entry<>(null, value);
	}

	record Entry<T>(class_5321<T> key, T comp_349) implements class_6880<T> {
		@Override
		public Optional<class_5321<T>> method_40230() {
			return Optional.ofNullable(key);
		}
	}
}
