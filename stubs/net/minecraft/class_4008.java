// Stand-in for Minecraft (client.resource.SplashTextResourceSupplier): picks the title screen's splash line.
package net.minecraft;

import java.util.List;
import java.util.Random;

public class class_4008 {
	private static final List<String> SPLASHES = List.of("Stand-in edition!", "Made of text!", "Nothing is rendered!", "Twenty ticks a second!");
	private final Random random = new Random();

	public class_8519 method_18174() {
		return new class_8519(class_2561.method_43470(SPLASHES.get(random.nextInt(SPLASHES.size()))));
	}
}
