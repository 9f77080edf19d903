// Stand-in for Minecraft (server.network.ServerPlayNetworkHandler): the player's connection; title packets end up in the player's `shown`.
package net.minecraft;

public class class_3244 implements class_5629 {
	public final class_3222 field_14140;

	public class_3244(class_3222 player) {
		this.field_14140 = player;
	}

	@Override
	public class_3222 method_32311() { return field_14140; }

	/** Title and subtitle packets are shown to the player; the fade timing is not recorded. */
	@Override
	public void method_14364(class_2596 packet) {
		if (packet instanceof class_5904 title) field_14140.shown.add("[title] " + title.text().getString());
		else if (packet instanceof class_5903 subtitle) field_14140.shown.add("[subtitle] " + subtitle.text().getString());
	}
}
