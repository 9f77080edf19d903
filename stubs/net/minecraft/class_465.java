// Stand-in for Minecraft (client.gui.screen.ingame.HandledScreen): a container screen: its background, then each slot's
// stack, drawn relative to the container's corner.
package net.minecraft;

/**
 * Clicks reach only the widgets here, where Minecraft's container screen also picks up and moves
 * the stacks in slots.
 */
public abstract class class_465<T extends class_1703> extends class_437 {
	protected final T field_2797;
	protected int field_2792 = 176, field_2779 = 166;
	protected int field_2776, field_2800;

	protected class_465(T handler, class_1661 inventory, class_2561 title) {
		super(title);
		this.field_2797 = handler;
	}

	@Override
	protected void method_25426() {
		field_2776 = (field_22789 - field_2792) / 2;
		field_2800 = (field_22790 - field_2779) / 2;
	}

	@Override
	public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
		method_25420(ctx, mouseX, mouseY, delta);
		method_2389(ctx, delta, mouseX, mouseY);
		for (class_339 widget : children()) widget.method_25394(ctx, mouseX, mouseY, delta);
		ctx.method_51448().pushMatrix();
		ctx.method_51448().translate(field_2776, field_2800);
		ctx.method_51439(field_22793, field_22785, 8, 6, 0xFF404040, false);
		// Draws only the stacks, with no hovered-slot highlight, carried stack or tooltip as in
		// Minecraft.
		for (class_1735 slot : field_2797.field_7761) method_2385(ctx, slot, mouseX, mouseY);
		ctx.method_51448().popMatrix();
	}

	/** The game goes on behind a container screen. */
	@Override
	public boolean method_25421() { return false; }

	protected abstract void method_2389(class_332 ctx, float delta, int mouseX, int mouseY);

	protected void method_2385(class_332 ctx, class_1735 slot, int mouseX, int mouseY) {
		ctx.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
	}

	private boolean method_2387(class_1735 slot, double pointX, double pointY) {
		double x = pointX - field_2776, y = pointY - field_2800;
		return x >= slot.field_7873 - 1 && x < slot.field_7873 + 17 && y >= slot.field_7872 - 1 && y < slot.field_7872 + 17;
	}
}
