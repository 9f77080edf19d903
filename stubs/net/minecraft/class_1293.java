// Stand-in for Minecraft (entity.effect.StatusEffectInstance): an effect with its remaining duration and amplifier.
package net.minecraft;

public class class_1293 {
	private final class_6880<class_1291> effect;
	private final int amplifier;
	private int duration;

	public class_1293(class_6880<class_1291> effect, int duration) { this(effect, duration, 0); }

	public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public class_6880<class_1291> effect() { return effect; }
	public int duration() { return duration; }
	public int amplifier() { return amplifier; }

	/** Counts one tick down; false once it has run out. */
	boolean tickDown() { return --duration > 0; }
}
