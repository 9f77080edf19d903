// Stand-in for Minecraft (item.Items): the vanilla items the mod names or looks up by id, registered under their vanilla ids.
package net.minecraft;

import java.util.function.Function;

public class class_1802 {
	public static final class_1792 field_8162 = item("air", s -> s);
	/**
	 * Minecraft makes the head and carved pumpkin block items, but this stub makes them plain
	 * items, so they place no block and their names use the item. prefix.
	 */
	public static final class_1792 field_8575 = item("player_head", s -> s);
	public static final class_1792 field_8810 = block("torch", class_2246.field_10336);
	public static final class_1792 field_8831 = block("dirt", class_2246.field_10566);
	public static final class_1792 field_17519 = item("carved_pumpkin", s -> s);
	public static final class_1792 field_37523 = block("sculk", class_2246.field_37568);
	public static final class_1792 field_8229 = item("bread", s -> s);
	public static final class_1792 field_8251 = item("compass", s -> s);
	public static final class_1792 field_8407 = item("paper", s -> s);
	public static final class_1792 field_8477 = item("diamond", s -> s);
	public static final class_1792 field_8511 = item("rotten_flesh", s -> s);
	/**
	 * These are plain damageable items here, without Minecraft's armour or equippable data.
	 */
	public static final class_1792 field_8570 = item("leather_leggings", s -> s.method_7895(75));
	public static final class_1792 field_8577 = item("leather_chestplate", s -> s.method_7895(80));
	public static final class_1792 field_8606 = item("bone", s -> s);
	public static final class_1792 field_8687 = item("emerald", s -> s);
	public static final class_1792 field_8861 = item("wheat", s -> s);
	public static final class_1792 field_38746 = item("echo_shard", s -> s);
	public static final class_1792 field_38973 = item("disc_fragment_5", s -> s);

	static {
		// Items the mod only looks up by id (radio parts, loot).
		for (String id : new String[] {"copper_ingot", "redstone", "iron_ingot", "cooked_beef", "golden_apple", "string"})
			item(id, s -> s);
		item("iron_sword", s -> s.method_7895(250));
	}

	private static class_1792 item(String id, Function<class_1792.class_1793, class_1792.class_1793> settings) {
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60656(id));
		return class_2378.method_39197(class_7923.field_41178, key,
				new class_1792(settings.apply(new class_1792.class_1793().method_63686(key))));
	}

	private static class_1792 block(String id, class_2248 block) {
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60656(id));
		return class_2378.method_39197(class_7923.field_41178, key,
				new class_1747(block, new class_1792.class_1793().method_63686(key)));
	}
}
