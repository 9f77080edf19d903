// Stand-in for Minecraft (text.StringVisitable): anything that reads as a plain string.
package net.minecraft;

public interface class_5348 {
	String getString();
}
