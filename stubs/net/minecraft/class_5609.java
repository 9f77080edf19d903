// Stand-in for Minecraft (client.model.ModelData): the root of a model to build.
package net.minecraft;

public class class_5609 {
	private final class_5610 root = new class_5610(new class_5606(), class_5603.NONE);

	public class_5610 method_32111() { return root; }
}
