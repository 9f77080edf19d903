// Stand-in for Minecraft (client.gui.widget.PageTurnWidget): a book's next/previous page arrow.
package net.minecraft;

public class class_474 extends class_4185 {
	private final boolean next, playSound;

	public class_474(int x, int y, boolean isNextPageButton, class_4185.class_4241 action, boolean playPageTurnSound) {
		super(x, y, 23, 13, class_2561.method_43473(), action);
		this.next = isNextPageButton;
		this.playSound = playPageTurnSound;
	}

	@Override
	protected void renderWidget(class_332 ctx, int mouseX, int mouseY, float delta) {
		// Always draws the plain arrow sprite, where Minecraft switches to a highlighted sprite
		// while the arrow is hovered.
		ctx.method_25290(class_10799.field_56883, class_2960.method_60656(next ? "widget/page_forward" : "widget/page_backward"),
				x, y, 0, 0, width, height, width, height);
	}

	@Override
	public void method_25306(class_4264.Input input) {
		super.method_25306(input);
		if (playSound) class_310.method_1551().method_1483().method_4873(class_1109.method_4757(class_3417.field_17481, 1.0F, 1.0F));
	}
}
