// Stand-in for Minecraft (registry.RegistryKeys): the keys of the registries.
package net.minecraft;

/**
 * Keys naming the item, villager profession, block and entity type registries.
 */
public class class_7924 {
	public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry("item");
	public static final class_5321<class_2378<class_3852>> field_41234 = class_5321.ofRegistry("villager_profession");
	public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.ofRegistry("block");
	public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.ofRegistry("entity_type");
}
