// Stand-in for Minecraft (client.render.entity.model.BipedEntityModel): head, body, arms and legs posed from a biped state.
package net.minecraft;

public class class_572<T extends class_10034> extends class_583<T> {
	public final class_630 field_3398;
	public final class_630 field_3401;
	public final class_630 field_27433;
	private final class_630 rightLeg, leftLeg;

	public class_572(class_630 root) {
		super(root);
		field_3398 = root.method_32086("head");
		field_3401 = root.method_32086("right_arm");
		field_27433 = root.method_32086("left_arm");
		rightLeg = root.method_32086("right_leg");
		leftLeg = root.method_32086("left_leg");
	}

	@Override
	public void method_2819(T state) { method_17087(state); }

	/** Head follows the look; arms and legs swing with the walk; the right arm swings with the hand swing. */
	public void method_17087(T state) {
		// Unlike the game, no sneaking, riding, held-item arm poses or idle arm sway are applied.
		super.method_2819(state);
		field_3398.field_3675 = state.field_53447 * 0.017453292F;
		field_3398.field_3654 = state.field_53448 * 0.017453292F;
		float swing = (float) Math.cos(state.field_53450 * 0.6662F) * state.field_53451;
		field_3401.field_3654 = -swing;
		field_27433.field_3654 = swing;
		rightLeg.field_3654 = swing * 1.4F;
		leftLeg.field_3654 = -swing * 1.4F;
		// A plain sine on the right arm; the game also turns the body and uses the swinging arm.
		if (state.field_63604 > 0) {
			float s = (float) Math.sin(state.field_63604 * Math.PI);
			field_3401.field_3654 -= s * 1.2F;
			field_3401.field_3675 += s * 0.4F;
		}
	}

	/** The biped layout every player layer uses (64x64 texture). */
	public static class_5607 bipedData() {
		class_5609 data = new class_5609();
		class_5610 root = data.method_32111();
		root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-4, -8, -4, 8, 8, 8), class_5603.NONE);
		root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32097(-4, 0, -2, 8, 12, 4), class_5603.NONE);
		root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32097(-3, -2, -2, 4, 12, 4),
				class_5603.method_32091(-5, 2, 0, 0, 0, 0));
		root.method_32117("left_arm", class_5606.method_32108().method_32101(32, 48).method_32097(-1, -2, -2, 4, 12, 4),
				class_5603.method_32091(5, 2, 0, 0, 0, 0));
		root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32097(-2, 0, -2, 4, 12, 4),
				class_5603.method_32091(-1.9F, 12, 0, 0, 0, 0));
		root.method_32117("left_leg", class_5606.method_32108().method_32101(16, 48).method_32097(-2, 0, -2, 4, 12, 4),
				class_5603.method_32091(1.9F, 12, 0, 0, 0, 0));
		return class_5607.method_32110(data, 64, 64);
	}
}
