// Stand-in for Minecraft (advancement.PlayerAdvancementTracker): the criteria one player has been granted.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class class_2985 {
	private final class_2989 loader;
	private final class_3222 owner;
	private final Map<class_2960, Set<String>> granted = new HashMap<>();

	public class_2985(class_2989 loader, class_3222 owner) {
		this.loader = loader;
		this.owner = owner;
	}

	/**
	 * Grants one criterion; false when the advancement has no such criterion or it was granted
	 * already. Completing an advancement that announces itself tells every player in chat.
	 */
	public boolean method_12878(class_8779 entry, String criterion) {
		class_161 adv = entry.value();
		if (!adv.criteria().containsKey(criterion)) return false;
		Set<String> done = granted.computeIfAbsent(entry.id(), id -> new LinkedHashSet<>());
		boolean wasDone = adv.requirements().isDone(done);
		if (!done.add(criterion)) return false;
		if (!wasDone && adv.requirements().isDone(done)) adv.display().filter(class_185::announceToChat).ifPresent(d -> {
			class_2561 line = class_2561.method_43469("chat.type.advancement." + d.frame().id(), owner.method_5477(),
					class_2561.method_43470("[").method_10852(d.title()).method_27693("]"));
			for (class_3222 p : owner.method_5682().method_3760().method_14571()) p.method_7353(line, false);
		});
		return true;
	}

	public boolean isDone(class_8779 entry) {
		return entry.value().requirements().isDone(granted.getOrDefault(entry.id(), Set.of()));
	}

	public Set<String> grantedCriteria(class_8779 entry) {
		return Set.copyOf(granted.getOrDefault(entry.id(), Set.of()));
	}

	public class_2989 loader() { return loader; }
}
