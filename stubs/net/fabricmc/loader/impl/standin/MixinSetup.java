// Stands in for Fabric Loader's Mixin bootstrap: sets sponge-mixin up once per JVM with the mixin
// configs that fabric.mod.json names, and holds the one transformer the class loader uses.
package net.fabricmc.loader.impl.standin;

import java.util.Map;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Order, once per JVM: {@code MixinBootstrap.init()}, {@code Mixins.addConfiguration} for each
 * config, the phase moved to INIT and then DEFAULT through the consumer the service kept, then the
 * transformer made through {@code IMixinTransformerFactory}. Configs keep their own
 * {@code "required": true}, so a mixin that cannot apply throws Mixin's own error out of the class
 * load that needed it.
 */
final class MixinSetup {

	private static volatile IMixinTransformer transformer;
	private static volatile StandInClassLoader loader;
	private static boolean starting;
	private static Throwable failure;

	private MixinSetup() {
	}

	/** The loader Mixin was set up for (the one the service reads classes through). */
	static StandInClassLoader loader() {
		StandInClassLoader l = loader;
		return l != null ? l : StandInClassLoader.instance();
	}

	/**
	 * Sets Mixin up for {@code cl} unless that is done. {@code requestedBy} names the class whose
	 * load asked for it (for the message if set-up itself asks for a class it cannot have yet).
	 */
	static void ensure(StandInClassLoader cl, String requestedBy) {
		if (transformer != null) return;
		// One lock for loading and set-up (the loader itself), so the two never wait on each other.
		synchronized (cl) {
			if (transformer != null) return;
			if (failure != null) throw new IllegalStateException("Mixin set-up failed earlier", failure);
			if (starting) {
				throw new IllegalStateException("Class " + requestedBy
						+ " was asked for while Mixin was being set up; it would be defined untransformed");
			}
			starting = true;
			loader = cl;
			try {
				setUp(cl);
			} catch (RuntimeException | Error e) {
				failure = e;
				throw e;
			} finally {
				starting = false;
			}
		}
	}

	private static void setUp(StandInClassLoader cl) {
		if (System.getProperty("mixin.service") == null) {
			System.setProperty("mixin.service", StandInMixinService.class.getName());
		}
		MixinBootstrap.init();
		Map<String, String> configs = StandInLoader.mixinConfigs(cl);
		for (String config : configs.keySet()) {
			Mixins.addConfiguration(config);
		}
		// Each config is marked with its mod's id, which Mixin's messages name.
		for (Config config : Mixins.getConfigs()) {
			String modId = configs.get(config.getName());
			IMixinConfig mixinConfig = config.getConfig();
			if (modId != null && !mixinConfig.hasDecoration(FabricUtil.KEY_MOD_ID)) {
				mixinConfig.decorate(FabricUtil.KEY_MOD_ID, modId);
			}
		}
		StandInMixinService service = (StandInMixinService) MixinService.getService();
		service.enterPhase(MixinEnvironment.Phase.INIT);
		service.enterPhase(MixinEnvironment.Phase.DEFAULT);
		transformer = service.createTransformer();
	}

	/** Runs {@code bytes} of class {@code name} through the transformer. */
	static byte[] transform(String name, byte[] bytes) {
		return transformer.transformClassBytes(name, name, bytes);
	}

	/** Bytes of a class that only Mixin makes, or null (also before Mixin is set up). */
	static byte[] generate(String name) {
		IMixinTransformer t = transformer;
		return t == null ? null : t.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
	}
}
