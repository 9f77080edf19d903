// Stand-in for Minecraft (client.gl.RenderPipelines): the pipelines the GUI draws with.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_10799 {
	private class_10799() {}

	public static final RenderPipeline field_56883 = new RenderPipeline("minecraft:pipeline/gui_textured");
}
