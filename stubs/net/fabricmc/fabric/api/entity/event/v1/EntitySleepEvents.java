// Stands in for Fabric API's EntitySleepEvents (an entity lies down in or gets up from a bed).
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;
import net.minecraft.class_2338;

public final class EntitySleepEvents {
	private EntitySleepEvents() {}

	/** Fired when an entity starts sleeping; sleepingPos is the bed's position. */
	public static final Event<StartSleeping> START_SLEEPING = EventFactory.createArrayBacked(StartSleeping.class,
			listeners -> (entity, sleepingPos) -> {
				for (StartSleeping listener : listeners) listener.onStartSleeping(entity, sleepingPos);
			});

	/** Fired when an entity wakes up; sleepingPos is the bed's position. */
	public static final Event<StopSleeping> STOP_SLEEPING = EventFactory.createArrayBacked(StopSleeping.class,
			listeners -> (entity, sleepingPos) -> {
				for (StopSleeping listener : listeners) listener.onStopSleeping(entity, sleepingPos);
			});

	@FunctionalInterface
	public interface StartSleeping {
		void onStartSleeping(class_1309 entity, class_2338 sleepingPos);
	}

	@FunctionalInterface
	public interface StopSleeping {
		void onStopSleeping(class_1309 entity, class_2338 sleepingPos);
	}
}
