// Stand-in for Minecraft (block.ShapeContext): who a shape is asked for (no entity here).
package net.minecraft;

public class class_3726 {
	public static final class_3726 ABSENT = new class_3726();
}
