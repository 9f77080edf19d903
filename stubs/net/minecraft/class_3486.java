// Stand-in for Minecraft (registry.tag.FluidTags).
package net.minecraft;

public class class_3486 {
	/**
	 * Members are fixed here, not loaded from data packs.
	 */
	public static final class_6862<class_3611> field_15517 = class_6862.of("water", class_3611.WATER);
	public static final class_6862<class_3611> field_15518 = class_6862.of("lava", class_3611.LAVA);
}
