// Stands in for Fabric API's ClientCommandManager: builders for client-side commands.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class ClientCommandManager {
	private ClientCommandManager() {}

	/** A literal node (a fixed word such as a command name) for a client command. */
	public static LiteralArgumentBuilder<FabricClientCommandSource> literal(String name) {
		return LiteralArgumentBuilder.literal(name);
	}
}
