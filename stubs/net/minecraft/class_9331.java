// Stand-in for Minecraft (component.ComponentType): the key of one kind of data component, by name.
package net.minecraft;

public final class class_9331<T> {
	private final String name;

	class_9331(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "minecraft:" + name;
	}
}
