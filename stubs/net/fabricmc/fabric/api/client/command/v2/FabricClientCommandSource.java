// Stands in for Fabric API's FabricClientCommandSource: who runs a client-side command.
package net.fabricmc.fabric.api.client.command.v2;

/** The project's client commands read nothing from their source, so it has no members here. */
public interface FabricClientCommandSource {
}
