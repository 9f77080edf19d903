// Stand-in for Minecraft (client.model.ModelPart): a part's pivot, rotation, scale, visibility, boxes and named children.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class class_630 {
	public float pivotX, field_3656, pivotZ;
	public float field_3654, field_3675, field_3674;
	public float field_37938 = 1.0F, field_37939 = 1.0F, field_37940 = 1.0F;
	public boolean field_3665 = true;
	/**
	 * Only kept as data; unlike the game, no method here draws them.
	 */
	private final List<class_5606.Cuboid> cuboids;
	private final Map<String, class_630> children;
	private class_5603 defaultTransform = class_5603.NONE;

	public class_630(List<class_5606.Cuboid> cuboids, Map<String, class_630> children) {
		this.cuboids = List.copyOf(cuboids);
		this.children = Map.copyOf(children);
	}

	public class_630 method_32086(String name) {
		class_630 child = children.get(name);
		if (child == null) throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	void setDefaultTransform(class_5603 t) {
		defaultTransform = t;
		resetTransform();
	}

	/** Back to the pose the part was built with. */
	void resetTransform() {
		pivotX = defaultTransform.pivotX();
		field_3656 = defaultTransform.pivotY();
		pivotZ = defaultTransform.pivotZ();
		field_3654 = defaultTransform.pitch();
		field_3675 = defaultTransform.yaw();
		field_3674 = defaultTransform.roll();
		field_37938 = field_37939 = field_37940 = 1.0F;
	}

	/** This part and all parts below it. */
	List<class_630> allParts() {
		List<class_630> all = new ArrayList<>();
		all.add(this);
		for (class_630 child : children.values()) all.addAll(child.allParts());
		return all;
	}
}
