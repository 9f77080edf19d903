// Stand-in for Minecraft (client.gui.screen.world.WorldListWidget): one 36 px row per saved world, each drawn by its entry.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_528 extends class_339 {
	private static final int ROW_WIDTH = 220, ROW_HEIGHT = 36;
	private final List<class_4272> entries = new ArrayList<>();

	public class_528(int width, int height, int top, List<class_34> levels) {
		super(0, top, width, height, class_2561.method_43473());
		for (class_34 level : levels) entries.add(new class_4272(level));
	}

	@Override
	protected void renderWidget(class_332 ctx, int mouseX, int mouseY, float delta) {
		for (int i = 0; i < entries.size(); i++) {
			class_4272 entry = entries.get(i);
			entry.x = width / 2 - ROW_WIDTH / 2;
			entry.y = y + 4 + i * ROW_HEIGHT;
			// Rows reaching past the bottom stop the drawing; the game's list scrolls instead.
			if (entry.y + ROW_HEIGHT > y + height) break;
			boolean hovered = mouseX >= entry.x && mouseX < entry.x + ROW_WIDTH && mouseY >= entry.y && mouseY < entry.y + ROW_HEIGHT;
			entry.method_25343(ctx, mouseX, mouseY, hovered, delta);
		}
	}

	/** One world's row: icon, name, folder. */
	public static class class_4272 {
		private final class_34 level;
		int x, y;

		public class_4272(class_34 level) { this.level = level; }

		public class_34 method_73463() { return level; }
		/** Top of the row's content. */
		public int method_73382() { return y; }
		/** Right end of the row's content. */
		public int method_73389() { return x + ROW_WIDTH - 2; }

		public void method_25343(class_332 ctx, int mouseX, int mouseY, boolean hovered, float delta) {
			class_327 tr = class_310.method_1551().field_1772;
			// Always the unknown-server texture; the game shows the world's own icon when it has
			// one.
			ctx.method_25290(class_10799.field_56883, class_2960.method_60656("textures/misc/unknown_server.png"), x, y, 0, 0, 32, 32, 32, 32);
			ctx.method_51433(tr, level.displayName(), x + 35, y + 1, 0xFFFFFFFF, false);
			ctx.method_51433(tr, level.method_248(), x + 35, y + 12, 0xFF808080, false);
		}
	}
}
