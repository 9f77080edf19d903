// Stand-in for Minecraft (registry.tag.GameEventTags).
package net.minecraft;

public class class_5698 {
	/**
	 * Holds only step; the game's tag lists more events.
	 */
	public static final class_6862<class_5712> field_28091 = class_6862.of("ignore_vibrations_sneaking", class_5712.field_28155.comp_349());
}
