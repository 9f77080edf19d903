// Stands in for Fabric API's ServerLifecycleEvents (only the stopping event is used).
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
	private ServerLifecycleEvents() {}

	/** Fired when the server begins to stop, before the worlds are closed. */
	public static final Event<ServerStopping> SERVER_STOPPING = EventFactory.createArrayBacked(ServerStopping.class,
			listeners -> server -> {
				for (ServerStopping listener : listeners) listener.onServerStopping(server);
			});

	@FunctionalInterface
	public interface ServerStopping {
		void onServerStopping(MinecraftServer server);
	}
}
