// Stand-in for Minecraft (server.PlayerManager): the players on the server, and chat between them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
	private final MinecraftServer server;
	private final List<class_3222> players = new ArrayList<>();

	public class_3324(MinecraftServer server) {
		this.server = server;
	}

	public List<class_3222> method_14571() { return players; }

	public void add(class_3222 player) {
		if (!players.contains(player)) players.add(player);
	}

	public void remove(class_3222 player) {
		players.remove(player);
	}

	/**
	 * A chat line typed by a player: Fabric's ALLOW_CHAT_MESSAGE may stop it, otherwise every
	 * player gets "<name> text".
	 */
	public void chat(class_3222 sender, String text) {
		class_7471 message = new class_7471(text);
		class_2556.class_7602 params = new class_2556.class_7602(sender.method_5477());
		if (!ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(message, sender, params)) return;
		class_2561 line = class_2561.method_43469("chat.type.text", params.name(), text);
		for (class_3222 p : List.copyOf(players)) p.method_7353(line, false);
	}
}
