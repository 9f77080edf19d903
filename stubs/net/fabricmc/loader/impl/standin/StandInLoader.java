// Stands in for Fabric Loader itself (its launcher and FabricLoaderImpl): reads fabric.mod.json from
// the class path, puts the transforming class loader in place, applies the mixin configs it names
// and runs the entrypoints "main" then "client".
package net.fabricmc.loader.impl.standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The stand-in loader.
 *
 * <p>The game's main class calls {@link #start(String[])} first thing. Loaded by an ordinary class
 * loader (java -cp, exec:java), that re-launches the same main class through the
 * {@link StandInClassLoader} and returns false once the re-launched main has returned: the outer main
 * then just returns. Loaded by the stand-in class loader (the re-launch, or the loader being the
 * system class loader), it sets Mixin up, runs the entrypoints "main" then "client" once, and
 * returns true: the main goes on with the game.
 *
 * <p>Tests run with the stand-in class loader as the system class loader and call
 * {@link #runEntrypoints()} (or nothing, if they do not need the mod started).
 */
public final class StandInLoader implements FabricLoader {

	/** System property naming the run folder (default {@code run} under the working folder). */
	public static final String RUN_DIR_PROPERTY = "sinyal.runDir";

	private static final StandInLoader INSTANCE = new StandInLoader();

	/** A mod as its fabric.mod.json describes it. */
	private record Mod(String id, Map<String, List<String>> entrypoints, List<String> mixinConfigs) {
	}

	private static List<Mod> mods;
	private static boolean entrypointsRun;
	private final Map<String, Object> instances = new HashMap<>();

	private StandInLoader() {
	}

	public static StandInLoader instance() {
		return INSTANCE;
	}

	// ---- the start ----

	/**
	 * Called first thing by the game's main class with its arguments; the caller is that main class.
	 * Returns true when the caller should go on (the mod is loaded and started), false when the
	 * caller was the outer main and the game already ran through the re-launched one.
	 */
	public static boolean start(String[] args) {
		Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
		return start(caller, args);
	}

	/** {@link #start(String[])} with the main class named. */
	public static boolean start(Class<?> mainClass, String[] args) {
		ClassLoader own = mainClass.getClassLoader();
		if (own instanceof StandInClassLoader loader) {
			MixinSetup.ensure(loader, mainClass.getName());
			runEntrypoints(loader);
			return true;
		}
		StandInClassLoader loader = StandInClassLoader.instanceOver(own);
		// The mixin configs are read and checked before any game class is loaded.
		MixinSetup.ensure(loader, mainClass.getName());
		Thread thread = Thread.currentThread();
		ClassLoader previous = thread.getContextClassLoader();
		thread.setContextClassLoader(loader);
		try {
			Class<?> inner = Class.forName(mainClass.getName(), true, loader);
			if (inner.getClassLoader() != loader) {
				throw new IllegalStateException(mainClass.getName() + " is in a package the stand-in class loader leaves to its parent");
			}
			Method main = inner.getMethod("main", String[].class);
			main.invoke(null, (Object) args);
		} catch (InvocationTargetException e) {
			throw StandInLoader.<RuntimeException>rethrow(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot re-launch " + mainClass.getName(), e);
		} finally {
			thread.setContextClassLoader(previous);
		}
		return false;
	}

	/**
	 * Runs the entrypoints "main" ({@link ModInitializer#onInitialize}) and then "client"
	 * ({@link ClientModInitializer#onInitializeClient}) of every mod, once per JVM; later calls do
	 * nothing. The caller must itself be loaded by the stand-in class loader (tests: the system class
	 * loader set to it), or it would see other copies of the mod's classes.
	 */
	public static void runEntrypoints() {
		Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
		if (!(caller.getClassLoader() instanceof StandInClassLoader loader)) {
			throw new IllegalStateException(caller.getName() + " was not loaded by the stand-in class loader: run with "
					+ "-Djava.system.class.loader=" + StandInClassLoader.class.getName()
					+ " or start through StandInLoader.start");
		}
		MixinSetup.ensure(loader, caller.getName());
		runEntrypoints(loader);
	}

	private static void runEntrypoints(StandInClassLoader loader) {
		synchronized (StandInLoader.class) {
			if (entrypointsRun) return;
			entrypointsRun = true;
		}
		for (ModInitializer main : INSTANCE.getEntrypoints("main", ModInitializer.class)) {
			main.onInitialize();
		}
		for (ClientModInitializer client : INSTANCE.getEntrypoints("client", ClientModInitializer.class)) {
			client.onInitializeClient();
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T rethrow(Throwable t) throws T {
		throw (T) t;
	}

	// ---- FabricLoader ----

	@Override
	public Path getGameDir() {
		Path dir = Paths.get(System.getProperty(RUN_DIR_PROPERTY, "run")).toAbsolutePath().normalize();
		return made(dir);
	}

	@Override
	public Path getConfigDir() {
		return made(getGameDir().resolve("config"));
	}

	private static Path made(Path dir) {
		try {
			return Files.createDirectories(dir);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		StandInClassLoader loader = StandInClassLoader.instance();
		if (loader == null) throw new IllegalStateException("The stand-in class loader is not in place");
		List<T> out = new ArrayList<>();
		for (Mod mod : mods(loader)) {
			for (String className : mod.entrypoints().getOrDefault(key, List.of())) {
				Object instance = entrypoint(loader, mod, className);
				if (!type.isInstance(instance)) {
					throw new IllegalStateException("Entrypoint " + key + " of mod " + mod.id() + ": " + className
							+ " is not a " + type.getName());
				}
				out.add(type.cast(instance));
			}
		}
		return Collections.unmodifiableList(out);
	}

	private synchronized Object entrypoint(StandInClassLoader loader, Mod mod, String className) {
		Object instance = instances.get(className);
		if (instance == null) {
			if (className.contains("::")) {
				throw new IllegalStateException("Mod " + mod.id() + ": only class entrypoints are supported, not " + className);
			}
			try {
				Class<?> c = Class.forName(className, true, loader);
				instance = c.getDeclaredConstructor().newInstance();
			} catch (InvocationTargetException e) {
				throw StandInLoader.<RuntimeException>rethrow(e.getCause());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Mod " + mod.id() + ": cannot make entrypoint " + className, e);
			}
			instances.put(className, instance);
		}
		return instance;
	}

	// ---- fabric.mod.json ----

	/** The mixin configs of every mod, in class path order, the client side's included: config name to mod id. */
	static Map<String, String> mixinConfigs(ClassLoader loader) {
		Map<String, String> configs = new LinkedHashMap<>();
		for (Mod mod : mods(loader)) {
			for (String config : mod.mixinConfigs()) configs.putIfAbsent(config, mod.id());
		}
		return configs;
	}

	private static synchronized List<Mod> mods(ClassLoader loader) {
		if (mods != null) return mods;
		Map<String, Mod> byId = new LinkedHashMap<>();
		try {
			Enumeration<URL> files = loader.getResources("fabric.mod.json");
			while (files.hasMoreElements()) {
				URL url = files.nextElement();
				Mod mod = read(url);
				byId.putIfAbsent(mod.id(), mod);
			}
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot read fabric.mod.json", e);
		}
		mods = List.copyOf(byId.values());
		return mods;
	}

	private static Mod read(URL url) throws IOException {
		JsonObject json;
		try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			json = JsonParser.parseReader(in).getAsJsonObject();
		} catch (RuntimeException e) {
			throw new IllegalStateException("Malformed " + url, e);
		}
		if (!json.has("id")) throw new IllegalStateException(url + " has no id");
		String id = json.get("id").getAsString();

		Map<String, List<String>> entrypoints = new LinkedHashMap<>();
		if (json.has("entrypoints")) {
			for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
				List<String> classes = new ArrayList<>();
				for (JsonElement value : e.getValue().getAsJsonArray()) {
					// Either "a.b.C" or { "adapter": ..., "value": "a.b.C" }.
					classes.add(value.isJsonObject() ? value.getAsJsonObject().get("value").getAsString() : value.getAsString());
				}
				entrypoints.put(e.getKey(), List.copyOf(classes));
			}
		}

		List<String> mixins = new ArrayList<>();
		if (json.has("mixins")) {
			JsonArray array = json.getAsJsonArray("mixins");
			for (JsonElement value : array) {
				// Either "x.mixins.json" or { "config": "x.mixins.json", "environment": "client" }.
				if (value.isJsonObject()) {
					JsonObject o = value.getAsJsonObject();
					String environment = o.has("environment") ? o.get("environment").getAsString() : "*";
					if (environment.equals("server")) continue; // the stand-in is a client
					mixins.add(o.get("config").getAsString());
				} else {
					mixins.add(value.getAsString());
				}
			}
		}
		return new Mod(id, Map.copyOf(entrypoints), List.copyOf(mixins));
	}
}
