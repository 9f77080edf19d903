// Stand-in for Minecraft (client.render.entity.feature.FeatureRendererContext): what a feature layer draws on (the model).
package net.minecraft;

public interface class_3883<S extends class_10017, M extends class_583<? super S>> {
	M getModel();
}
