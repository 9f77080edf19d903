// Stands in for Fabric API's ClientTickEvents (only the end of each client tick is used).
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;

public final class ClientTickEvents {
	private ClientTickEvents() {}

	/** Fired at the end of every client tick; every listener is called, in order. */
	public static final Event<EndTick> END_CLIENT_TICK = EventFactory.createArrayBacked(EndTick.class,
			listeners -> client -> {
				for (EndTick listener : listeners) listener.onEndTick(client);
			});

	@FunctionalInterface
	public interface EndTick {
		void onEndTick(class_310 client);
	}
}
