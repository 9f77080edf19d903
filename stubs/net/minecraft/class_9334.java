// Stand-in for Minecraft (component.DataComponentTypes): the data components the mod sets on stacks.
package net.minecraft;

/**
 * Nine component types only; Minecraft's DataComponentTypes registers many more.
 */
public class class_9334 {
	public static final class_9331<class_9291> field_49614 = new class_9331<>("lodestone_tracker");
	public static final class_9331<class_9296> field_49617 = new class_9331<>("profile");
	public static final class_9331<class_9275> field_49623 = new class_9331<>("block_state");
	public static final class_9331<class_9279> field_49628 = new class_9331<>("custom_data");
	public static final class_9331<class_2561> field_49631 = new class_9331<>("custom_name");
	public static final class_9331<class_9290> field_49632 = new class_9331<>("lore");
	public static final class_9331<class_9285> field_49636 = new class_9331<>("attribute_modifiers");
	public static final class_9331<class_9280> field_49637 = new class_9331<>("custom_model_data");
	public static final class_9331<class_2561> field_50239 = new class_9331<>("item_name");
}
