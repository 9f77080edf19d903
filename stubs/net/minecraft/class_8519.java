// Stand-in for Minecraft (client.gui.screen.SplashTextRenderer): the yellow tilted line on the title screen.
package net.minecraft;

public class class_8519 {
	private final class_2561 text;

	public class_8519(class_2561 text) { this.text = text; }

	public class_2561 text() { return text; }

	public void render(class_332 ctx, int screenWidth, class_327 tr, float alpha) {
		ctx.method_51448().pushMatrix();
		ctx.method_51448().translate(screenWidth / 2.0F + 123.0F, 69.0F);
		ctx.method_51448().rotate((float) Math.toRadians(-20.0));
		ctx.method_27534(tr, text, 0, -8, Math.round(alpha * 255) << 24 | 0xFFFF00);
		ctx.method_51448().popMatrix();
	}
}
