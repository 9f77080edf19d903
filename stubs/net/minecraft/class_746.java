// Stand-in for Minecraft (client.network.ClientPlayerEntity): the local player on the client (the start copies the server
// player's position, look and inventory into it each tick).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 implements class_11566 {
	public final class_310 client;

	public class_746(class_310 client, class_638 world, GameProfile profile) {
		super(world, profile);
		this.client = client;
	}

	@Override public class_1297 holder() { return this; }
}
