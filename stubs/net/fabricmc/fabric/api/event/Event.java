// Stands in for Fabric API's Event: a list of listeners and one invoker that calls them in order.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

/**
 * Keeps the listeners in registration order. The invoker is rebuilt from the current listeners
 * on every register, by the combining function that the event's owner wrote for its interface
 * (which decides whether a result stops the call chain).
 */
public final class Event<T> {
	private final Class<? super T> type;
	private final Function<T[], T> combine;
	private T[] listeners;
	private volatile T invoker;

	Event(Class<? super T> type, Function<T[], T> combine) {
		this.type = type;
		this.combine = combine;
		this.listeners = newArray(0);
		this.invoker = combine.apply(listeners);
	}

	/** Adds a listener after those already registered. */
	public void register(T listener) {
		Objects.requireNonNull(listener, "listener");
		synchronized (this) {
			T[] longer = newArray(listeners.length + 1);
			System.arraycopy(listeners, 0, longer, 0, listeners.length);
			longer[listeners.length] = listener;
			listeners = longer;
			invoker = combine.apply(longer.clone());
		}
	}

	/** A T that calls every registered listener in order. */
	public T invoker() {
		return invoker;
	}

	/** Stand-in accessor: the listeners registered so far, in order. */
	public synchronized List<T> listeners() {
		return List.of(listeners);
	}

	@SuppressWarnings("unchecked")
	private T[] newArray(int length) {
		return (T[]) Array.newInstance(type, length);
	}
}
