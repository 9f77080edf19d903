// Stand-in for Minecraft (particle.ParticleTypes): the vanilla particle types the mod uses, registered by id.
package net.minecraft;

public class class_2398 {
	public static final class_2396<class_2388> field_11217 = reg("block", new Typed<>());
	public static final class_2396<class_2388> field_11206 = reg("falling_dust", new Typed<>());
	public static final class_2396<class_2390> DUST = reg("dust", new Typed<>());
	public static final class_2400 field_11207 = simple("end_rod");
	public static final class_2400 field_11232 = simple("particle_11232");
	public static final class_2400 field_11237 = simple("large_smoke");
	public static final class_2400 field_11251 = simple("smoke");
	public static final class_2400 field_22246 = simple("ash");
	public static final class_2400 field_22247 = simple("white_ash");
	public static final class_2400 field_23956 = simple("soul");
	public static final class_2400 field_29644 = simple("electric_spark");
	public static final class_2400 field_38002 = simple("sculk_soul");
	public static final class_2400 field_38004 = simple("sculk_charge_pop");
	public static final class_2400 field_38908 = simple("sonic_boom");

	/**
	 * Every type here is registered with alwaysSpawn false, while the game registers some,
	 * sonic_boom among them, with true.
	 */
	private static class_2400 simple(String name) { return reg(name, new class_2400(false)); }

	private static <T extends class_2396<?>> T reg(String name, T type) {
		return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(name), type);
	}

	/** A particle type whose effects carry options (a block state, a colour). */
	static final class Typed<T extends class_2394> extends class_2396<T> {
		Typed() { super(false); }
	}
}
