// Stand-in for Minecraft (client.sound.SoundSystem): works out each sound's final volume and pitch and records it; no audio.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1140 {
	/** A sound that was played, with the volume (0 means it was not heard) and pitch it got. */
	public record Played(class_2960 id, class_3419 category, float volume, float pitch) { }

	final List<Played> played = new ArrayList<>();

	public void play(class_1113 sound) {
		float volume = method_4853(sound);
		float pitch = method_4849(sound);
		if (played.size() >= 4096) played.subList(0, 2048).clear();
		played.add(new Played(sound.method_4775(), sound.category(), volume, pitch));
	}

	private float method_4853(class_1113 sound) {
		return Math.max(0.0F, Math.min(1.0F, sound.volume()));
	}

	private float method_4849(class_1113 sound) {
		return Math.max(0.5F, Math.min(2.0F, sound.pitch()));
	}
}
