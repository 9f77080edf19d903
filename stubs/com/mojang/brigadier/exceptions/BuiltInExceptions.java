// Stands in for Brigadier's BuiltInExceptions: the stand-in's error kinds, with plain English messages.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

public class BuiltInExceptions implements BuiltInExceptionProvider {
	private static final SimpleCommandExceptionType READER_EXPECTED_START_OF_QUOTE =
			new SimpleCommandExceptionType(new LiteralMessage("Expected quote to start a string"));
	private static final SimpleCommandExceptionType READER_EXPECTED_END_OF_QUOTE =
			new SimpleCommandExceptionType(new LiteralMessage("Unclosed quoted string"));
	private static final DynamicCommandExceptionType READER_INVALID_ESCAPE = new DynamicCommandExceptionType(
			c -> new LiteralMessage("Invalid escape sequence '" + c + "' in quoted string"));
	private static final DynamicCommandExceptionType LITERAL_INCORRECT = new DynamicCommandExceptionType(
			literal -> new LiteralMessage("Expected literal " + literal));
	/**
	 * Brigadier's own text for this error is "Unknown command".
	 */
	private static final SimpleCommandExceptionType DISPATCHER_UNKNOWN_COMMAND =
			new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command"));
	private static final SimpleCommandExceptionType DISPATCHER_UNKNOWN_ARGUMENT =
			new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
	/**
	 * Brigadier's own text here is "Expected whitespace to end one argument, but found trailing
	 * data".
	 */
	private static final SimpleCommandExceptionType DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR =
			new SimpleCommandExceptionType(new LiteralMessage("Expected a space to end one argument, but found more"));

	@Override
	public SimpleCommandExceptionType readerExpectedStartOfQuote() {
		return READER_EXPECTED_START_OF_QUOTE;
	}

	@Override
	public SimpleCommandExceptionType readerExpectedEndOfQuote() {
		return READER_EXPECTED_END_OF_QUOTE;
	}

	@Override
	public DynamicCommandExceptionType readerInvalidEscape() {
		return READER_INVALID_ESCAPE;
	}

	@Override
	public DynamicCommandExceptionType literalIncorrect() {
		return LITERAL_INCORRECT;
	}

	@Override
	public SimpleCommandExceptionType dispatcherUnknownCommand() {
		return DISPATCHER_UNKNOWN_COMMAND;
	}

	@Override
	public SimpleCommandExceptionType dispatcherUnknownArgument() {
		return DISPATCHER_UNKNOWN_ARGUMENT;
	}

	@Override
	public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() {
		return DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR;
	}
}
