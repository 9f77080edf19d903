// Stand-in for Minecraft (client.gui.screen.Screen): size, title, child widgets; draws its background then its widgets;
// clicks go to the widgets, Escape closes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
	public final class_2561 field_22785;
	public class_310 field_22787;
	public int field_22789, field_22790;
	public class_327 field_22793;
	private final List<class_339> children = new ArrayList<>();

	protected class_437(class_2561 title) { this.field_22785 = title; }

	/** Sets the screen up for the client at that size: clears its widgets and runs method_25426. */
	public final void init(class_310 client, int width, int height) {
		field_22787 = client;
		field_22793 = client.field_1772;
		field_22789 = width;
		field_22790 = height;
		children.clear();
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_339> T method_37063(T widget) {
		children.add(widget);
		return widget;
	}

	public List<class_339> children() { return Collections.unmodifiableList(children); }

	public void method_25393() {
	}

	public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
		method_25420(ctx, mouseX, mouseY, delta);
		for (class_339 widget : new ArrayList<>(children)) widget.method_25394(ctx, mouseX, mouseY, delta);
	}

	/** In a world the game shows through a dark veil; on the menus a dark backdrop. */
	public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
		if (field_22787 != null && field_22787.field_1687 != null) ctx.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
		else ctx.method_25294(0, 0, field_22789, field_22790, 0xFF101010);
	}

	public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; }

	public boolean method_25402(class_11909 click, boolean doubled) {
		for (int i = children.size() - 1; i >= 0; i--)
			if (children.get(i).method_25402(click, doubled)) return true;
		return false;
	}

	public boolean method_25404(class_11908 key) {
		if (key.method_74228() == GLFW.GLFW_KEY_ESCAPE && method_25422()) {
			method_25419();
			return true;
		}
		return false;
	}

	public void method_25419() { field_22787.method_1507(null); }

	/** Called when the screen is replaced. */
	public void method_25432() {
	}

	public boolean method_25421() { return true; }
	public boolean method_25422() { return true; }
}
