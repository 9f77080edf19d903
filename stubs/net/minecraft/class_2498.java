// Stand-in for Minecraft (sound.BlockSoundGroup): the sounds a block makes (only the step sound is read).
package net.minecraft;

public class class_2498 {
	public static final class_2498 STONE = of("stone");
	public static final class_2498 field_27204 = of("copper");
	public static final class_2498 field_17734 = of("lantern");

	private final class_3414 stepSound;

	public class_2498(class_3414 stepSound) {
		this.stepSound = stepSound;
	}

	private static class_2498 of(String material) {
		return new class_2498(class_3414.method_47908(class_2960.method_60656("block." + material + ".step")));
	}

	public class_3414 method_10594() { return stepSound; }
}
