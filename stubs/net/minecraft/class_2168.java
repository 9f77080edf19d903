// Stand-in for Minecraft (server.command.ServerCommandSource): who runs a command; here always a player, whose chat gets the feedback.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Supplier;

public class class_2168 implements class_2172 {
	private static final SimpleCommandExceptionType REQUIRES_PLAYER =
			new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

	private final class_3222 player;
	private final int level;

	public class_2168(class_3222 player, int level) {
		this.player = player;
		this.level = level;
	}

	public boolean method_9259(int level) {
		return this.level >= level;
	}

	public class_3222 method_9207() throws CommandSyntaxException {
		if (player == null) throw REQUIRES_PLAYER.create();
		return player;
	}

	/** Feedback goes to the player's chat. */
	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		if (player != null) player.method_7353(feedback.get(), false);
	}

	/** Errors go to the player's chat too (the game shows them in red). */
	public void method_9213(class_2561 message) {
		if (player != null) player.method_7353(message, false);
	}
}
