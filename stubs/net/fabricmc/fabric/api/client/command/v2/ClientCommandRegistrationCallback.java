// Stands in for Fabric API's ClientCommandRegistrationCallback (v2): mods add client-side commands here.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_7157;

/** Fired when the client builds its command dispatcher; every listener is called, in order. */
@FunctionalInterface
public interface ClientCommandRegistrationCallback {
	Event<ClientCommandRegistrationCallback> EVENT = EventFactory.createArrayBacked(ClientCommandRegistrationCallback.class,
			listeners -> (dispatcher, registryAccess) -> {
				for (ClientCommandRegistrationCallback listener : listeners)
					listener.register(dispatcher, registryAccess);
			});

	void register(CommandDispatcher<FabricClientCommandSource> dispatcher, class_7157 registryAccess);
}
