// Stand-in for Minecraft (text.Text): literal and translatable text; getString resolves keys through the game's and the mod's en_us.json.
package net.minecraft;

public interface class_2561 extends class_5348 {
	class_5250 method_27661();

	default class_5481 method_30937() {
		String s = getString();
		return () -> s;
	}

	static class_5250 method_43469(String key, Object... args) {
		return new class_5250(null, key, args);
	}

	static class_5250 method_43470(String text) {
		return new class_5250(text, null, new Object[0]);
	}

	static class_5250 method_43471(String key) {
		return new class_5250(null, key, new Object[0]);
	}

	static class_5250 method_43473() {
		return method_43470("");
	}
}
