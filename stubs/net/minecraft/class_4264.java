// Stand-in for Minecraft (client.gui.widget.PressableWidget): a widget pressed by a click or a key.
package net.minecraft;

public abstract class class_4264 extends class_339 {
	/** What pressed it: a key (class_11908) or a click (class_11909). */
	public interface Input {
	}

	protected class_4264(int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	public abstract void method_25306(Input input);

	@Override
	protected void onClick(class_11909 click, boolean doubled) { method_25306(click); }
}
