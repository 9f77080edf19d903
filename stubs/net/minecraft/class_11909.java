// Stand-in for Minecraft (client.input.Click): a mouse click at a GUI position with a button (0 left).
package net.minecraft;

public record class_11909(double x, double y, int button) implements class_4264.Input {
	public int method_74245() { return button; }
}
