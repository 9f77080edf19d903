// Stand-in for Minecraft (client.render.entity.model.PlayerEntityModel): the biped model of a player, wide or slim armed.
package net.minecraft;

public class class_591 extends class_572<class_10055> {
	public final boolean thinArms;

	public class_591(class_630 root, boolean thinArms) {
		super(root);
		this.thinArms = thinArms;
	}
}
