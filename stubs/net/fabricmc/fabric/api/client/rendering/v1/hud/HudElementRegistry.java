// Stands in for Fabric API's HudElementRegistry: the ordered layers of the in-game HUD.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * One ordered list of (id, element). It starts with the game's own layers (which draw nothing
 * here) so that elements can be attached before or after them. Elements attached on the same
 * side of the same layer keep their registration order; addLast appends at the very end.
 */
public final class HudElementRegistry {
	private HudElementRegistry() {}

	private enum Side { VANILLA, BEFORE, AFTER, LAST }

	private record Entry(class_2960 id, HudElement element, class_2960 anchor, Side side) {}

	private static final HudElement NOTHING = (context, tickCounter) -> {};

	private static final List<Entry> ENTRIES = new ArrayList<>();

	static {
		// The game's order: overlays first, chat near the end.
		ENTRIES.add(new Entry(VanillaHudElements.MISC_OVERLAYS, NOTHING, null, Side.VANILLA));
		ENTRIES.add(new Entry(VanillaHudElements.CHAT, NOTHING, null, Side.VANILLA));
	}

	/** Adds the element after every layer registered so far. */
	public static synchronized void addLast(class_2960 id, HudElement element) {
		checkNew(id, element);
		ENTRIES.add(new Entry(id, element, null, Side.LAST));
	}

	/** Adds the element just before the layer beforeThis (after earlier ones attached before it). */
	public static synchronized void attachElementBefore(class_2960 beforeThis, class_2960 id, HudElement element) {
		checkNew(id, element);
		ENTRIES.add(indexOf(beforeThis), new Entry(id, element, beforeThis, Side.BEFORE));
	}

	/** Adds the element just after the layer afterThis (after earlier ones attached after it). */
	public static synchronized void attachElementAfter(class_2960 afterThis, class_2960 id, HudElement element) {
		checkNew(id, element);
		int at = indexOf(afterThis) + 1;
		while (at < ENTRIES.size() && ENTRIES.get(at).side() == Side.AFTER
				&& Objects.equals(ENTRIES.get(at).anchor(), afterThis))
			at++;
		ENTRIES.add(at, new Entry(id, element, afterThis, Side.AFTER));
	}

	/** Stand-in accessor: draws every layer in order (the game's own layers draw nothing). */
	public static void renderAll(class_332 context, class_9779 tickCounter) {
		List<Entry> snapshot;
		synchronized (HudElementRegistry.class) {
			snapshot = List.copyOf(ENTRIES);
		}
		for (Entry entry : snapshot) entry.element().render(context, tickCounter);
	}

	/** Stand-in accessor: the ids of all layers in drawing order, the game's own included. */
	public static synchronized List<class_2960> ids() {
		List<class_2960> ids = new ArrayList<>();
		for (Entry entry : ENTRIES) ids.add(entry.id());
		return ids;
	}

	/** Stand-in accessor: the element registered under the id (a no-op for the game's own), or null. */
	public static synchronized HudElement get(class_2960 id) {
		for (Entry entry : ENTRIES) if (Objects.equals(entry.id(), id)) return entry.element();
		return null;
	}

	private static int indexOf(class_2960 id) {
		for (int i = 0; i < ENTRIES.size(); i++) if (Objects.equals(ENTRIES.get(i).id(), id)) return i;
		throw new IllegalArgumentException("No HUD element " + id + " to attach to");
	}

	private static void checkNew(class_2960 id, HudElement element) {
		Objects.requireNonNull(id, "id");
		Objects.requireNonNull(element, "element");
		for (Entry entry : ENTRIES)
			if (Objects.equals(entry.id(), id)) throw new IllegalArgumentException("HUD element " + id + " is already registered");
	}
}
