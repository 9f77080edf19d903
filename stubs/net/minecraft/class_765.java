// Stand-in for Minecraft (client.render.LightmapTextureManager): works out the darkness effect each frame; no texture.
package net.minecraft;

public class class_765 {
	private final class_310 client;
	/** The darkness of the last frame (0 none). */
	public float darkness;

	public class_765(class_310 client) { this.client = client; }

	public void update(float tickDelta) {
		class_746 player = client.field_1724;
		if (player == null) return;
		float factor = player.statusEffects().containsKey(class_1294.field_38092) ? 1.0F : 0.0F;
		darkness = method_42596(player, factor, tickDelta);
	}

	/** The pulsing darkness of the Darkness effect at that strength. */
	private float method_42596(class_1309 entity, float factor, float tickDelta) {
		float f = 0.45F * factor;
		return Math.max(0.0F, (float) Math.cos((entity.field_6012 - tickDelta) * Math.PI * 0.025) * f);
	}
}
