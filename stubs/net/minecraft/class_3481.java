// Stand-in for Minecraft (registry.tag.BlockTags): the block tags the mod asks about, with their vanilla members present here.
package net.minecraft;

public class class_3481 {
	public static final class_6862<class_2248> field_25806 = class_6862.of("base_stone_overworld", class_2246.field_10340, class_2246.field_10115, class_2246.field_28888);
	public static final class_6862<class_2248> field_28992 = class_6862.of("stone_ore_replaceables", class_2246.field_10340, class_2246.field_10115);
	public static final class_6862<class_2248> field_28993 = class_6862.of("deepslate_ore_replaceables", class_2246.field_28888);
}
