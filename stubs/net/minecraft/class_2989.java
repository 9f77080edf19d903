// Stand-in for Minecraft (server.ServerAdvancementLoader): reads data/<namespace>/advancement/**.json from the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Advancements are read once, at construction, from every classpath root's data folder instead of
 * from data packs on each reload. A file that cannot be read or parsed fails the whole load
 * instead of being logged and skipped. Rewards are always empty and the telemetry flag always
 * false, whatever the file says. Criteria keep only their trigger names, with conditions ignored.
 * A display without an icon falls back to a fixed item instead of failing.
 */
public class class_2989 {
	private static final Pattern FILE = Pattern.compile("data/([a-z0-9_.-]+)/advancement/([a-z0-9_./-]+)\\.json");

	private final Map<class_2960, class_8779> advancements = new LinkedHashMap<>();

	public class_2989() {
		try {
			ClassLoader loader = class_2989.class.getClassLoader();
			for (Enumeration<URL> roots = loader.getResources("data"); roots.hasMoreElements(); ) {
				for (String name : list(roots.nextElement())) {
					Matcher m = FILE.matcher(name);
					if (!m.matches()) continue;
					class_2960 id = class_2960.method_60655(m.group(1), m.group(2));
					try (Reader in = new InputStreamReader(loader.getResourceAsStream(name), StandardCharsets.UTF_8)) {
						advancements.put(id, new class_8779(id, parse(JsonParser.parseReader(in).getAsJsonObject())));
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("advancements could not be read", e);
		}
	}

	/** Resource names ("data/...") under one classpath root's data folder, in a directory or a jar. */
	private static List<String> list(URL data) throws IOException, URISyntaxException {
		List<String> names = new ArrayList<>();
		if (data.getProtocol().equals("file")) {
			Path root = Path.of(data.toURI()).getParent();
			try (Stream<Path> files = Files.walk(root.resolve("data"))) {
				files.filter(Files::isRegularFile).forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
			}
		} else if (data.openConnection() instanceof JarURLConnection jar) {
			jar.setUseCaches(false);
			try (JarFile file = jar.getJarFile()) {
				for (Enumeration<JarEntry> e = file.entries(); e.hasMoreElements(); ) names.add(e.nextElement().getName());
			}
		}
		names.sort(null);
		return names;
	}

	private static class_161 parse(JsonObject json) {
		Map<String, String> criteria = new LinkedHashMap<>();
		for (Map.Entry<String, JsonElement> c : json.getAsJsonObject("criteria").entrySet())
			criteria.put(c.getKey(), c.getValue().getAsJsonObject().get("trigger").getAsString());
		class_8782 requirements = class_8782.allOf(criteria.keySet());
		if (json.has("requirements")) {
			List<List<String>> groups = new ArrayList<>();
			for (JsonElement g : json.getAsJsonArray("requirements"))
				groups.add(g.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList());
			requirements = new class_8782(groups);
		}
		Optional<class_185> display = Optional.empty();
		if (json.has("display")) {
			JsonObject d = json.getAsJsonObject("display");
			class_1792 icon = d.has("icon")
					? class_7923.field_41178.method_63535(class_2960.method_12829(d.getAsJsonObject("icon").get("id").getAsString()))
					: class_1802.field_8162;
			display = Optional.of(new class_185(new class_1799(icon), text(d.get("title")), text(d.get("description")),
					Optional.ofNullable(d.has("background") ? class_2960.method_12829(d.get("background").getAsString()) : null),
					class_189.byId(d.has("frame") ? d.get("frame").getAsString() : "task"),
					flag(d, "show_toast", true), flag(d, "announce_to_chat", true), flag(d, "hidden", false)));
		}
		Optional<class_2960> parent = json.has("parent")
				? Optional.of(class_2960.method_12829(json.get("parent").getAsString())) : Optional.empty();
		return new class_161(parent, display, class_170.field_1167, criteria, requirements, false);
	}

	private static boolean flag(JsonObject o, String key, boolean fallback) {
		return o.has(key) ? o.get(key).getAsBoolean() : fallback;
	}

	/** A JSON text component: a plain string, {"text": ...} or {"translate": ...}. */
	private static class_2561 text(JsonElement e) {
		if (e == null) return class_2561.method_43473();
		if (e.isJsonPrimitive()) return class_2561.method_43470(e.getAsString());
		JsonObject o = e.getAsJsonObject();
		return o.has("translate") ? class_2561.method_43471(o.get("translate").getAsString())
				: class_2561.method_43470(o.has("text") ? o.get("text").getAsString() : "");
	}

	public class_8779 method_12896(class_2960 id) {
		return advancements.get(id);
	}

	public Collection<class_8779> all() {
		return advancements.values();
	}
}
