// Stand-in for Minecraft (client.gui.widget.ClickableWidget): a widget with a box, a message, visibility and clicks.
package net.minecraft;

public abstract class class_339 {
	public int x, y;
	protected final int width, height;
	private class_2561 message;
	public boolean field_22764 = true;
	public boolean active = true;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_25355(class_2561 message) { this.message = message; }
	public class_2561 method_25369() { return message; }

	public final void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
		// Hover state isn't tracked here, unlike the game, which updates it before drawing.
		if (field_22764) renderWidget(ctx, mouseX, mouseY, delta);
	}

	/** A grey box with the message centred in it. */
	protected void renderWidget(class_332 ctx, int mouseX, int mouseY, float delta) {
		class_327 tr = class_310.method_1551().field_1772;
		ctx.method_25294(x, y, x + width, y + height, active ? 0xFF6F6F6F : 0xFF3F3F3F);
		ctx.method_27534(tr, message, x + width / 2, y + (height - 8) / 2, active ? 0xFFFFFFFF : 0xFFA0A0A0);
	}

	public boolean isMouseOver(double mouseX, double mouseY) {
		return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public boolean method_25402(class_11909 click, boolean doubled) {
		if (!active || click.method_74245() != 0 || !isMouseOver(click.x(), click.y())) return false;
		// Unlike the game, no click sound plays before onClick.
		onClick(click, doubled);
		return true;
	}

	protected void onClick(class_11909 click, boolean doubled) {
	}
}
