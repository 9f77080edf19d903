// Stand-in for Minecraft (entity.damage.DamageSources): makes damage sources.
package net.minecraft;

public class class_8109 {
	/**
	 * One shared instance here; the game keeps one per world.
	 */
	public static final class_8109 INSTANCE = new class_8109();

	public class_1282 method_48812(class_1309 attacker) { return new class_1282(class_8111.MOB_ATTACK, attacker); }
	public class_1282 method_48821(class_1297 attacker) { return new class_1282(class_8111.SONIC_BOOM, attacker); }
	public class_1282 playerAttack(class_1657 attacker) { return new class_1282(class_8111.PLAYER_ATTACK, attacker); }
	public class_1282 fall() { return new class_1282(class_8111.field_42345, null); }
	public class_1282 generic() { return new class_1282(class_8111.GENERIC, null); }
}
