// Stands in for Fabric Loader's ModInitializer: the "main" entrypoint type, called once at start.
package net.fabricmc.api;

/** A mod's common start, named under "main" in fabric.mod.json. */
@FunctionalInterface
public interface ModInitializer {
	void onInitialize();
}
