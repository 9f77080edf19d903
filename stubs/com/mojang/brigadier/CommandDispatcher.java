// Stands in for Brigadier's CommandDispatcher: holds the command tree, parses typed lines through its
// literal and argument nodes (honouring each node's requirement), runs the matched command and
// offers completions.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
	public static final char ARGUMENT_SEPARATOR_CHAR = ' ';

	private final RootCommandNode<S> root;

	public CommandDispatcher() {
		this(new RootCommandNode<>());
	}

	public CommandDispatcher(RootCommandNode<S> root) {
		this.root = root;
	}

	public RootCommandNode<S> getRoot() {
		return root;
	}

	/** Adds a top-level command; registering the same name again extends the existing one. */
	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	// ---- parsing ----

	public ParseResults<S> parse(String command, S source) {
		return parse(new StringReader(command), source);
	}

	public ParseResults<S> parse(StringReader command, S source) {
		return parseNodes(root, command, new CommandContextBuilder<>(source, command.getCursor()));
	}

	/**
	 * Tries every relevant child of {@code node} that the source may use at the reader's position, and
	 * follows each that matches down the tree. Of the ways through, the one that read the whole line
	 * wins, then one without errors, then the first registered.
	 */
	private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContextBuilder<S> contextSoFar) {
		S source = contextSoFar.getSource();
		int cursor = original.getCursor();
		Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
		List<ParseResults<S>> potentials = new ArrayList<>();
		for (CommandNode<S> child : node.getRelevantNodes(original)) {
			if (!child.canUse(source)) continue;
			CommandContextBuilder<S> context = contextSoFar.copy();
			StringReader reader = new StringReader(original);
			try {
				child.parse(reader, context);
				if (reader.canRead() && reader.peek() != ARGUMENT_SEPARATOR_CHAR) {
					throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator()
							.createWithContext(reader);
				}
			} catch (CommandSyntaxException e) {
				errors.put(child, e);
				continue;
			}
			context.withCommand(child.getCommand());
			context.withNode(child, StringRange.between(cursor, reader.getCursor()));
			// Go deeper only when a separator and at least one more character follow.
			if (reader.canRead(2)) {
				reader.skip();
				potentials.add(parseNodes(child, reader, context));
			} else {
				potentials.add(new ParseResults<>(context, reader, Map.of()));
			}
		}
		if (potentials.isEmpty()) return new ParseResults<>(contextSoFar, original, errors);
		potentials.sort(Comparator.<ParseResults<S>>comparingInt(p -> p.getReader().canRead() ? 1 : 0)
				.thenComparingInt(p -> p.getExceptions().isEmpty() ? 0 : 1));
		return potentials.get(0);
	}

	// ---- running ----

	public int execute(String input, S source) throws CommandSyntaxException {
		return execute(parse(input, source));
	}

	public int execute(StringReader input, S source) throws CommandSyntaxException {
		return execute(parse(input, source));
	}

	/**
	 * Runs the command the whole line matched. A line that stops early throws the one error found
	 * there, or "unknown command" (nothing matched) / "incorrect argument" (a start matched); a line
	 * that ends on a node without a command throws "unknown command". The command's own
	 * CommandSyntaxException comes out unchanged.
	 */
	public int execute(ParseResults<S> parse) throws CommandSyntaxException {
		StringReader reader = parse.getReader();
		if (reader.canRead()) {
			if (parse.getExceptions().size() == 1) throw parse.getExceptions().values().iterator().next();
			if (parse.getContext().getNodes().isEmpty()) {
				throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
			}
			throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(reader);
		}
		CommandContext<S> context = parse.getContext().build(reader.getString());
		Command<S> command = context.getCommand();
		if (command == null) {
			throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
		}
		return command.run(context);
	}

	// ---- completions ----

	/** Completions for the end of the parsed line. */
	public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
		return getCompletionSuggestions(parse, parse.getReader().getTotalLength());
	}

	/**
	 * Completions for the word at {@code cursor}: the children of the last node that ends before the
	 * cursor (the root if none does) that the source may use, each offering what fits what has been
	 * typed of the word (literals by prefix, arguments through their {@code .suggests} provider).
	 */
	public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
		CommandContextBuilder<S> contextBuilder = parse.getContext();
		String input = parse.getReader().getString().substring(0, cursor);
		CommandNode<S> parent = root;
		int start = contextBuilder.getRange().getStart();
		for (ParsedCommandNode<S> parsed : contextBuilder.getNodes()) {
			if (parsed.getRange().getEnd() >= cursor) break;
			parent = parsed.getNode();
			start = parsed.getRange().getEnd() + 1;
		}
		start = Math.min(start, cursor);
		CommandContext<S> context = contextBuilder.build(input);
		List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
		for (CommandNode<S> child : parent.getChildren()) {
			if (!child.canUse(contextBuilder.getSource())) continue;
			try {
				futures.add(child.listSuggestions(context, new SuggestionsBuilder(input, start)));
			} catch (CommandSyntaxException ignored) {
				// a node that cannot offer anything here offers nothing
			}
		}
		return CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0])).thenApply(done -> {
			List<Suggestions> all = new ArrayList<>();
			for (CompletableFuture<Suggestions> future : futures) all.add(future.join());
			return Suggestions.merge(input, all);
		});
	}
}
