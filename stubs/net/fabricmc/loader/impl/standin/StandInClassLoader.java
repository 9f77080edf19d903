// Stands in for Fabric Loader's game class loader (Knot): a child-first class loader that runs every
// class it defines through sponge-mixin's transformer, so the mixins change the stand-in classes.
package net.fabricmc.loader.impl.standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Child-first, transforming class loader. It reads class bytes through its parent's resources
 * (the application class path, surefire's class path or exec:java's class loader), runs them
 * through the mixin transformer and defines them itself. Names under {@link #PARENT_FIRST} (the JDK,
 * Mixin, ASM, Gson/Guava, this package, the Fabric Loader API, logging and the test/Maven tooling)
 * are delegated to the parent, so there is one copy of each.
 *
 * <p>Two ways in: as the JVM's system class loader ({@code -Djava.system.class.loader=} this class,
 * used by the tests), or made by {@link StandInLoader#start} which re-launches the game's main class
 * through it. Either way there is one per JVM ({@link #instance()}), and Mixin is set up lazily
 * before the first class is defined.
 */
public final class StandInClassLoader extends ClassLoader {

	/** Package prefixes that are always delegated to the parent. */
	static final String[] PARENT_FIRST = {
			"java.", "javax.", "jdk.", "sun.", "com.sun.",
			"org.spongepowered.", "org.objectweb.asm.", "com.google.",
			"net.fabricmc.loader.", "net.fabricmc.api.",
			"org.slf4j.", "org.joml.", "org.lwjgl.",
			"org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.", "org.codehaus.",
	};

	private static volatile StandInClassLoader instance;

	/**
	 * Public so that the JVM can make it the system class loader
	 * ({@code -Djava.system.class.loader=net.fabricmc.loader.impl.standin.StandInClassLoader}).
	 */
	public StandInClassLoader(ClassLoader parent) {
		super("standin", parent);
		synchronized (StandInClassLoader.class) {
			if (instance == null) instance = this;
		}
	}

	/** The transforming loader of this JVM, or null if none has been made yet. */
	public static StandInClassLoader instance() {
		return instance;
	}

	/** The transforming loader of this JVM, made over {@code parent} if there is none yet. */
	static StandInClassLoader instanceOver(ClassLoader parent) {
		synchronized (StandInClassLoader.class) {
			if (instance == null) new StandInClassLoader(parent);
			return instance;
		}
	}

	static boolean isParentFirst(String name) {
		for (String prefix : PARENT_FIRST) {
			if (name.startsWith(prefix)) return true;
		}
		return false;
	}

	/** Where the parent's class path holds {@code name}'s bytes; null if nowhere. */
	private URL classResource(String name) {
		return getParent().getResource(name.replace('.', '/') + ".class");
	}

	/** Class bytes as the parent's class path holds them, untransformed; null if there are none. */
	byte[] readClassBytes(String name) throws IOException {
		return read(classResource(name));
	}

	private static byte[] read(URL url) throws IOException {
		if (url == null) return null;
		try (InputStream in = url.openStream()) {
			return in.readAllBytes();
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		// Not parallel capable: the lock is the loader itself, so transformations never overlap.
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				if (isParentFirst(name)) return super.loadClass(name, resolve);
				URL url = classResource(name);
				// JDK classes outside the prefixes above (a jrt: resource) stay with the parent too.
				if (url != null && "jrt".equals(url.getProtocol())) return super.loadClass(name, resolve);
				c = defineTransformed(name, url);
				if (c == null) return super.loadClass(name, resolve);
			}
			if (resolve) resolveClass(c);
			return c;
		}
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		// Reached only through super.loadClass after the parent missed: a class that exists nowhere
		// on the class path but that Mixin may generate.
		Class<?> c = isParentFirst(name) ? null : defineTransformed(name, null);
		if (c == null) throw new ClassNotFoundException(name);
		return c;
	}

	/** Reads, transforms and defines {@code name}; null if there is no such class. */
	private Class<?> defineTransformed(String name, URL url) throws ClassNotFoundException {
		byte[] bytes;
		try {
			bytes = read(url);
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
		if (bytes == null) {
			// Classes Mixin makes itself (for example argument bundles) exist only in the transformer.
			bytes = MixinSetup.generate(name);
			if (bytes == null) return null;
		} else {
			MixinSetup.ensure(this, name);
			bytes = MixinSetup.transform(name, bytes);
		}
		int dot = name.lastIndexOf('.');
		if (dot > 0) {
			String pkg = name.substring(0, dot);
			if (getDefinedPackage(pkg) == null) {
				try {
					definePackage(pkg, null, null, null, null, null, null, null);
				} catch (IllegalArgumentException definedMeanwhile) {
					// another path defined it first
				}
			}
		}
		return defineClass(name, bytes, 0, bytes.length);
	}
}
