// Stand-in for Minecraft (entity.damage.DamageTypes): keys of the damage types.
package net.minecraft;

/**
 * Damage type keys, each built from a path under the damage_type registry key.
 */
public class class_8111 {
	private static final class_5321<class_2378<class_8110>> REGISTRY = class_5321.ofRegistry("damage_type");
	public static final class_5321<class_8110> field_42345 = of("fall");
	public static final class_5321<class_8110> field_44869 = of("generic_kill");
	public static final class_5321<class_8110> GENERIC = of("generic");
	public static final class_5321<class_8110> MOB_ATTACK = of("mob_attack");
	public static final class_5321<class_8110> PLAYER_ATTACK = of("player_attack");
	public static final class_5321<class_8110> SONIC_BOOM = of("sonic_boom");

	private static class_5321<class_8110> of(String path) {
		return class_5321.method_29179(REGISTRY, class_2960.method_60656(path));
	}
}
