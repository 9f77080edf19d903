// Stand-in for Minecraft (client.render.entity.feature.EyesFeatureRenderer): redraws the posed model with a glowing layer.
package net.minecraft;

public abstract class class_4606<S extends class_10042, M extends class_583<S>> extends class_3887<S, M> {
	public class_4606(class_3883<S, M> context) { super(context); }

	public abstract class_1921 method_23193();

	@Override
	public void method_4199(class_4587 matrices, class_11659 queue, int light, S state, float limbAngle, float limbDistance) {
		class_1921 layer = method_23193();
		// Records only a text line, ignoring light, where Minecraft draws the model with this
		// layer at full brightness.
		queue.submit("model " + getContextModel().getClass().getSimpleName() + " layer " + layer.name() + " " + layer.texture());
	}
}
