// Stand-in for Minecraft (client.render.entity.model.EntityModelLayers): the layers the code names.
package net.minecraft;

public final class class_5602 {
	private class_5602() {}

	public static final class_5601 field_27577 = new class_5601(class_2960.method_60656("player"), "main");
	/** The player's armour layers: head, chest, legs, feet. */
	public static final class_11677<class_5601> field_61701 = new class_11677<>(
			new class_5601(class_2960.method_60656("player"), "helmet"), new class_5601(class_2960.method_60656("player"), "chestplate"),
			new class_5601(class_2960.method_60656("player"), "leggings"), new class_5601(class_2960.method_60656("player"), "boots"));
}
