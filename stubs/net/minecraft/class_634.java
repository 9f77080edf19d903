// Stand-in for Minecraft (client.network.ClientPlayNetworkHandler): the client's connection; here only its player list.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_634 {
	private final class_310 client;
	private final Map<String, class_640> entries = new HashMap<>();

	public class_634(class_310 client) { this.client = client; }

	/** The tab-list entry of the online player with that name, or null. */
	public class_640 method_2874(String name) {
		if (client.field_1687 == null) return null;
		for (class_3222 p : client.field_1687.method_18456())
			if (p.method_7334().name().equals(name))
				return entries.computeIfAbsent(name, n -> new class_640(p.method_7334()));
		return null;
	}
}
