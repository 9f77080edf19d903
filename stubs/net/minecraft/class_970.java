// Stand-in for Minecraft (client.render.entity.feature.ArmorFeatureRenderer): armour models per piece; the stand-in's render
// states carry no armour, so it submits nothing.
package net.minecraft;

public class class_970<S extends class_10034, M extends class_572<S>, A extends class_572<S>> extends class_3887<S, M> {
	public class_970(class_3883<S, M> context, class_11677<A> models, class_10197 equipmentRenderer) {
		super(context);
	}

	@Override
	public void method_4199(class_4587 matrices, class_11659 queue, int light, S state, float limbAngle, float limbDistance) {
	}
}
