// Stand-in for Minecraft (client.util.SkinTextures): a player's skin texture and arm model.
package net.minecraft;

import java.util.UUID;

public record class_8685(class_8685.Texture comp_1626, class_7920 comp_1629) {
	/** A texture asset: its path. */
	public record Texture(class_2960 comp_3627) {
	}

	/** The game's default skin for a player without one: wide Steve or slim Alex, by the UUID. */
	public static class_8685 defaultFor(UUID id) {
		boolean slim = (id.hashCode() & 1) == 1;
		return new class_8685(new Texture(class_2960.method_60656(slim ? "textures/entity/player/slim/alex.png"
				: "textures/entity/player/wide/steve.png")), slim ? class_7920.field_41122 : class_7920.WIDE);
	}
}
