// Stands in for Brigadier's StringArgumentType: a string argument that is one word, a possibly quoted
// phrase, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {

	public enum StringType {
		/** Letters, digits and {@code _ - . +}, up to the next other character. */
		SINGLE_WORD,
		/** A word, or a phrase in quotes. */
		QUOTABLE_PHRASE,
		/** Everything left on the line. */
		GREEDY_PHRASE
	}

	private final StringType type;

	private StringArgumentType(StringType type) {
		this.type = type;
	}

	public static StringArgumentType word() {
		return new StringArgumentType(StringType.SINGLE_WORD);
	}

	public static StringArgumentType string() {
		return new StringArgumentType(StringType.QUOTABLE_PHRASE);
	}

	public static StringArgumentType greedyString() {
		return new StringArgumentType(StringType.GREEDY_PHRASE);
	}

	public static String getString(CommandContext<?> context, String name) {
		return context.getArgument(name, String.class);
	}

	public StringType getType() {
		return type;
	}

	@Override
	public String parse(StringReader reader) throws CommandSyntaxException {
		switch (type) {
		case GREEDY_PHRASE: {
			String rest = reader.getRemaining();
			reader.setCursor(reader.getTotalLength());
			return rest;
		}
		case SINGLE_WORD:
			return reader.readUnquotedString();
		default:
			return reader.readString();
		}
	}

	@Override
	public String toString() {
		return "string(" + type + ")";
	}
}
