// Stand-in for Minecraft (server.integrated.IntegratedServer): the server that runs inside the client, with its one player.
package net.minecraft;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
	private class_3222 localPlayer;

	public class_1132(Path runDir) {
		super(runDir);
	}

	public class_3222 localPlayer() { return localPlayer; }

	@Override
	public void join(class_3222 player) {
		if (localPlayer == null) localPlayer = player;
		super.join(player);
	}
}
