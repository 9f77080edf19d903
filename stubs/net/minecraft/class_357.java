// Stand-in for Minecraft (client.gui.widget.SliderWidget): a 0..1 value set by clicking along the slider.
package net.minecraft;

public abstract class class_357 extends class_339 {
	protected double field_22753;

	protected class_357(int x, int y, int width, int height, class_2561 text, double value) {
		super(x, y, width, height, text);
		this.field_22753 = value;
	}

	public double value() { return field_22753; }

	protected abstract void method_25346();
	protected abstract void method_25344();

	public void setValue(double value) {
		double old = field_22753;
		field_22753 = Math.max(0.0, Math.min(1.0, value));
		if (old != field_22753) method_25344();
		method_25346();
	}

	@Override
	protected void onClick(class_11909 click, boolean doubled) { setValue((click.x() - (x + 4)) / (width - 8)); }

	@Override
	protected void renderWidget(class_332 ctx, int mouseX, int mouseY, float delta) {
		// Draws flat filled rectangles and centred text, where Minecraft's slider draws its sprite
		// textures.
		ctx.method_25294(x, y, x + width, y + height, 0xFF303030);
		int handle = x + (int) (field_22753 * (width - 8));
		ctx.method_25294(handle, y, handle + 8, y + height, 0xFFC0C0C0);
		ctx.method_27534(class_310.method_1551().field_1772, method_25369(), x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
	}
}
