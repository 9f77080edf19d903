// Stands in for Fabric API's ParticleFactoryRegistry: which factory makes the particles of each type.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_4002;
import net.minecraft.class_707;

/**
 * Keeps, per particle type, a pending factory: it is given the type's sprites once they are
 * loaded and then returns the particle factory.
 */
public final class ParticleFactoryRegistry {
	private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();

	private final Map<class_2396<?>, PendingParticleFactory<?>> factories = new LinkedHashMap<>();

	private ParticleFactoryRegistry() {}

	public static ParticleFactoryRegistry getInstance() {
		return INSTANCE;
	}

	/** Registers the factory for the type; a later registration for the same type replaces it. */
	public synchronized <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
		factories.put(type, factory);
	}

	/** Turns the sprites of a particle type into the factory for it. */
	@FunctionalInterface
	public interface PendingParticleFactory<T extends class_2394> {
		class_707<T> create(class_4002 sprites);
	}

	/** Stand-in accessor: the pending factory registered for the type, or null. */
	@SuppressWarnings("unchecked")
	public synchronized <T extends class_2394> PendingParticleFactory<T> get(class_2396<T> type) {
		return (PendingParticleFactory<T>) factories.get(type);
	}

	/**
	 * Stand-in accessor: the type's particle factory made with the given sprites, as the game does
	 * once sprites are loaded; null when nothing is registered for the type.
	 */
	public <T extends class_2394> class_707<T> create(class_2396<T> type, class_4002 sprites) {
		PendingParticleFactory<T> pending = get(type);
		return pending == null ? null : pending.create(sprites);
	}

	/** Stand-in accessor: every registration, in registration order. */
	public synchronized Map<class_2396<?>, PendingParticleFactory<?>> all() {
		return Collections.unmodifiableMap(new LinkedHashMap<>(factories));
	}
}
