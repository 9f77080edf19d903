// Stand-in for Minecraft's MinecraftServer: an integrated server with an overworld and a nether, ticking them 20 times a second.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7157;

public class MinecraftServer {
	private final Path runDir;
	private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
	private final class_3324 playerManager = new class_3324(this);
	private final class_2989 advancementLoader = new class_2989();
	private final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();
	private int ticks;

	public MinecraftServer(Path runDir) {
		this.runDir = runDir;
		try { // the world's save folder, as a created world has one (the world list shows it after leaving)
			Files.createDirectories(runDir.resolve("saves").resolve("world"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// Only the overworld and the nether are created, unlike the real server, which also loads
		// the End.
		worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
		worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180));
		// Only listeners' commands fill the dispatcher; the real server first registers vanilla's
		// built-in commands.
		CommandRegistrationCallback.EVENT.invoker().register(commands, new class_7157(), class_2170.class_5364.INTEGRATED);
	}

	public class_3324 method_3760() { return playerManager; }

	public class_2989 method_3851() { return advancementLoader; }

	public Path method_27050(class_5218 path) {
		return runDir.resolve("saves").resolve("world").resolve(path.folder());
	}

	public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }

	public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

	public Collection<class_3218> worlds() { return worlds.values(); }

	public CommandDispatcher<class_2168> commands() { return commands; }

	public int ticks() { return ticks; }

	/** One server tick: each world, then the end-of-tick listeners. */
	public void tick() {
		// No start-of-tick events fire, unlike the real server under Fabric, which also fires
		// START_SERVER_TICK and START_WORLD_TICK.
		ticks++;
		for (class_3218 world : worlds.values()) {
			world.tickWorld();
			ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
		}
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	public void join(class_3222 player) {
		playerManager.add(player);
		player.method_51469().addEntity(player);
	}

	public void disconnect(class_3222 player) {
		ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
		playerManager.remove(player);
		player.method_5650(net.minecraft.class_1297.class_5529.field_26999);
	}

	/** Runs a command line (without its slash) as the player; a syntax error is shown to them as the game does. */
	public int runCommand(class_3222 player, String line) {
		class_2168 source = player.method_64396();
		try {
			return commands.execute(line, source);
		} catch (CommandSyntaxException e) {
			source.method_9213(class_2561.method_43470(e.getMessage()));
			return 0;
		}
	}

	public void stop() {
		ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
		for (class_3222 p : java.util.List.copyOf(playerManager.method_14571())) disconnect(p);
	}
}
