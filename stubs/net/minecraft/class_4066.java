// Stand-in for Minecraft (particle.ParticlesMode): the particles video option.
package net.minecraft;

public enum class_4066 {
	field_18197, field_18198, field_18199;
}
