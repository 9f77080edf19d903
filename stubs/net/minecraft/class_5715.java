// Stand-in for Minecraft (world.event.listener.EntityGameEventHandler): holds an entity's game-event listener.
package net.minecraft;

public class class_5715<T extends class_5714> {
	private final T listener;

	public class_5715(T listener) { this.listener = listener; }

	public T listener() { return listener; }
}
