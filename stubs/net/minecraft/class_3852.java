// Stand-in for Minecraft (village.VillagerProfession): professions, registered under their vanilla ids; the constants are their keys.
package net.minecraft;

public final class class_3852 {
	public static final class_5321<class_3852> field_17051 = register("none");
	public static final class_5321<class_3852> field_17055 = register("cleric");

	private final class_2960 id;

	private class_3852(class_2960 id) {
		this.id = id;
	}

	private static class_5321<class_3852> register(String path) {
		class_5321<class_3852> key = class_5321.method_29179(class_7924.field_41234, class_2960.method_60656(path));
		class_2378.method_39197(class_7923.VILLAGER_PROFESSION, key, new class_3852(key.method_29177()));
		return key;
	}

	@Override
	public String toString() {
		return id.toString();
	}
}
