// Stand-in for Minecraft (text.MutableText): text content, formatting and appended siblings.
package net.minecraft;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class class_5250 implements class_2561 {
	private static Map<String, String> language;

	private final String literal;
	private final String key;
	private final Object[] args;
	private final Set<class_124> formatting = EnumSet.noneOf(class_124.class);
	private final List<class_2561> siblings = new ArrayList<>();

	class_5250(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	public class_5250 method_10852(class_2561 sibling) {
		siblings.add(sibling);
		return this;
	}

	public class_5250 method_27692(class_124 f) {
		formatting.add(f);
		return this;
	}

	public class_5250 method_27693(String text) {
		return method_10852(class_2561.method_43470(text));
	}

	public class_5250 method_27695(class_124... f) {
		formatting.addAll(Arrays.asList(f));
		return this;
	}

	@Override
	public class_5250 method_27661() {
		class_5250 copy = new class_5250(literal, key, args);
		copy.formatting.addAll(formatting);
		copy.siblings.addAll(siblings);
		return copy;
	}

	public Set<class_124> formatting() {
		return formatting;
	}

	public String key() {
		return key;
	}

	public Object[] args() {
		return args;
	}

	@Override
	public String getString() {
		StringBuilder sb = new StringBuilder(key == null ? literal : translate(key, args));
		for (class_2561 s : siblings) sb.append(s.getString());
		return sb.toString();
	}

	/** Resolves a key as the game's language does: %s and %n$s take the arguments; an unknown key stays as it is. */
	public static String translate(String key, Object[] args) {
		String pattern = language().get(key);
		if (pattern == null) return key;
		StringBuilder sb = new StringBuilder();
		int next = 0;
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c != '%' || i + 1 >= pattern.length()) { sb.append(c); continue; }
			char d = pattern.charAt(i + 1);
			if (d == '%') { sb.append('%'); i++; continue; }
			int index = next;
			int j = i + 1;
			if (Character.isDigit(d) && pattern.indexOf("$s", j) > j) {
				int dollar = pattern.indexOf('$', j);
				index = Integer.parseInt(pattern.substring(j, dollar)) - 1;
				j = dollar + 1;
			} else next++;
			if (j < pattern.length() && pattern.charAt(j) == 's') {
				// An index past the arguments gives an empty string here; the game treats it as a
				// translation error instead.
				sb.append(index < args.length ? argString(args[index]) : "");
				i = j;
			} else sb.append(c);
		}
		return sb.toString();
	}

	private static String argString(Object o) {
		return o instanceof class_2561 t ? t.getString() : String.valueOf(o);
	}

	/** The game's own names (stubs/assets/minecraft), then the mod's. */
	private static synchronized Map<String, String> language() {
		if (language == null) {
			language = new HashMap<>();
			// Only the English files are read, whatever language is chosen, unlike the game, which
			// loads the selected language from resource packs.
			for (String file : new String[] {"/assets/minecraft/lang/en_us.json", "/assets/sinyal/lang/en_us.json"})
				try (InputStream in = class_5250.class.getResourceAsStream(file)) {
					if (in != null)
						for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(
								new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
							language.put(e.getKey(), e.getValue().getAsString());
				} catch (Exception e) {
					throw new IllegalStateException(file + " could not be read", e);
				}
		}
		return language;
	}
}
