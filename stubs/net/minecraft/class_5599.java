// Stand-in for Minecraft (client.render.entity.model.LoadedEntityModels): the parts of each vanilla model layer.
package net.minecraft;

public class class_5599 {
	/** Fresh parts for the layer; every vanilla layer the code names is a player (biped) layer. */
	public class_630 method_32072(class_5601 layer) {
		if (!layer.id().method_12832().startsWith("player")) throw new IllegalArgumentException("No model for layer " + layer);
		return class_572.bipedData().method_32109();
	}
}
