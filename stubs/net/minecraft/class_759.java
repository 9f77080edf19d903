// Stand-in for Minecraft (client.render.item.HeldItemRenderer): the first-person hands; submits the item or the bare arm.
package net.minecraft;

public class class_759 {
	public void method_3228(class_742 player, float tickProgress, float pitch, class_1268 hand, float swingProgress,
			class_1799 item, float equipProgress, class_4587 matrices, class_11659 queue, int light) {
		// swingProgress is ignored; the game swings the hand with it.
		boolean main = hand == class_1268.field_5808;
		matrices.method_22903();
		if (item.method_7960()) {
			// Always the right arm; the game draws the player's main arm.
			if (main && !player.method_5767()) method_3216(matrices, queue, light, class_1306.field_6183);
		} else {
			matrices.method_46416(main ? 0.56F : -0.56F, -0.52F + equipProgress * -0.6F - method_3227(pitch) * 0.1F, -0.72F);
			method_3233(player, item, class_811.field_4315, matrices, queue, light);
		}
		matrices.method_22909();
	}

	/** How far a held map tilts for the look pitch, 0..1. */
	protected float method_3227(float pitch) {
		float f = Math.max(0.0F, Math.min(1.0F, 1.0F - pitch / 45.0F + 0.1F));
		return -(float) Math.cos(f * Math.PI) * 0.5F + 0.5F;
	}

	protected void method_3216(class_4587 matrices, class_11659 queue, int light, class_1306 arm) {
		queue.submit("arm " + (arm == class_1306.field_6183 ? "right" : "left"));
	}

	public void method_3233(class_1309 entity, class_1799 stack, class_811 context, class_4587 matrices, class_11659 queue, int light) {
		if (!stack.method_7960()) queue.submit("item " + class_7923.field_41178.method_10221(stack.method_7909()) + " " + context);
	}
}
