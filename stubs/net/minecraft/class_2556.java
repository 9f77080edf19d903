// Stand-in for Minecraft (network.message.MessageType): how a chat message is decorated.
package net.minecraft;

public class class_2556 {
	/** The message type's parameters: the sender's name as shown. */
	public record class_7602(class_2561 name) {
	}
}
