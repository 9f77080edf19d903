// Stands in for Fabric API's ItemGroupEvents: per creative tab, an event that adds entries to it.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
	private ItemGroupEvents() {}

	private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new LinkedHashMap<>();

	/** The event for one creative tab, made on first request; every listener is called, in order. */
	public static synchronized Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> groupKey) {
		return EVENTS.computeIfAbsent(groupKey, key -> EventFactory.createArrayBacked(ModifyEntries.class,
				listeners -> entries -> {
					for (ModifyEntries listener : listeners) listener.modifyEntries(entries);
				}));
	}

	@FunctionalInterface
	public interface ModifyEntries {
		void modifyEntries(FabricItemGroupEntries entries);
	}

	/**
	 * Stand-in accessor: builds the tab's entries as the game would when the tab is shown, by
	 * firing its event on a fresh entries object, and returns the stacks added, in order.
	 */
	public static List<class_1799> entries(class_5321<class_1761> groupKey) {
		FabricItemGroupEntries entries = new FabricItemGroupEntries(groupKey);
		modifyEntriesEvent(groupKey).invoker().modifyEntries(entries);
		return entries.stacks();
	}

	/** Stand-in accessor: the tabs that have had their event requested, in order of first request. */
	public static synchronized List<class_5321<class_1761>> groups() {
		return new ArrayList<>(EVENTS.keySet());
	}
}
