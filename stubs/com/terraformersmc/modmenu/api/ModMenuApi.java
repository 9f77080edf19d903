// Stands in for Mod Menu's ModMenuApi: the "modmenu" entrypoint type that hands out a config screen factory.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
	/** The factory for the mod's settings screen; by default there is none (the factory makes null). */
	default ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> null;
	}
}
