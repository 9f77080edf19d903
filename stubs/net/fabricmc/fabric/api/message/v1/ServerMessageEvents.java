// Stands in for Fabric API's ServerMessageEvents (only ALLOW_CHAT_MESSAGE is used).
package net.fabricmc.fabric.api.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2556;
import net.minecraft.class_3222;
import net.minecraft.class_7471;

public final class ServerMessageEvents {
	private ServerMessageEvents() {}

	/**
	 * Asked before a player's chat message is broadcast. Listeners are asked in order and the
	 * first false stops the chain: the message is then not broadcast.
	 */
	public static final Event<AllowChatMessage> ALLOW_CHAT_MESSAGE = EventFactory.createArrayBacked(AllowChatMessage.class,
			listeners -> (message, sender, params) -> {
				for (AllowChatMessage listener : listeners) {
					if (!listener.allowChatMessage(message, sender, params)) return false;
				}
				return true;
			});

	@FunctionalInterface
	public interface AllowChatMessage {
		boolean allowChatMessage(class_7471 message, class_3222 sender, class_2556.class_7602 params);
	}
}
