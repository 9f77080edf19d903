// Stand-in for Minecraft (world.event.GameEvent): game events (vibrations) that listeners nearby hear.
package net.minecraft;

public record class_5712(int range) {
	public static final class_6880<class_5712> field_28155 = reg("step", 16);
	public static final class_6880<class_5712> field_39415 = reg("game_event_39415", 16);
	public static final class_6880<class_5712> BLOCK_OPEN = reg("block_open", 16);
	public static final class_6880<class_5712> BLOCK_CLOSE = reg("block_close", 16);
	public static final class_6880<class_5712> BLOCK_DESTROY = reg("block_destroy", 16);

	private static class_6880<class_5712> reg(String name, int range) {
		return new class_6880.Entry<>(class_5321.method_29179(class_5321.<class_5712>ofRegistry("game_event"), class_2960.method_60656(name)), new class_5712(range));
	}

	/** Who or what caused an event. */
	public record class_7397(class_1297 comp_713, class_2680 comp_714) { }
}
