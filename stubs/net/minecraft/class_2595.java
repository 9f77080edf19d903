// Stand-in for Minecraft (block.entity.ChestBlockEntity): a chest's 27 slots.
package net.minecraft;

public class class_2595 extends class_2621 {
	public class_2595(class_2338 pos) { super(pos, 27); }
}
