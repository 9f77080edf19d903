// Stand-in for Minecraft (network.message.SignedMessage): a player's chat message (no signing here).
package net.minecraft;

public class class_7471 {
	private final String content;

	public class_7471(String content) {
		this.content = content;
	}

	public String method_44862() { return content; }
}
