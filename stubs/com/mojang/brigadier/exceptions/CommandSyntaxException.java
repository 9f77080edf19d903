// Stands in for Brigadier's CommandSyntaxException: a command line that does not parse, or a command
// that refuses to run.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
	private static final long serialVersionUID = 1L;

	/** How many characters before the error position getContext() shows. */
	private static final int CONTEXT_AMOUNT = 10;

	public static BuiltInExceptionProvider BUILT_IN_EXCEPTIONS = new BuiltInExceptions();

	private final CommandExceptionType type;
	private final Message message;
	private final String input;
	private final int cursor;

	public CommandSyntaxException(CommandExceptionType type, Message message) {
		this(type, message, null, -1);
	}

	public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
		super(message.getString());
		this.type = type;
		this.message = message;
		this.input = input;
		this.cursor = cursor;
	}

	/** The message, then where in the line it happened when that is known. */
	@Override
	public String getMessage() {
		String context = getContext();
		return context == null ? message.getString()
				: message.getString() + " at position " + cursor + ": " + context;
	}

	public Message getRawMessage() {
		return message;
	}

	/** The end of the line up to the error position, marked; null without a line. */
	public String getContext() {
		if (input == null || cursor < 0) return null;
		int at = Math.min(cursor, input.length());
		int from = Math.max(0, at - CONTEXT_AMOUNT);
		return (from > 0 ? "..." : "") + input.substring(from, at) + "<--[HERE]";
	}

	public CommandExceptionType getType() {
		return type;
	}

	public String getInput() {
		return input;
	}

	public int getCursor() {
		return cursor;
	}
}
