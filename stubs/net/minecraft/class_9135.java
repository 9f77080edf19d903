// Stand-in for Minecraft (network.codec.PacketCodecs): the codecs for plain values.
package net.minecraft;

public class class_9135 {
	public static final class_9139<class_9129, Boolean> field_48547 = class_9139.of(class_9129::writeBoolean, class_9129::readBoolean);
	public static final class_9139<class_9129, Integer> field_48550 = class_9139.of(class_9129::writeInt, class_9129::readInt);
	/**
	 * No length cap here, unlike the game's 32767-character string codec.
	 */
	public static final class_9139<class_9129, String> field_48554 = class_9139.of(class_9129::writeString, class_9129::readString);
}
