// Stand-in for Minecraft (client.gui.screen.TitleScreen): the main menu with its splash line and a Singleplayer button.
package net.minecraft;

public class class_442 extends class_437 {
	private class_8519 splash;

	public class_442() { super(class_2561.method_43471("narrator.screen.title")); }

	public class_8519 splash() { return splash; }

	@Override
	protected void method_25426() {
		if (splash == null) splash = field_22787.splashTexts().method_18174();
		// Adds only the Singleplayer button, where Minecraft's title screen also has Multiplayer,
		// Options and Quit buttons.
		method_37063(class_4185.method_46430(class_2561.method_43471("menu.singleplayer"), b -> field_22787.method_1507(new class_526(this)))
				.method_46434(field_22789 / 2 - 100, field_22790 / 4 + 48, 200, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
		super.method_25394(ctx, mouseX, mouseY, delta);
		ctx.method_25290(class_10799.field_56883, class_2960.method_60656("textures/gui/title/minecraft.png"), field_22789 / 2 - 128, 30, 0, 0, 256, 44, 256, 64);
		if (splash != null) splash.render(ctx, field_22789, field_22793, 1.0F);
	}

	@Override public boolean method_25421() { return false; }
	@Override public boolean method_25422() { return false; }
}
