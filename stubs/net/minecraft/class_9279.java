// Stand-in for Minecraft (component.type.NbtComponent): custom NBT data on a stack, kept as its own copy.
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
	private final class_2487 nbt;

	private class_9279(class_2487 nbt) {
		this.nbt = nbt;
	}

	public static class_9279 method_57456(class_2487 nbt) {
		return new class_9279(nbt.method_10553());
	}

	public class_2487 method_57461() {
		return nbt.method_10553();
	}

	/** Edits a copy of the stack's compound (a fresh one when it has none) and stores it back. */
	public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> editor) {
		class_9279 current = stack.method_58694(type);
		class_2487 nbt = current == null ? new class_2487() : current.method_57461();
		editor.accept(nbt);
		stack.method_57379(type, new class_9279(nbt));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_9279 c && c.nbt.equals(nbt);
	}

	@Override
	public int hashCode() {
		return nbt.hashCode();
	}
}
