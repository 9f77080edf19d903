// Stand-in for Minecraft (particle.DustParticleEffect): a coloured dust particle.
package net.minecraft;

public record class_2390(int color, float scale) implements class_2394 {
	@Override public class_2396<?> type() { return class_2398.DUST; }
	@Override public String toString() { return type() + String.format("{#%06X, %.2f}", color, scale); }
}
