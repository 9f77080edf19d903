// Stand-in for Minecraft (village.VillagerData): a villager's profession and level.
package net.minecraft;

public record class_3850(class_6880<class_3852> profession, int level) {
	/** A new villager's data: no profession, level 1. */
	public static class_3850 initial() {
		return new class_3850(class_7923.VILLAGER_PROFESSION.method_46747(class_3852.field_17051), 1);
	}

	public class_3850 method_16921(class_6880<class_3852> profession) {
		return new class_3850(profession, level);
	}

	public class_3850 method_16920(int level) {
		return new class_3850(profession, level);
	}
}
