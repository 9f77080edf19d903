// Stands in for Fabric API's UseBlockCallback (a player right-clicks a block).
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3965;

/**
 * Listeners are asked in order; the first result other than PASS ({@code class_1269.field_5811})
 * is returned and the rest are skipped. With no such result the invoker returns PASS and the
 * use goes on as usual.
 */
@FunctionalInterface
public interface UseBlockCallback {
	Event<UseBlockCallback> EVENT = EventFactory.createArrayBacked(UseBlockCallback.class,
			listeners -> (player, world, hand, hitResult) -> {
				for (UseBlockCallback listener : listeners) {
					class_1269 result = listener.interact(player, world, hand, hitResult);
					if (result != class_1269.field_5811) return result;
				}
				return class_1269.field_5811;
			});

	class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_3965 hitResult);
}
