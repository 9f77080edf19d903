// Stand-in for Minecraft (client.gui.screen.GameMenuScreen): the pause menu: back to the game, or save and quit to the title.
package net.minecraft;

public class class_433 extends class_437 {
	public class_433(boolean showMenu) { super(class_2561.method_43471("menu.game")); }

	@Override
	protected void method_25426() {
		int x = field_22789 / 2 - 102, y = field_22790 / 4 + 8;
		method_37063(class_4185.method_46430(class_2561.method_43471("menu.returnToGame"), b -> method_25419())
				.method_46434(x, y + 24, 204, 20).method_46431());
		method_37063(class_4185.method_46430(class_2561.method_43471("menu.returnToMenu"),
				b -> field_22787.method_73360(class_2561.method_43471("menu.savingLevel"))).method_46434(x, y + 120, 204, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
		super.method_25394(ctx, mouseX, mouseY, delta);
		ctx.method_27534(field_22793, field_22785, field_22789 / 2, 40, 0xFFFFFFFF);
	}
}
