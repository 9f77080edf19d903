// Stands in for Brigadier's CommandContext: what a running command sees (its source and its arguments).
package com.mojang.brigadier.context;

import java.util.List;
import java.util.Map;

import com.mojang.brigadier.Command;

public class CommandContext<S> {
	private final S source;
	private final String input;
	private final Map<String, ParsedArgument<S, ?>> arguments;
	private final Command<S> command;
	private final List<ParsedCommandNode<S>> nodes;
	private final StringRange range;

	public CommandContext(S source, String input, Map<String, ParsedArgument<S, ?>> arguments, Command<S> command,
			List<ParsedCommandNode<S>> nodes, StringRange range) {
		this.source = source;
		this.input = input;
		this.arguments = arguments;
		this.command = command;
		this.nodes = nodes;
		this.range = range;
	}

	public S getSource() {
		return source;
	}

	/** The value of the argument {@code name}; IllegalArgumentException if there is none of that type. */
	public <V> V getArgument(String name, Class<V> clazz) {
		ParsedArgument<S, ?> argument = arguments.get(name);
		if (argument == null) {
			throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		}
		Object result = argument.getResult();
		// Unlike Brigadier, which maps a primitive class to its wrapper first, this stub makes a
		// request for int.class or another primitive class throw even when the value is an
		// Integer.
		if (!clazz.isInstance(result)) {
			throw new IllegalArgumentException("Argument '" + name + "' is defined as "
					+ result.getClass().getSimpleName() + ", not " + clazz.getSimpleName());
		}
		return clazz.cast(result);
	}

	public Command<S> getCommand() {
		return command;
	}

	public String getInput() {
		return input;
	}

	public List<ParsedCommandNode<S>> getNodes() {
		return nodes;
	}

	public StringRange getRange() {
		return range;
	}
}
