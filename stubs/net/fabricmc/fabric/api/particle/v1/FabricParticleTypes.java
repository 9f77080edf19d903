// Stands in for Fabric API's FabricParticleTypes: makes particle types that carry no options.
package net.fabricmc.fabric.api.particle.v1;

import net.minecraft.class_2400;

public final class FabricParticleTypes {
	private FabricParticleTypes() {}

	/** A simple particle type that is not shown from far away. */
	public static class_2400 simple() {
		return simple(false);
	}

	/** A simple particle type; alwaysSpawn true shows it even from far away. */
	public static class_2400 simple(boolean alwaysSpawn) {
		return new class_2400(alwaysSpawn);
	}
}
