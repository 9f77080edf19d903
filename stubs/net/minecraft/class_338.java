// Stand-in for Minecraft (client.gui.hud.ChatHud): keeps the chat lines added on the client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
	/** Messages added on the client, oldest first (a run prints and clears them). */
	public final List<class_2561> messages = new ArrayList<>();

	public void method_1812(class_2561 message) {
		if (messages.size() >= 100) messages.remove(0);
		messages.add(message);
	}
}
