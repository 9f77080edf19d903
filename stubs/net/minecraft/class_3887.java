// Stand-in for Minecraft (client.render.entity.feature.FeatureRenderer): an extra layer drawn over an entity's model.
package net.minecraft;

public abstract class class_3887<S extends class_10017, M extends class_583<? super S>> {
	private final class_3883<S, M> context;

	protected class_3887(class_3883<S, M> context) { this.context = context; }

	public M getContextModel() { return context.getModel(); }

	public abstract void method_4199(class_4587 matrices, class_11659 queue, int light, S state, float limbAngle, float limbDistance);
}
