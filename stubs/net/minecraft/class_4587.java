// Stand-in for Minecraft (client.util.math.MatrixStack): a stack of JOML 4x4 matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
	/**
	 * Each entry holds only a position matrix, where Minecraft's entries also carry a normal
	 * matrix.
	 */
	private final Deque<Matrix4f> stack = new ArrayDeque<>();

	public class_4587() { stack.push(new Matrix4f()); }

	public Matrix4f peek() { return stack.peek(); }
	/** How many pushes are open. */
	public int depth() { return stack.size() - 1; }

	public void method_22903() { stack.push(new Matrix4f(stack.peek())); }

	public void method_22909() {
		if (stack.size() == 1) throw new IllegalStateException("Matrix stack underflow");
		stack.pop();
	}

	public void method_46416(float x, float y, float z) { stack.peek().translate(x, y, z); }
	public void method_22905(float x, float y, float z) { stack.peek().scale(x, y, z); }
	public void method_22907(Quaternionf q) { stack.peek().rotate(q); }
}
