// Stand-in for Minecraft (state.property.BooleanProperty).
package net.minecraft;

import java.util.List;

/**
 * Values run false then true; Minecraft lists true first.
 */
public class class_2746 extends class_2769<Boolean> {
	private static final List<Boolean> VALUES = List.of(false, true);

	private class_2746(String name) { super(name); }

	public static class_2746 of(String name) { return new class_2746(name); }

	@Override public List<Boolean> values() { return VALUES; }
}
