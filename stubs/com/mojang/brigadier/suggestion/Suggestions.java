// Stands in for Brigadier's Suggestions: the completions offered for a typed line, sorted by text.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.context.StringRange;

public class Suggestions {
	private static final Suggestions EMPTY = new Suggestions(StringRange.at(0), List.of());

	private final StringRange range;
	private final List<Suggestion> list;

	public Suggestions(StringRange range, List<Suggestion> suggestions) {
		this.range = range;
		this.list = suggestions;
	}

	public StringRange getRange() {
		return range;
	}

	public List<Suggestion> getList() {
		return list;
	}

	public boolean isEmpty() {
		return list.isEmpty();
	}

	public static CompletableFuture<Suggestions> empty() {
		return CompletableFuture.completedFuture(EMPTY);
	}

	/** All of {@code inputs}' suggestions together, without duplicates. */
	public static Suggestions merge(String command, Collection<Suggestions> inputs) {
		List<Suggestion> all = new ArrayList<>();
		for (Suggestions s : inputs) all.addAll(s.getList());
		return create(command, all);
	}

	public static Suggestions create(String command, Collection<Suggestion> suggestions) {
		if (suggestions.isEmpty()) return EMPTY;
		StringRange range = null;
		for (Suggestion s : suggestions) {
			range = range == null ? s.getRange() : StringRange.encompassing(range, s.getRange());
		}
		// Brigadier widens each suggestion to the shared range and sorts ignoring case; this stub
		// keeps each suggestion's own range and uses their natural order.
		return new Suggestions(range, List.copyOf(new TreeSet<>(suggestions)));
	}

	@Override
	public String toString() {
		return "Suggestions" + list;
	}
}
