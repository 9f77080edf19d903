// Stand-in for Minecraft (util.math.Direction): the six directions.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 implements class_3542 {
	field_11033("down", 0, -1, 0), field_11036("up", 0, 1, 0),
	field_11043("north", 0, 0, -1), field_11035("south", 0, 0, 1),
	field_11039("west", -1, 0, 0), field_11034("east", 1, 0, 0);

	private final String name;
	final int dx, dy, dz;

	class_2350(String name, int dx, int dy, int dz) { this.name = name; this.dx = dx; this.dy = dy; this.dz = dz; }

	@Override public String method_15434() { return name; }

	public class_2350 method_10153() {
		return switch (this) {
			case field_11033 -> field_11036; case field_11036 -> field_11033;
			case field_11043 -> field_11035; case field_11035 -> field_11043;
			case field_11039 -> field_11034; case field_11034 -> field_11039;
		};
	}

	public class_2350 method_10170() {
		return switch (this) {
			case field_11043 -> field_11034; case field_11034 -> field_11035;
			case field_11035 -> field_11039; case field_11039 -> field_11043;
			default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		};
	}

	public class_2350 method_10160() { return method_10170().method_10153(); }

	public static class_2350 method_10168(String name) {
		for (class_2350 d : values()) if (d.name.equals(name)) return d;
		return null;
	}

	/**
	 * Builds a new vector on each call, where the game's Direction returns the one it keeps, so
	 * compare results with equals, not ==.
	 */
	public class_2382 method_62675() { return new class_2382(dx, dy, dz); }

	@Override public String toString() { return name; }

	public enum class_2351 implements class_3542 {
		field_11048("x"), field_11052("y"), field_11051("z");
		private final String name;
		class_2351(String name) { this.name = name; }
		@Override public String method_15434() { return name; }
	}

	public enum class_2353 implements Iterable<class_2350> {
		field_11062(field_11043, field_11034, field_11035, field_11039), field_11064(field_11036, field_11033);
		private final List<class_2350> dirs;
		class_2353(class_2350... d) { dirs = List.of(d); }
		@Override public Iterator<class_2350> iterator() { return dirs.iterator(); }
	}
}
