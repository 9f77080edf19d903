// Stands in for Fabric API's VanillaHudElements: ids of the game's own HUD layers.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.class_2960;

public final class VanillaHudElements {
	private VanillaHudElements() {}

	/** Vignette, spyglass, pumpkin and portal overlays: the first layer drawn. */
	public static final class_2960 MISC_OVERLAYS = class_2960.method_60655("minecraft", "misc_overlays");
	/** The chat box, drawn near the end. */
	public static final class_2960 CHAT = class_2960.method_60655("minecraft", "chat");
}
