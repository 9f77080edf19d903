// Stands in for Brigadier's ParseResults: how far a typed line got through the command tree.
package com.mojang.brigadier;

import java.util.Map;

import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class ParseResults<S> {
	private final CommandContextBuilder<S> context;
	private final StringReader reader;
	private final Map<CommandNode<S>, CommandSyntaxException> exceptions;

	public ParseResults(CommandContextBuilder<S> context, StringReader reader,
			Map<CommandNode<S>, CommandSyntaxException> exceptions) {
		this.context = context;
		this.reader = reader;
		this.exceptions = exceptions;
	}

	/** The nodes, arguments and command matched so far. */
	public CommandContextBuilder<S> getContext() {
		return context;
	}

	/** The line, its cursor where matching stopped (at the end when the whole line matched). */
	public StringReader getReader() {
		return reader;
	}

	/** Why each node tried at the stopping point refused the rest of the line. */
	public Map<CommandNode<S>, CommandSyntaxException> getExceptions() {
		return exceptions;
	}
}
