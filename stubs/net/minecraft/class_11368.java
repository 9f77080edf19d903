// Stand-in for Minecraft (storage.ReadView): where an entity reads its saved fields (from a map here).
package net.minecraft;

import java.util.Map;

public class class_11368 {
	private final Map<String, Object> values;

	public class_11368(Map<String, Object> values) { this.values = values; }

	public int method_71424(String key, int fallback) { return values.get(key) instanceof Integer i ? i : fallback; }
	public String method_71428(String key, String fallback) { return values.get(key) instanceof String s ? s : fallback; }
	public boolean method_71433(String key, boolean fallback) { return values.get(key) instanceof Boolean b ? b : fallback; }
}
