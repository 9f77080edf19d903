// Stand-in for Minecraft (command.CommandSource): suggestion helpers.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
	/** Suggests every candidate that starts with what has been typed so far (ignoring case). */
	static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
		String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
		for (String candidate : candidates)
			if (candidate.toLowerCase(Locale.ROOT).startsWith(typed)) builder.suggest(candidate);
		return builder.buildFuture();
	}
}
