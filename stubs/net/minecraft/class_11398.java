// Stand-in for Minecraft (client.render.fog.AtmosphericFogModifier): the open-air fog distances and colour.
package net.minecraft;

public class class_11398 {
	/** Fog from most of the view distance out to it; rain brings it closer. */
	public void method_42591(class_7285 data, class_4184 camera, class_638 world, float viewDistance, class_9779 tickCounter) {
		float rain = world.method_8430(tickCounter.tickProgress);
		data.field_60582 = viewDistance * (0.6F - 0.35F * rain);
		data.field_60584 = viewDistance * (1.0F - 0.3F * rain);
		data.field_60099 = viewDistance;
		data.field_60100 = viewDistance * 2.0F;
	}

	/** ARGB sky-fog colour: day blue at noon, near black at midnight, by the world's ambient darkness. */
	public int method_71654(class_638 world, class_4184 camera, int viewDistance, float tickDelta) {
		float day = 1.0F - world.ambientDarkness() / 11.0F;
		int r = Math.round(10 + (192 - 10) * day), g = Math.round(12 + (216 - 12) * day), b = Math.round(20 + (255 - 20) * day);
		return 0xFF000000 | r << 16 | g << 8 | b;
	}
}
