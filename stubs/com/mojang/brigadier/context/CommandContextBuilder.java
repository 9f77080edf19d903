// Stands in for Brigadier's CommandContextBuilder: the context gathered while a line is parsed.
package com.mojang.brigadier.context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public class CommandContextBuilder<S> {
	private final S source;
	private final int start;
	private final Map<String, ParsedArgument<S, ?>> arguments = new LinkedHashMap<>();
	private final List<ParsedCommandNode<S>> nodes = new ArrayList<>();
	private Command<S> command;

	public CommandContextBuilder(S source, int start) {
		this.source = source;
		this.start = start;
	}

	public S getSource() {
		return source;
	}

	public CommandContextBuilder<S> withArgument(String name, ParsedArgument<S, ?> argument) {
		arguments.put(name, argument);
		return this;
	}

	public Map<String, ParsedArgument<S, ?>> getArguments() {
		return arguments;
	}

	public CommandContextBuilder<S> withCommand(Command<S> command) {
		this.command = command;
		return this;
	}

	public Command<S> getCommand() {
		return command;
	}

	public CommandContextBuilder<S> withNode(CommandNode<S> node, StringRange range) {
		nodes.add(new ParsedCommandNode<>(node, range));
		return this;
	}

	/** The nodes matched so far, in line order (empty when not even the first word matched). */
	public List<ParsedCommandNode<S>> getNodes() {
		return nodes;
	}

	/** From the start of the line to the end of the last matched node. */
	public StringRange getRange() {
		return nodes.isEmpty() ? StringRange.at(start)
				: StringRange.between(start, nodes.get(nodes.size() - 1).getRange().getEnd());
	}

	public CommandContextBuilder<S> copy() {
		CommandContextBuilder<S> copy = new CommandContextBuilder<>(source, start);
		copy.arguments.putAll(arguments);
		copy.nodes.addAll(nodes);
		copy.command = command;
		return copy;
	}

	public CommandContext<S> build(String input) {
		return new CommandContext<>(source, input, Map.copyOf(arguments), command, List.copyOf(nodes), getRange());
	}
}
