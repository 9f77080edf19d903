// Stand-in for Minecraft (block.Blocks): the vanilla blocks the mod names, each registered as "minecraft:<name>"
// (names whose block isn't known for sure are "block_<field number>").
package net.minecraft;

/**
 * Builds each block from settings carrying a registry key, a hardness, and where given a sound
 * group, a light level, state properties, a fluid, no collision, replaceability or non-opacity,
 * then registers it in the block registry under that key. A few subclasses make a block entity or
 * check where the block may be placed.
 */
public class class_2246 {
	private static final class_2498 WOOD = snd("wood"), GRASS = snd("grass"), GRAVEL = snd("gravel"), SAND = snd("sand"),
			WOOL = snd("wool"), SNOW = snd("snow"), SCULK = snd("sculk"), LANTERN = class_2498.field_17734, COPPER = class_2498.field_27204;

	public static final class_2248 field_10124 = reg(new class_2248(s("air", 0F).air()));
	public static final class_2248 field_10340 = reg(new class_2248(s("stone", 1.5F)));
	public static final class_2248 field_10219 = reg(new class_2248(s("grass_block", 0.6F).method_9626(GRASS)));
	public static final class_2248 field_10566 = reg(new class_2248(s("dirt", 0.5F).method_9626(GRAVEL)));
	public static final class_2248 field_10253 = reg(new class_2248(s("coarse_dirt", 0.5F).method_9626(GRAVEL)));
	public static final class_2248 field_10520 = reg(new class_2248(s("podzol", 0.5F).method_9626(GRAVEL)));
	public static final class_2248 field_10194 = reg(new class_2248(s("dirt_path", 0.65F).method_9626(GRASS).method_22488()));
	public static final class_2248 field_10445 = reg(new class_2248(s("cobblestone", 2F)));
	public static final class_2248 field_9989 = reg(new class_2248(s("mossy_cobblestone", 2F)));
	public static final class_2248 field_10161 = reg(new class_2248(s("oak_planks", 2F).method_9626(WOOD)));
	public static final class_2248 field_9975 = reg(new class_2248(s("spruce_planks", 2F).method_9626(WOOD)));
	public static final class_2248 field_10218 = reg(new class_2248(s("acacia_planks", 2F).method_9626(WOOD)));
	public static final class_2248 field_10075 = reg(new class_2248(s("dark_oak_planks", 2F).method_9626(WOOD)));
	public static final class_2248 field_42751 = reg(new class_2248(s("cherry_planks", 2F).method_9626(WOOD)));
	public static final class_2248 field_37577 = reg(new class_2248(s("mangrove_planks", 2F).method_9626(WOOD)));
	public static final class_2248 field_10431 = reg(new class_2248(s("oak_log", 2F).method_9626(WOOD).props(class_2741.field_12496)));
	public static final class_2248 field_10037 = reg(new class_2248(s("spruce_log", 2F).method_9626(WOOD).props(class_2741.field_12496)));
	public static final class_2248 field_10533 = reg(new class_2248(s("acacia_log", 2F).method_9626(WOOD).props(class_2741.field_12496)));
	public static final class_2248 field_10010 = reg(new class_2248(s("dark_oak_log", 2F).method_9626(WOOD).props(class_2741.field_12496)));
	public static final class_2248 field_10306 = reg(new class_2248(s("jungle_log", 2F).method_9626(WOOD).props(class_2741.field_12496)));
	public static final class_2248 field_42729 = reg(new class_2248(s("cherry_log", 2F).method_9626(WOOD).props(class_2741.field_12496)));
	public static final class_2248 field_37545 = reg(new class_2248(s("mangrove_log", 2F).method_9626(WOOD).props(class_2741.field_12496)));
	public static final class_2248 field_10622 = reg(new class_2248(s("birch_log", 2F).method_9626(WOOD).props(class_2741.field_12496)));
	public static final class_2248 field_10436 = reg(new class_2248(s("block_10436", 2F).method_9626(WOOD)));
	public static final class_2248 field_10102 = reg(new class_2248(s("sand", 0.5F).method_9626(SAND)));
	public static final class_2248 field_10534 = reg(new class_2248(s("red_sand", 0.5F).method_9626(SAND)));
	public static final class_2248 field_10255 = reg(new class_2248(s("gravel", 0.6F).method_9626(GRAVEL)));
	public static final class_2248 field_9979 = reg(new class_2248(s("sandstone", 0.8F)));
	public static final class_2248 field_10361 = reg(new class_2248(s("cut_sandstone", 0.8F)));
	public static final class_2248 field_10467 = reg(new class_2248(s("smooth_sandstone", 2F)));
	public static final class_2248 field_10344 = reg(new class_2248(s("red_sandstone", 0.8F)));
	public static final class_2248 field_10483 = reg(new class_2248(s("block_10483", 0.8F)));
	public static final class_2248 field_10415 = reg(new class_2248(s("terracotta", 1.25F)));
	public static final class_2248 field_10184 = reg(new class_2248(s("orange_terracotta", 1.25F)));
	public static final class_2248 field_10328 = reg(new class_2248(s("red_terracotta", 1.25F)));
	public static final class_2248 field_10056 = reg(new class_2248(s("stone_bricks", 1.5F)));
	public static final class_2248 field_10065 = reg(new class_2248(s("mossy_stone_bricks", 1.5F)));
	public static final class_2248 field_10416 = reg(new class_2248(s("cracked_stone_bricks", 1.5F)));
	public static final class_2248 field_10115 = reg(new class_2248(s("andesite", 1.5F)));
	public static final class_2248 field_10093 = reg(new class_2248(s("polished_andesite", 1.5F)));
	public static final class_2248 field_10446 = reg(new class_2248(s("white_wool", 0.8F).method_9626(WOOL)));
	public static final class_2248 field_10095 = reg(new class_2248(s("orange_wool", 0.8F).method_9626(WOOL)));
	public static final class_2248 field_10490 = reg(new class_2248(s("yellow_wool", 0.8F).method_9626(WOOL)));
	public static final class_2248 field_10459 = reg(new class_2248(s("pink_wool", 0.8F).method_9626(WOOL)));
	public static final class_2248 field_10423 = reg(new class_2248(s("gray_wool", 0.8F).method_9626(WOOL)));
	public static final class_2248 field_10222 = reg(new class_2248(s("light_gray_wool", 0.8F).method_9626(WOOL)));
	public static final class_2248 field_10170 = reg(new class_2248(s("green_wool", 0.8F).method_9626(WOOL)));
	public static final class_2248 field_10113 = reg(new class_2248(s("brown_wool", 0.8F).method_9626(WOOL)));
	public static final class_2248 field_10314 = reg(new class_2248(s("red_wool", 0.8F).method_9626(WOOL)));
	public static final class_2248 field_10146 = reg(new class_2248(s("black_wool", 0.8F).method_9626(WOOL)));
	public static final class_2248 field_10295 = reg(new class_2248(s("ice", 0.5F).method_22488()));
	public static final class_2248 field_10225 = reg(new class_2248(s("packed_ice", 0.5F)));
	public static final class_2248 field_10491 = reg(new class_2248(s("snow_block", 0.2F).method_9626(SNOW)));
	/**
	 * Snow here has no layer count and never collides. The game's snow layer holds 1 to 8 layers
	 * and has a collision shape from two layers up.
	 */
	public static final class_2248 field_10477 = reg(new Snow(s("snow", 0.1F).method_9626(SNOW).noCollision().replaceable()));
	public static final class_2248 field_10343 = reg(new class_2248(s("cobweb", 4F).noCollision()));
	public static final class_2248 field_10336 = reg(new class_2248(s("torch", 0F).method_9626(WOOD).method_9631(s -> 14).noCollision()));
	public static final class_2248 field_10099 = reg(new class_2248(s("wall_torch", 0F).method_9626(WOOD).method_9631(s -> 14).props(class_2741.field_12481).noCollision()));
	/**
	 * The light is always 7 here. The game's redstone torch has a lit property and gives 7 only
	 * while lit.
	 */
	public static final class_2248 field_10523 = reg(new class_2248(s("redstone_torch", 0F).method_9626(WOOD).method_9631(s -> 7).noCollision()));
	public static final class_2248 field_10036 = reg(new class_2248(s("fire", 0F).method_9626(WOOL).method_9631(s -> 15).noCollision().replaceable()));
	public static final class_2248 field_10034 = reg(new class_2281(s("chest", 2.5F).method_9626(WOOD).method_22488()));
	public static final class_2248 field_10380 = reg(new class_2281(s("trapped_chest", 2.5F).method_9626(WOOD).method_22488()));
	public static final class_2248 field_16328 = reg(new Barrel(s("barrel", 2.5F).method_9626(WOOD)));
	public static final class_2248 field_9980 = reg(new class_2248(s("crafting_table", 2.5F).method_9626(WOOD)));
	public static final class_2248 field_9983 = reg(new class_2399(s("ladder", 0.4F).method_9626(WOOD).method_22488()));
	public static final class_2248 field_10179 = reg(new class_2248(s("note_block", 0.8F).method_9626(WOOD)));
	/**
	 * Only a horizontal facing here. The game's bell also has an attachment and a powered
	 * property.
	 */
	public static final class_2248 field_16332 = reg(new class_2248(s("bell", 5F).props(class_2741.field_12481).method_22488()));
	public static final class_2248 field_17350 = reg(new class_3922(s("campfire", 2F).method_9626(WOOD).method_9631(s -> s.method_11654(class_2741.field_12548) ? 15 : 0).method_22488()));
	public static final class_2248 field_23860 = reg(new class_3922(s("soul_campfire", 2F).method_9626(WOOD).method_9631(s -> s.method_11654(class_2741.field_12548) ? 10 : 0).method_22488()));
	public static final class_2248 field_22110 = reg(new class_2248(s("soul_lantern", 3.5F).method_9626(LANTERN).method_9631(s -> 10).props(class_2741.field_16561, class_2741.WATERLOGGED).method_22488()));
	/**
	 * No properties here. The game's lightning rod has a facing, a powered flag and waterlogging.
	 */
	public static final class_2248 field_27171 = reg(new class_2248(s("lightning_rod", 3F).method_9626(COPPER).method_22488()));
	public static final class_2248 field_10359 = reg(new class_2248(s("hay_block", 0.5F).method_9626(GRASS).props(class_2741.field_12496)));
	public static final class_2248 field_10166 = reg(new class_2248(s("bone_block", 2F).props(class_2741.field_12496)));
	/**
	 * Only an axis here. The game's chain is also waterloggable.
	 */
	public static final class_2248 field_23985 = reg(new class_2248(s("chain", 5F).method_9626(LANTERN).props(class_2741.field_12496)));
	public static final class_2248 field_10174 = reg(new class_2248(s("sea_lantern", 0.3F).method_9631(s -> 15)));
	public static final class_2248 field_10576 = reg(new class_2248(s("iron_bars", 5F).method_22488().props(class_2741.NORTH, class_2741.EAST, class_2741.SOUTH, class_2741.WEST, class_2741.WATERLOGGED)));
	public static final class_2248 field_10285 = reg(new class_2248(s("glass_pane", 0.3F).method_22488().props(class_2741.NORTH, class_2741.EAST, class_2741.SOUTH, class_2741.WEST, class_2741.WATERLOGGED)));
	public static final class_2248 field_10620 = reg(new class_2248(s("oak_fence", 2F).method_9626(WOOD).method_22488().props(class_2741.NORTH, class_2741.EAST, class_2741.SOUTH, class_2741.WEST, class_2741.WATERLOGGED)));
	public static final class_2248 field_10020 = reg(new class_2248(s("spruce_fence", 2F).method_9626(WOOD).method_22488().props(class_2741.NORTH, class_2741.EAST, class_2741.SOUTH, class_2741.WEST, class_2741.WATERLOGGED)));
	public static final class_2248 field_10144 = reg(new class_2248(s("acacia_fence", 2F).method_9626(WOOD).method_22488().props(class_2741.NORTH, class_2741.EAST, class_2741.SOUTH, class_2741.WEST, class_2741.WATERLOGGED)));
	public static final class_2248 field_37565 = reg(new class_2248(s("mangrove_fence", 2F).method_9626(WOOD).method_22488().props(class_2741.NORTH, class_2741.EAST, class_2741.SOUTH, class_2741.WEST, class_2741.WATERLOGGED)));
	public static final class_2248 field_10319 = reg(new class_2248(s("jungle_fence", 2F).method_9626(WOOD).method_22488().props(class_2741.NORTH, class_2741.EAST, class_2741.SOUTH, class_2741.WEST, class_2741.WATERLOGGED)));
	public static final class_2248 field_10132 = reg(new class_2248(s("dark_oak_fence", 2F).method_9626(WOOD).method_22488().props(class_2741.NORTH, class_2741.EAST, class_2741.SOUTH, class_2741.WEST, class_2741.WATERLOGGED)));
	public static final class_2248 field_42747 = reg(new class_2248(s("cherry_fence", 2F).method_9626(WOOD).method_22488().props(class_2741.NORTH, class_2741.EAST, class_2741.SOUTH, class_2741.WEST, class_2741.WATERLOGGED)));
	public static final class_2248 field_10299 = reg(new class_2248(s("birch_fence", 2F).method_9626(WOOD).method_22488().props(class_2741.NORTH, class_2741.EAST, class_2741.SOUTH, class_2741.WEST, class_2741.WATERLOGGED)));
	/**
	 * The four sides are the same on/off flags used for fences and panes. The game's walls have a
	 * shape per side (none, low or tall) and an up property instead.
	 */
	public static final class_2248 field_10625 = reg(new class_2248(s("cobblestone_wall", 2F).method_22488().props(class_2741.NORTH, class_2741.EAST, class_2741.SOUTH, class_2741.WEST, class_2741.WATERLOGGED)));
	public static final class_2248 field_10252 = reg(new class_2248(s("block_10252", 2F).method_22488().props(class_2741.NORTH, class_2741.EAST, class_2741.SOUTH, class_2741.WEST, class_2741.WATERLOGGED)));
	public static final class_2248 field_9990 = reg(new class_2248(s("block_9990", 2F)));
	/**
	 * Stairs here have only a facing and waterlogging. The game's stairs also have a half (top or
	 * bottom) and a shape for corners.
	 */
	public static final class_2248 field_10569 = reg(new class_2248(s("spruce_stairs", 2F).method_9626(WOOD).method_22488().props(class_2741.field_12481, class_2741.WATERLOGGED)));
	public static final class_2248 field_10256 = reg(new class_2248(s("acacia_stairs", 2F).method_9626(WOOD).method_22488().props(class_2741.field_12481, class_2741.WATERLOGGED)));
	public static final class_2248 field_37561 = reg(new class_2248(s("mangrove_stairs", 2F).method_9626(WOOD).method_22488().props(class_2741.field_12481, class_2741.WATERLOGGED)));
	public static final class_2248 field_10122 = reg(new class_2248(s("jungle_stairs", 2F).method_9626(WOOD).method_22488().props(class_2741.field_12481, class_2741.WATERLOGGED)));
	public static final class_2248 field_10616 = reg(new class_2248(s("dark_oak_stairs", 2F).method_9626(WOOD).method_22488().props(class_2741.field_12481, class_2741.WATERLOGGED)));
	public static final class_2248 field_42744 = reg(new class_2248(s("cherry_stairs", 2F).method_9626(WOOD).method_22488().props(class_2741.field_12481, class_2741.WATERLOGGED)));
	public static final class_2248 field_10408 = reg(new class_2248(s("birch_stairs", 2F).method_9626(WOOD).method_22488().props(class_2741.field_12481, class_2741.WATERLOGGED)));
	/**
	 * Slabs here have no properties. The game's slabs have a type (top, bottom or double) and
	 * waterlogging.
	 */
	public static final class_2248 field_10071 = reg(new class_2248(s("spruce_slab", 2F).method_9626(WOOD).method_22488()));
	public static final class_2248 field_10031 = reg(new class_2248(s("acacia_slab", 2F).method_9626(WOOD).method_22488()));
	public static final class_2248 field_37562 = reg(new class_2248(s("mangrove_slab", 2F).method_9626(WOOD).method_22488()));
	public static final class_2248 field_42746 = reg(new class_2248(s("cherry_slab", 2F).method_9626(WOOD).method_22488()));
	public static final class_2248 field_10136 = reg(new class_2248(s("block_10136", 2F).method_22488()));
	public static final class_2248 field_10624 = reg(new class_2248(s("block_10624", 2F).method_22488()));
	public static final class_2248 field_10024 = reg(new class_2248(s("block_10024", 2F).method_22488()));
	public static final class_2248 field_28902 = reg(new class_2248(s("block_28902", 3.5F).method_22488()));
	public static final class_2248 field_10351 = reg(new class_2248(s("block_10351", 2F).method_22488()));
	public static final class_2248 field_10007 = reg(new class_2248(s("block_10007", 2F).method_22488()));
	public static final class_2248 field_10119 = reg(new class_2248(s("block_10119", 2F).method_22488()));
	public static final class_2248 field_10131 = reg(new class_2248(s("block_10131", 2F).method_22488()));
	public static final class_2248 field_10617 = reg(new class_2248(s("block_10617", 2F).method_22488()));
	public static final class_2248 field_37564 = reg(new class_2248(s("block_37564", 2F).method_22488()));
	public static final class_2248 field_10521 = reg(new class_2323(class_8177.WOOD, s("spruce_door", 3F).method_9626(WOOD).method_22488()));
	public static final class_2248 field_10232 = reg(new class_2323(class_8177.WOOD, s("acacia_door", 3F).method_9626(WOOD).method_22488()));
	public static final class_2248 field_37566 = reg(new class_2323(class_8177.WOOD, s("mangrove_door", 3F).method_9626(WOOD).method_22488()));
	public static final class_2248 field_10627 = reg(new class_2323(class_8177.WOOD, s("jungle_door", 3F).method_9626(WOOD).method_22488()));
	public static final class_2248 field_10403 = reg(new class_2323(class_8177.WOOD, s("dark_oak_door", 3F).method_9626(WOOD).method_22488()));
	public static final class_2248 field_42748 = reg(new class_2323(class_8177.WOOD, s("cherry_door", 3F).method_9626(WOOD).method_22488()));
	public static final class_2248 field_10352 = reg(new class_2323(class_8177.WOOD, s("birch_door", 3F).method_9626(WOOD).method_22488()));
	public static final class_2248 field_10088 = reg(new class_2551(s("spruce_wall_sign", 1F).method_9626(WOOD).noCollision()));
	public static final class_2248 field_10401 = reg(new class_2551(s("acacia_wall_sign", 1F).method_9626(WOOD).noCollision()));
	public static final class_2248 field_37552 = reg(new class_2551(s("mangrove_wall_sign", 1F).method_9626(WOOD).noCollision()));
	public static final class_2248 field_10587 = reg(new class_2551(s("jungle_wall_sign", 1F).method_9626(WOOD).noCollision()));
	public static final class_2248 field_10265 = reg(new class_2551(s("dark_oak_wall_sign", 1F).method_9626(WOOD).noCollision()));
	public static final class_2248 field_42736 = reg(new class_2551(s("cherry_wall_sign", 1F).method_9626(WOOD).noCollision()));
	public static final class_2248 field_10391 = reg(new class_2551(s("birch_wall_sign", 1F).method_9626(WOOD).noCollision()));
	public static final class_2248 field_10330 = reg(new class_2508(s("block_10330", 1F).method_9626(WOOD).noCollision()));
	public static final class_2248 field_10382 = reg(new class_2248(s("water", 100F).fluid(class_3610.STILL_WATER)));
	public static final class_2248 field_10316 = reg(new class_2248(s("nether_portal", -1F).method_9631(s -> 11).noCollision()));
	public static final class_2248 field_28888 = reg(new class_2248(s("deepslate", 3F).props(class_2741.field_12496)));
	public static final class_2248 field_29031 = reg(new class_2248(s("cobbled_deepslate", 3.5F)));
	public static final class_2248 field_28900 = reg(new class_2248(s("deepslate_bricks", 3.5F)));
	public static final class_2248 field_29222 = reg(new class_2248(s("cracked_deepslate_bricks", 3.5F)));
	public static final class_2248 field_28896 = reg(new class_2248(s("deepslate_tiles", 3.5F)));
	public static final class_2248 field_29223 = reg(new class_2248(s("cracked_deepslate_tiles", 3.5F)));
	public static final class_2248 field_28892 = reg(new class_2248(s("block_28892", 3.5F)));
	public static final class_2248 field_28898 = reg(new class_2248(s("block_28898", 3.5F).method_22488()));
	public static final class_2248 field_28903 = reg(new class_2248(s("block_28903", 3.5F)));
	public static final class_2248 field_29029 = reg(new class_2248(s("deepslate_diamond_ore", 4.5F)));
	public static final class_2248 field_37568 = reg(new class_2248(s("sculk", 0.2F).method_9626(SCULK)));
	public static final class_2248 field_37569 = reg(new class_5778(s("sculk_vein", 0.2F).method_9626(SCULK).noCollision().replaceable()));
	public static final class_2248 field_37570 = reg(new class_2248(s("sculk_catalyst", 3F).method_9626(SCULK).method_9631(s -> 6)));
	public static final class_2248 field_37571 = reg(new class_2248(s("sculk_shrieker", 3F).method_9626(SCULK).method_22488()));
	public static final class_2248 field_28108 = reg(new class_2248(s("sculk_sensor", 1.5F).method_9626(SCULK).method_9631(s -> 1).method_22488()));
	public static final class_2248 field_28411 = reg(new class_5778(s("glow_lichen", 0.2F).method_9626(GRASS).method_9631(s -> 7).noCollision().replaceable()));
	public static final class_2248 field_28681 = reg(new class_2248(s("moss_block", 0.1F).method_9626(GRASS)));
	public static final class_2248 field_31037 = reg(new class_6089(s("light", -1F).method_9631(s -> s.method_11654(class_2741.LEVEL_15)).noCollision().replaceable()));
	public static final class_2248 field_23874 = reg(new class_2248(s("block_23874", 1.5F)));
	public static final class_2248 field_23875 = reg(new class_2248(s("block_23875", 1.5F)));
	public static final class_2248 field_10323 = reg(new class_2248(s("block_10323", 3F).props(class_2741.field_12481).method_22488()));
	public static final class_2248 field_10481 = reg(new class_2248(s("block_10481", 1F).method_22488()));
	public static final class_2248 field_9998 = reg(new class_2248(s("block_9998", 2.5F)));
	public static final class_2248 field_37576 = reg(new class_2248(s("mud", 0.5F).method_9626(GRAVEL).method_22488()));
	public static final class_2248 field_37557 = reg(new class_2248(s("mud_bricks", 1.5F)));
	public static final class_2248 field_37556 = reg(new class_2248(s("packed_mud", 1F)));
	public static final class_2248 field_37546 = reg(new class_2248(s("mangrove_roots", 0.7F).method_9626(WOOD).method_22488()));
	public static final class_2248 BEDROCK = reg(new class_2248(s("bedrock", -1F)));
	public static final class_2248 NETHERRACK = reg(new class_2248(s("netherrack", 0.4F)));
	public static final class_2248 LAVA = reg(new class_2248(s("lava", 100F).method_9631(s -> 15).fluid(class_3610.STILL_LAVA)));

