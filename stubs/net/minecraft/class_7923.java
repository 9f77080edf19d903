// Stand-in for Minecraft (registry.Registries): the game's registries.
package net.minecraft;

/**
 * Holds the registries by name, some with a default id, and force-loads the classes listed below
 * when first used.
 */
public class class_7923 {
	public static final class_2378<class_3414> field_41172 = new class_2378.Simple<>("sound_event", null);
	public static final class_7922<class_2248> field_41175 = new class_2378.Simple<>("block", class_2960.method_60656("air"));
	public static final class_7922<class_1299<?>> field_41177 = new class_2378.Simple<>("entity_type", class_2960.method_60656("pig"));
	public static final class_7922<class_1792> field_41178 = new class_2378.Simple<>("item", class_2960.method_60656("air"));
	public static final class_2378<class_2396<?>> field_41180 = new class_2378.Simple<>("particle_type", null);
	public static final class_2378<class_3852> VILLAGER_PROFESSION = new class_2378.Simple<>("villager_profession", null);

	// The game's bootstrap: the vanilla entries register as soon as any registry is first used.
	static {
		for (Class<?> c : new Class<?>[] {class_2246.class, class_1802.class, class_3417.class, class_1299.class, class_3852.class, class_2398.class})
			try {
				Class.forName(c.getName(), true, c.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
	}
}
