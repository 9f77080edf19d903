// Stands in for Fabric Loader's FabricLoader API: the run folder, the config folder and the
// entrypoint instances that fabric.mod.json names.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.standin.StandInLoader;

public interface FabricLoader {

	static FabricLoader getInstance() {
		return StandInLoader.instance();
	}

	/** The run folder: the system property {@code sinyal.runDir}, else {@code run/} under the working folder. */
	Path getGameDir();

	/** {@code config/} under the run folder, made if missing. */
	Path getConfigDir();

	/**
	 * The instances of the classes named under {@code key} in fabric.mod.json (for example "modmenu"
	 * with {@code ModMenuApi.class}), in file order. Each class is made once and shared by every key
	 * that names it.
	 */
	<T> List<T> getEntrypoints(String key, Class<T> type);
}
