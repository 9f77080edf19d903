// Stand-in for Minecraft (client.sound.SoundManager): plays sounds through the sound system, which records them.
package net.minecraft;

import java.util.List;

public class class_1144 {
	private final class_1140 system = new class_1140();

	public void method_4873(class_1113 sound) { system.play(sound); }

	/** What was played, oldest first (a run or a test reads and clears it). */
	public List<class_1140.Played> played() { return system.played; }
}
