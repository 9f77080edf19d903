// Stand-in for Minecraft (client.input.KeyInput): a key press: GLFW key code, scancode, modifiers.
package net.minecraft;

public record class_11908(int comp_4795, int comp_4796, int comp_4797) implements class_4264.Input {
	public int method_74228() { return comp_4795; }
}
