// Stand-in for Minecraft (client.toast.AdvancementToast): shows an advancement's icon, title and description.
package net.minecraft;

public class class_367 implements class_368 {
	private final class_8779 advancement;

	public class_367(class_8779 advancement) { this.advancement = advancement; }

	@Override
	public void draw(class_332 ctx, class_327 tr) {
		ctx.method_25294(0, 0, WIDTH, HEIGHT, 0xFF202020);
		advancement.value().display().ifPresent(d -> {
			ctx.method_51427(d.icon(), 8, 8);
			// Shows the title, then the description, where Minecraft's toast shows the frame's
			// heading above the title.
			ctx.method_51439(tr, d.title(), 30, 7, 0xFFFFFF00, false);
			ctx.method_51439(tr, d.description(), 30, 18, 0xFFFFFFFF, false);
		});
	}
}
