// Stand-in for Minecraft (client.network.AbstractClientPlayerEntity): a player as the client sees it, with its skin.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
	protected class_742(class_638 world, GameProfile profile) { super(world, profile); }

	public class_8685 method_52814() {
		class_634 handler = class_310.method_1551() == null ? null : class_310.method_1551().method_1562();
		class_640 entry = handler == null ? null : handler.method_2874(method_7334().name());
		return entry != null ? entry.method_52810() : class_8685.defaultFor(method_7334().id());
	}
}
