// Stand-in for Minecraft (particle.BlockStateParticleEffect): a particle showing a block state.
package net.minecraft;

public record class_2388(class_2396<class_2388> type, class_2680 state) implements class_2394 {
	@Override public String toString() { return type + "{" + state + "}"; }
}
