// Stand-in for Minecraft (client.gui.DrawContext): records every draw (text, fills, textures, items) as a line; nothing is rendered.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
	private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
	private final List<String> lines = new ArrayList<>();
	private final List<String> texts = new ArrayList<>();
	private int screenFrom = -1, screenTo = -1;

	public Matrix3x2fStack method_51448() { return matrices; }

	/** Every draw, in order, e.g. {@code text "Hi" at 10,20 #FFFFFFFF} or {@code fill 0,0 to 10,10 #80000000}. */
	public List<String> lines() { return Collections.unmodifiableList(lines); }

	/** The strings of all text drawn, in order. */
	public List<String> texts() { return Collections.unmodifiableList(texts); }

	/** The strings of the text the current screen drew (empty when no screen was drawn). */
	public List<String> screenTexts() {
		return screenFrom < 0 ? List.of() : texts.subList(screenFrom, screenTo < 0 ? texts.size() : screenTo);
	}

	void beginScreen() { screenFrom = texts.size(); }
	void endScreen() { screenTo = texts.size(); }

	/** Records a draw that has no call of its own here (an entity, a player head). */
	public void add(String line) { lines.add(line); }

	private String at(float x, float y) {
		Vector2f v = matrices.transformPosition(x, y, new Vector2f());
		return Math.round(v.x) + "," + Math.round(v.y);
	}

	private static String color(int argb) { return String.format("#%08X", argb); }

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		lines.add("fill " + at(x1, y1) + " to " + at(x2, y2) + " " + color(color));
	}

	public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
		lines.add("gradient " + at(x1, y1) + " to " + at(x2, y2) + " " + color(colorTop) + " " + color(colorBottom));
	}

	private int text(class_327 tr, String s, int x, int y, int color) {
		texts.add(s);
		lines.add("text \"" + s + "\" at " + at(x, y) + " " + color(color));
		return x + tr.method_1727(s);
	}

	/**
	 * The shadow flag is ignored; the game draws a drop shadow when it is set, while this only
	 * records the text.
	 */
	public int method_51433(class_327 tr, String s, int x, int y, int color, boolean shadow) { return text(tr, s, x, y, color); }
	public int method_51439(class_327 tr, class_2561 t, int x, int y, int color, boolean shadow) { return text(tr, t.getString(), x, y, color); }
	public int method_51430(class_327 tr, class_5481 t, int x, int y, int color, boolean shadow) { return text(tr, t.string(), x, y, color); }

	public void method_27534(class_327 tr, class_2561 t, int centerX, int y, int color) {
		text(tr, t.getString(), centerX - tr.method_27525(t) / 2, y, color);
	}

	private void texture(class_2960 id, int x, int y, int w, int h) {
		lines.add("texture " + id + " at " + at(x, y) + " size " + w + "x" + h);
	}

	/**
	 * Only id, position and size are recorded; pipeline, UV, region, texture size and tint, which
	 * the game uses to draw, change nothing.
	 */
	public void method_25290(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v, int w, int h, int texW, int texH) {
		texture(id, x, y, w, h);
	}

	public void method_25302(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v, int w, int h,
			int regionW, int regionH, int texW, int texH) {
		texture(id, x, y, w, h);
	}

	public void method_25293(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v, int w, int h,
			int regionW, int regionH, int texW, int texH, int color) {
		texture(id, x, y, w, h);
	}

	public void method_51427(class_1799 stack, int x, int y) {
		if (!stack.method_7960()) lines.add("item " + class_7923.field_41178.method_10221(stack.method_7909()) + " at " + at(x, y));
	}

	/**
	 * Only recorded; nothing is clipped, while the game pushes and pops a scissor stack.
	 */
	public void method_44379(int x1, int y1, int x2, int y2) { lines.add("scissor " + at(x1, y1) + " to " + at(x2, y2)); }
	public void method_44380() { lines.add("scissor off"); }
}
