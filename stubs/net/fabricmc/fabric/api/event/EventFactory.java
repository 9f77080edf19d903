// Stands in for Fabric API's EventFactory: makes an Event from the listener type and a combiner.
package net.fabricmc.fabric.api.event;

import java.util.function.Function;

public final class EventFactory {
	private EventFactory() {}

	/**
	 * An event whose invoker is {@code invokerFactory} applied to the current listeners (in
	 * registration order); the factory is called again each time a listener is added.
	 */
	public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
		return new Event<>(type, invokerFactory);
	}
}
