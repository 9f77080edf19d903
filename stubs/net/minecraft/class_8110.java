// Stand-in for Minecraft (entity.damage.DamageType): only its registry keys (class_8111) are used.
package net.minecraft;

public final class class_8110 {
	private class_8110() { }
}
