// Stand-in for Minecraft (client.gui.screen.world.SelectWorldScreen): the list of saved worlds.
package net.minecraft;

public class class_526 extends class_437 {
	private final class_437 parent;

	public class_526(class_437 parent) {
		super(class_2561.method_43471("selectWorld.title"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		// List and back button only; the game adds search, play, create, edit and delete.
		method_37063(new class_528(field_22789, field_22790 - 112, 48, field_22787.levelSummaries()));
		method_37063(class_4185.method_46430(class_2561.method_43471("gui.back"), b -> method_25419())
				.method_46434(field_22789 / 2 - 75, field_22790 - 28, 150, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
		super.method_25394(ctx, mouseX, mouseY, delta);
		ctx.method_27534(field_22793, field_22785, field_22789 / 2, 20, 0xFFFFFFFF);
	}

	@Override
	public void method_25419() { field_22787.method_1507(parent); }
}
