// Stand-in for Minecraft (advancement.AdvancementRequirements): groups of criteria; done when every group has one granted.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public record class_8782(List<List<String>> groups) {
	public static final class_8782 field_46084 = new class_8782(List.of());

	/** Every criterion is required (the default when a file names no requirements). */
	public static class_8782 allOf(Collection<String> criteria) {
		return new class_8782(criteria.stream().map(List::of).toList());
	}

	public boolean isDone(Set<String> granted) {
		return !groups.isEmpty() && groups.stream().allMatch(g -> g.stream().anyMatch(granted::contains));
	}
}
