// Stand-in for Minecraft (block.entity.SignText): the four lines of one side of a sign.
package net.minecraft;

public class class_8242 {
	private final class_2561[] messages;

	public class_8242() {
		messages = new class_2561[4];
		java.util.Arrays.fill(messages, class_2561.method_43473());
	}

	private class_8242(class_2561[] messages) { this.messages = messages; }

	/**
	 * No filtered lines, color or glow here, unlike the game's sign text.
	 */
	public class_8242 method_49857(int line, class_2561 text) {
		class_2561[] m = messages.clone();
		m[line] = text;
		return new class_8242(m);
	}

	public class_2561 message(int line) { return messages[line]; }

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		for (class_2561 t : messages) b.append(b.isEmpty() ? "" : " / ").append(t.getString());
		return b.toString();
	}
}
