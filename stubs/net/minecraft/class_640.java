// Stand-in for Minecraft (client.network.PlayerListEntry): one player in the tab list.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
	private final GameProfile profile;

	public class_640(GameProfile profile) { this.profile = profile; }

	public class_8685 method_52810() { return class_8685.defaultFor(profile.id()); }
}
