// Stand-in for Minecraft (screen.ScreenHandlerType): the kind of a screen handler.
package net.minecraft;

public final class class_3917<T extends class_1703> {
	public static final class_3917<class_1707> field_17326 = new class_3917<>("generic_9x3");

	private final String id;

	private class_3917(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "minecraft:" + id;
	}
}
