// Stand-in for Minecraft (client.sound.SoundInstance): a sound to play, with its volume, pitch and category.
package net.minecraft;

public interface class_1113 {
	class_2960 method_4775();
	float volume();
	float pitch();
	class_3419 category();
}
