// Stands in for Brigadier's BuiltInExceptionProvider: the error kinds the reader and dispatcher raise
// (only those the stand-in raises).
package com.mojang.brigadier.exceptions;

public interface BuiltInExceptionProvider {
	SimpleCommandExceptionType readerExpectedStartOfQuote();

	SimpleCommandExceptionType readerExpectedEndOfQuote();

	DynamicCommandExceptionType readerInvalidEscape();

	DynamicCommandExceptionType literalIncorrect();

	SimpleCommandExceptionType dispatcherUnknownCommand();

	SimpleCommandExceptionType dispatcherUnknownArgument();

	SimpleCommandExceptionType dispatcherExpectedArgumentSeparator();
}
