// Stand-in for Minecraft (util.Identifier): a namespaced id such as "sinyal:radyo".
package net.minecraft;

public record class_2960(String method_12836, String method_12832) {
	/** Parses "namespace:path" (or a bare path in "minecraft"); null when it is not a valid id. */
	public static class_2960 method_12829(String id) {
		int i = id.indexOf(':');
		try {
			return i < 0 ? method_60656(id) : method_60655(id.substring(0, i), id.substring(i + 1));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public static class_2960 method_60655(String namespace, String path) {
		if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+"))
			throw new IllegalArgumentException("Invalid identifier: " + namespace + ":" + path);
		return new class_2960(namespace, path);
	}

	public static class_2960 method_60656(String path) {
		return method_60655("minecraft", path);
	}

	@Override
	public String toString() {
		return method_12836 + ":" + method_12832;
	}
}
