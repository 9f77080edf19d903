// Stand-in for Minecraft (registry.tag.TagKey): a named tag, holding here which values are in it.
package net.minecraft;

import java.util.Set;
import java.util.function.Predicate;

public final class class_6862<T> {
	private final class_2960 id;
	private final Predicate<T> members;

	public class_6862(class_2960 id, Predicate<T> members) { this.id = id; this.members = members; }

	@SafeVarargs
	public static <T> class_6862<T> of(String path, T... values) {
		Set<T> set = Set.of(values);
		return new class_6862<>(class_2960.method_60656(path), set::contains);
	}

	public class_2960 id() { return id; }
	public boolean contains(T value) { return members.test(value); }

	@Override public String toString() { return "#" + id; }
}
