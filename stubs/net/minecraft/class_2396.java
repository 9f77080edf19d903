// Stand-in for Minecraft (particle.ParticleType): a kind of particle, registered by id.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
	private final boolean alwaysSpawn;

	protected class_2396(boolean alwaysSpawn) { this.alwaysSpawn = alwaysSpawn; }

	public boolean alwaysSpawn() { return alwaysSpawn; }

	@Override public String toString() { return String.valueOf(class_7923.field_41180.method_10221(this)); }
}
