// Stand-in for the host's part of the game: an integrated server and a client in one process, one player, 20 ticks a second.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1132;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7157;

public class StandInGame {
	private static final String END = "\u0000end";

	public final class_1132 server;
	public final class_3222 player;
	public final class_310 client;
	private final CommandDispatcher<FabricClientCommandSource> clientCommands = new CommandDispatcher<>();
	private final boolean print;
	private class_437 shownScreen;
	private class_746 placed;

	/** Starts the server with its worlds, joins the one player, and connects the client to it. */
	public StandInGame(String name, boolean print) {
		this.print = print;
		Path runDir = FabricLoader.getInstance().getGameDir();
		server = new class_1132(runDir);
		player = new class_3222(server, server.method_30002(),
				new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
		player.method_5808(0.5, 64, 0.5, 0, 0);
		server.join(player);
		client = new class_310(427, 240);
		class_638 world = new class_638(server.method_30002());
		client.connect(server, world, new class_746(client, world, player.method_7334()));
		syncClientPlayer();
		ClientCommandRegistrationCallback.EVENT.invoker().register(clientCommands, new class_7157());
		ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.method_1562(), null, client);
		report();
	}

	/** One game tick: the server, the client's copy of the player, the client, then one frame. */
	public void tick() {
		server.tick();
		syncClientPlayer();
		client.tick();
		report();
	}

	/** A typed line: "/..." runs a client command when one matches, else a server command; any other line is chat. */
	public void type(String line) {
		if (line.startsWith("/")) {
			String command = line.substring(1);
			try {
				clientCommands.execute(command, new FabricClientCommandSource() {});
			} catch (CommandSyntaxException e) {
				if (e.getType() == CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand())
					server.runCommand(player, command);
				else player.shown.add("[chat] " + e.getMessage());
			}
		} else player.chat(line);
		report();
	}

	/** The server's player as the client sees it: where they stand and look, and what they hold. */
	private void syncClientPlayer() {
		if (client.field_1724 == null) return;
		if (client.field_1687.method_27983() != player.method_51469().method_27983()) {
			client.field_1687 = new class_638(player.method_51469());
			client.field_1724 = new class_746(client, client.field_1687, player.method_7334());
		}
		class_746 p = client.field_1724;
		double px = p.method_23317(), py = p.method_23318(), pz = p.method_23321();
		p.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(),
				player.method_36455());
		// It walked from where it stood last tick, on the ground when the server's player is.
		if (p == placed) { p.field_6014 = px; p.prevY = py; p.field_5969 = pz; }
		placed = p;
		p.method_24830(player.method_24828());
		for (int i = 0; i < player.method_31548().method_5439(); i++)
			p.method_31548().method_5447(i, player.method_31548().method_5438(i).method_7972());
		p.method_31548().setSelectedSlot(player.method_31548().selectedSlot());
		p.setGameMode(player.gameMode());
	}

	/** Prints what the player was shown since the last report: messages, titles, and screens that open or close. */
	private void report() {
		class_332 frame = client.renderFrame();
		for (String line : player.shown) out(line);
		if (print) player.shown.clear(); // unprinted (tests) they stay for the reader
		class_437 now = client.field_1755;
		if (now != shownScreen) {
			if (shownScreen != null) out("[screen] closed " + shownScreen.getClass().getSimpleName());
			if (now != null) {
				out("[screen] opened " + now.getClass().getSimpleName());
				for (String text : frame.screenTexts()) out("[screen]   " + text);
			}
			shownScreen = now;
		}
	}

	private void out(String line) {
		if (print) System.out.println(line);
	}

	/** The game loop: 20 ticks a second, one typed line at most per tick, until the input ends or the tick count is reached.
	 *  Typed lines wait for the first second: a player can't type before the integrated server has ticked. */
	public static void play(StandInGame game, long maxTicks) throws InterruptedException {
		LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String l; (l = in.readLine()) != null; ) lines.add(l);
			} catch (Exception ignored) {
			}
			lines.add(END);
		}, "stdin");
		reader.setDaemon(true);
		reader.start();
		for (long t = 0; maxTicks < 0 || t < maxTicks; t++) {
			long next = System.nanoTime() + 50_000_000L;
			String line = t < 20 ? null : lines.poll();
			if (END.equals(line)) {
				if (maxTicks < 0) break;
			} else if (line != null && !line.isBlank()) game.type(line.strip());
			game.tick();
			long wait = next - System.nanoTime();
			if (wait > 0) TimeUnit.NANOSECONDS.sleep(wait);
		}
		game.server.stop();
		game.report();
	}
}
