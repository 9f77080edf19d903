// Stand-in for Minecraft (nbt.NbtCompound): named values (strings, booleans, nested compounds).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Booleans are kept and printed as true or false in this stub, whereas Minecraft stores them as
 * bytes and prints 1b or 0b; strings are quoted without escaping.
 */
public class class_2487 {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void method_10582(String key, String value) { values.put(key, value); }
	public void method_10556(String key, boolean value) { values.put(key, value); }

	public String method_68564(String key, String fallback) { return values.get(key) instanceof String s ? s : fallback; }
	public boolean method_68566(String key, boolean fallback) { return values.get(key) instanceof Boolean b ? b : fallback; }

	/** A deep copy. */
	public class_2487 method_10553() {
		class_2487 c = new class_2487();
		values.forEach((k, v) -> c.values.put(k, v instanceof class_2487 n ? n.method_10553() : v));
		return c;
	}

	@Override public boolean equals(Object o) { return o instanceof class_2487 n && n.values.equals(values); }
	@Override public int hashCode() { return values.hashCode(); }
	@Override public String toString() {
		StringBuilder b = new StringBuilder("{");
		values.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v instanceof String ? "\"" + v + "\"" : v));
		return b.append('}').toString();
	}
}
