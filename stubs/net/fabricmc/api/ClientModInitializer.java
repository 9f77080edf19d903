// Stands in for Fabric Loader's ClientModInitializer: the "client" entrypoint type, called after "main".
package net.fabricmc.api;

/** A mod's client start, named under "client" in fabric.mod.json. */
@FunctionalInterface
public interface ClientModInitializer {
	void onInitializeClient();
}
