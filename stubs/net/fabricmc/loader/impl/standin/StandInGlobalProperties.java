// Stands in for Fabric Loader's Mixin global property service: Mixin's shared settings, kept in a map.
package net.fabricmc.loader.impl.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/**
 * Keeps Mixin's global properties in one static map that every instance shares, keyed by the name
 * resolveKey wraps; storing null removes the entry.
 */
public final class StandInGlobalProperties implements IGlobalPropertyService {

	private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

	private record Key(String name) implements IPropertyKey {
	}

	@Override
	public IPropertyKey resolveKey(String name) {
		return new Key(name);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey key) {
		return (T) VALUES.get(((Key) key).name());
	}

	@Override
	public void setProperty(IPropertyKey key, Object value) {
		if (value == null) VALUES.remove(((Key) key).name());
		else VALUES.put(((Key) key).name(), value);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey key, T defaultValue) {
		Object value = VALUES.get(((Key) key).name());
		return value != null ? (T) value : defaultValue;
	}

	@Override
	public String getPropertyString(IPropertyKey key, String defaultValue) {
		Object value = VALUES.get(((Key) key).name());
		return value != null ? value.toString() : defaultValue;
	}
}
