// Stand-in for Minecraft (client.model.Model): a tree of parts that can be reset to its built pose.
package net.minecraft;

import java.util.List;

public abstract class class_3879 {
	protected final class_630 root;
	private final List<class_630> parts;

	protected class_3879(class_630 root) {
		this.root = root;
		this.parts = root.allParts();
	}

	public final void method_63514() {
		for (class_630 part : parts) part.resetTransform();
	}
}
