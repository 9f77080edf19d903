// Stand-in for Minecraft (block.entity.BlockEntity): the extra data a block keeps at its position.
package net.minecraft;

public abstract class class_2586 {
	private final class_2338 pos;
	protected class_2586(class_2338 pos) { this.pos = pos.method_10062(); }

	public class_2338 method_11016() { return pos; }
}
