// Stand-in for Minecraft (advancement.AdvancementRewards): no rewards are given here, so only NONE exists.
package net.minecraft;

public final class class_170 {
	public static final class_170 field_1167 = new class_170();

	private class_170() {
	}
}
