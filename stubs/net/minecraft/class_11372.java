// Stand-in for Minecraft (storage.WriteView): where an entity writes its saved fields (kept in a map here).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_11372 {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public Map<String, Object> values() { return values; }

	public void method_71465(String key, int value) { values.put(key, value); }
	public void method_71469(String key, String value) { values.put(key, value); }
	public void method_71472(String key, boolean value) { values.put(key, value); }

	/** A view reading back what was written. */
	public class_11368 reader() { return new class_11368(values); }
}
