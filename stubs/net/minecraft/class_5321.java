// Stand-in for Minecraft (registry.RegistryKey): the id of a registry entry, with the id of its registry.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 method_29177) {
	public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 id) {
		return new class_5321<>(registry.method_29177(), id);
	}

	/** The key of a registry itself, as RegistryKeys holds them. */
	public static <T> class_5321<class_2378<T>> ofRegistry(String path) {
		return new class_5321<>(class_2960.method_60656("root"), class_2960.method_60656(path));
	}
}