	private static class_2498 snd(String material) {
		return new class_2498(class_3414.method_47908(class_2960.method_60656("block." + material + ".step")));
	}

	private static class_4970.class_2251 s(String name, float hardness) {
		return class_4970.class_2251.method_9637().method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60656(name)))
				.method_9632(hardness);
	}

	private static class_2248 reg(class_2248 block) {
		return class_2378.method_39197(class_7923.field_41175, block.settings.key, block);
	}

	/** A barrel: a full block keeping 27 slots. */
	static final class Barrel extends class_2248 {
		/**
		 * The barrel has no state properties here. The game's barrel has a facing and an open
		 * flag.
		 */
		Barrel(class_4970.class_2251 s) { super(s); }
		@Override class_2586 createBlockEntity(class_2338 pos) { return new class_2621(pos, 27); }
	}

	/** A snow layer: only on top of a full face that is not ice. */
	static final class Snow extends class_2248 {
		Snow(class_4970.class_2251 s) { super(s); }
		/**
		 * Only the ice, packed ice and full-top-face tests are made here. The game also refuses a
		 * barrier below, always allows honey blocks and soul sand below, and allows placement on
		 * snow that holds 8 layers.
		 */
		@Override boolean canPlaceAt(class_2680 state, class_1937 world, class_2338 pos) {
			class_2338 below = pos.method_10074();
			class_2680 b = world.method_8320(below);
			return !b.method_27852(field_10295) && !b.method_27852(field_10225) && b.method_26206(world, below, class_2350.field_11036);
		}
	}
}
