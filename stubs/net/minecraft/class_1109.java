// Stand-in for Minecraft (client.sound.PositionedSoundInstance): a sound event played at a place (or everywhere).
package net.minecraft;

public class class_1109 implements class_1113 {
	private final class_3414 sound;
	private final class_3419 category;
	private final float volume, pitch;
	public final double x, y, z;

	public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, double x, double y, double z) {
		this.sound = sound;
		this.category = category;
		this.volume = volume;
		this.pitch = pitch;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** A non-positional sound in the master category; note the order: pitch, then volume. */
	public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
		return new class_1109(sound, class_3419.field_15250, volume, pitch, 0, 0, 0);
	}

	@Override public class_2960 method_4775() { return sound.id(); }
	@Override public float volume() { return volume; }
	@Override public float pitch() { return pitch; }
	@Override public class_3419 category() { return category; }
}
