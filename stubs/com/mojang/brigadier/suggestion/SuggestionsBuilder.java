// Stands in for Brigadier's SuggestionsBuilder: collects completions for the word being typed.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.context.StringRange;

public class SuggestionsBuilder {
	private final String input;
	private final int start;
	private final String remaining;
	private final List<Suggestion> result = new ArrayList<>();

	/** {@code start}: where in {@code input} the word being completed begins. */
	public SuggestionsBuilder(String input, int start) {
		this.input = input;
		this.start = start;
		this.remaining = input.substring(start);
	}

	public String getInput() {
		return input;
	}

	public int getStart() {
		return start;
	}

	/** What has been typed of the word so far. */
	public String getRemaining() {
		return remaining;
	}

	public String getRemainingLowerCase() {
		return remaining.toLowerCase(Locale.ROOT);
	}

	/** Offers {@code text} in place of the word (nothing if the word already is exactly that). */
	public SuggestionsBuilder suggest(String text) {
		if (!text.equals(remaining)) result.add(new Suggestion(StringRange.between(start, input.length()), text));
		return this;
	}

	public Suggestions build() {
		return Suggestions.create(input, result);
	}

	public CompletableFuture<Suggestions> buildFuture() {
		return CompletableFuture.completedFuture(build());
	}
}
