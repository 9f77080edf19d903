// Stands in for Fabric API's ScreenEvents: after a screen is set up, and after each screen frame.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ScreenEvents {
	private ScreenEvents() {}

	/** Fired after a screen has been initialised (opened or resized); every listener, in order. */
	public static final Event<AfterInit> AFTER_INIT = EventFactory.createArrayBacked(AfterInit.class,
			listeners -> (client, screen, scaledWidth, scaledHeight) -> {
				for (AfterInit listener : listeners) listener.afterInit(client, screen, scaledWidth, scaledHeight);
			});

	/** Per screen: listeners that run after that screen has drawn a frame. */
	private static final Map<class_437, Event<AfterRender>> AFTER_RENDER = new WeakHashMap<>();

	/** The after-render event of one screen; it lasts until that screen is initialised again. */
	public static synchronized Event<AfterRender> afterRender(class_437 screen) {
		return AFTER_RENDER.computeIfAbsent(screen, s -> newAfterRender());
	}

	@FunctionalInterface
	public interface AfterInit {
		void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
	}

	@FunctionalInterface
	public interface AfterRender {
		void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
	}

	/**
	 * Stand-in accessor, for the host after it has initialised a screen: drops the screen's
	 * per-screen listeners (they are registered anew on each init) and fires AFTER_INIT.
	 */
	public static void screenInitialized(class_310 client, class_437 screen, int scaledWidth, int scaledHeight) {
		synchronized (ScreenEvents.class) {
			AFTER_RENDER.remove(screen);
		}
		AFTER_INIT.invoker().afterInit(client, screen, scaledWidth, scaledHeight);
	}

	/** Stand-in accessor, for the host after a screen has drawn a frame: runs its after-render listeners. */
	public static void screenRendered(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta) {
		Event<AfterRender> event;
		synchronized (ScreenEvents.class) {
			event = AFTER_RENDER.get(screen);
		}
		if (event != null) event.invoker().afterRender(screen, drawContext, mouseX, mouseY, tickDelta);
	}

	private static Event<AfterRender> newAfterRender() {
		return EventFactory.createArrayBacked(AfterRender.class,
				listeners -> (screen, drawContext, mouseX, mouseY, tickDelta) -> {
					for (AfterRender listener : listeners) listener.afterRender(screen, drawContext, mouseX, mouseY, tickDelta);
				});
	}
}
