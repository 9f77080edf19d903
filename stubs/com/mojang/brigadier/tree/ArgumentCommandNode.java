// Stands in for Brigadier's ArgumentCommandNode: a node whose word is a value read by an ArgumentType.
package com.mojang.brigadier.tree;

import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
	private final String name;
	private final ArgumentType<T> type;
	private final SuggestionProvider<S> customSuggestions;

	public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command, Predicate<S> requirement,
			SuggestionProvider<S> customSuggestions) {
		super(command, requirement);
		this.name = name;
		this.type = type;
		this.customSuggestions = customSuggestions;
	}

	@Override
	public String getName() {
		return name;
	}

	public ArgumentType<T> getType() {
		return type;
	}

	public SuggestionProvider<S> getCustomSuggestions() {
		return customSuggestions;
	}

	@Override
	public void parse(StringReader reader, CommandContextBuilder<S> contextBuilder) throws CommandSyntaxException {
		int start = reader.getCursor();
		T result = type.parse(reader);
		// Brigadier also records this node and its range with withNode; this stub only records the
		// argument, so the context gets no node for it.
		contextBuilder.withArgument(name, new ParsedArgument<>(start, reader.getCursor(), result));
	}

	/** The node's own provider ({@code .suggests(...)}) if it has one, else the argument type's. */
	@Override
	public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder)
			throws CommandSyntaxException {
		return customSuggestions != null ? customSuggestions.getSuggestions(context, builder)
				: type.listSuggestions(context, builder);
	}
}
