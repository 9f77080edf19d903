// Stands in for Brigadier's Suggestion: one completion, the text that would replace a span of the line.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

public class Suggestion implements Comparable<Suggestion> {
	private final StringRange range;
	private final String text;

	public Suggestion(StringRange range, String text) {
		this.range = range;
		this.text = text;
	}

	public StringRange getRange() {
		return range;
	}

	public String getText() {
		return text;
	}

	/** {@code input} with this suggestion's span replaced by its text. */
	public String apply(String input) {
		return input.substring(0, range.getStart()) + text + input.substring(Math.min(range.getEnd(), input.length()));
	}

	@Override
	public int compareTo(Suggestion o) {
		int byText = text.compareToIgnoreCase(o.text);
		return byText != 0 ? byText : text.compareTo(o.text);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Suggestion s && s.range.equals(range) && s.text.equals(text);
	}

	@Override
	public int hashCode() {
		return 31 * range.hashCode() + text.hashCode();
	}

	@Override
	public String toString() {
		return text + "@" + range;
	}
}
