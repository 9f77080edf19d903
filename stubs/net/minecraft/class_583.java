// Stand-in for Minecraft (client.render.entity.model.EntityModel): a model posed from a render state each frame.
package net.minecraft;

public abstract class class_583<S extends class_10017> extends class_3879 {
	protected class_583(class_630 root) { super(root); }

	/** Poses the parts for the state; the base resets them. */
	public void method_2819(S state) { method_63514(); }
}
