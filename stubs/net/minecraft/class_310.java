// Stand-in for Minecraft (client.MinecraftClient): the one client: window, options, screens, HUD, sounds, and the world and
// player the start connects it to. tick() runs one client tick; renderFrame() draws one frame into a recording DrawContext.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
	private static class_310 instance;

	public class_638 field_1687;
	public final class_315 field_1690 = new class_315();
	public final class_329 field_1705 = new class_329();
	public class_746 field_1724;
	public class_437 field_1755;
	public final class_327 field_1772 = new class_327();

	private final class_1041 window;
	private final class_1144 soundManager = new class_1144();
	private final class_1076 languageManager = new class_1076();
	private final class_374 toastManager = new class_374();
	private final class_4008 splashTexts = new class_4008();
	private class_320 session = new class_320("Player");
	private class_1132 server;
	private class_634 networkHandler;

	// What a frame uses and what it leaves for a run or a test to read.
	public final class_9779 tickCounter = new class_9779();
	public final class_4184 camera = new class_4184();
	public final class_765 lightmap = new class_765(this);
	public final class_11398 fog = new class_11398();
	public final class_759 heldItemRenderer = new class_759();
	public final class_10473 compass = new class_10473(class_10473.class_10474.field_55391);
	public final class_591 playerModel = new class_591(class_572.bipedData().method_32109(), false);
	private final class_5617.class_5618 rendererContext = new class_5617.class_5618(new class_5599(), new class_10197());
	private final Map<class_1299<?>, class_897<?, ?>> renderers = new HashMap<>();
	public class_7285 lastFog;
	public int lastFogColor;
	public float lastCompass;
	public class_10055 lastPlayerState;
	public class_11659 lastQueue = new class_11659();
	public class_11944 lastBillboards = new class_11944();
	/** The mouse position screens are drawn and clicked with. */
	public int mouseX, mouseY;
	/** Set when the client leaves its world (the reason it was given). */
	public class_2561 disconnectReason;

	public class_310(int scaledWidth, int scaledHeight) {
		window = new class_1041(scaledWidth, scaledHeight);
		instance = this;
	}

	public static class_310 method_1551() { return instance; }

	/** Joins the world: the integrated server, the client world and the local player. */
	public void connect(class_1132 server, class_638 world, class_746 player) {
		this.server = server;
		this.field_1687 = world;
		this.field_1724 = player;
		this.session = new class_320(player.method_7334().name());
		this.networkHandler = new class_634(this);
		method_1507(null);
	}

	public class_1144 method_1483() { return soundManager; }
	public class_1076 method_1526() { return languageManager; }
	public class_320 method_1548() { return session; }
	public class_634 method_1562() { return networkHandler; }
	public class_374 method_1566() { return toastManager; }
	public class_1132 method_1576() { return server; }
	public class_1041 method_22683() { return window; }
	public class_4008 splashTexts() { return splashTexts; }

	/** Paused: a single-player game with a screen open that pauses. */
	public boolean method_1493() {
		return server != null && field_1755 != null && field_1755.method_25421();
	}

	/** Replaces the screen: the old one is told it was removed; the new one is set up at the window's size. */
	public void method_1507(class_437 screen) {
		if (screen == null && field_1687 == null) screen = new class_442();
		class_437 old = field_1755;
		if (old != null && old != screen) old.method_25432();
		field_1755 = screen;
		if (screen != null) {
			screen.init(this, window.method_4486(), window.method_4502());
			ScreenEvents.screenInitialized(this, screen, window.method_4486(), window.method_4502());
		}
	}

	/** Leaves the world (the pause menu's quit goes here) and shows the title screen. */
	public void method_73360(class_2561 reason) {
		disconnectReason = reason;
		field_1687 = null;
		field_1724 = null;
		networkHandler = null;
		server = null;
		method_1507(null);
	}

	/** The saved worlds: the folders under saves/ in the game folder, and the running world's folder. */
	public List<class_34> levelSummaries() {
		TreeSet<String> names = new TreeSet<>();
		Path saves = FabricLoader.getInstance().getGameDir().resolve("saves");
		if (Files.isDirectory(saves)) {
			try (Stream<Path> dirs = Files.list(saves)) {
				dirs.filter(Files::isDirectory).forEach(d -> names.add(d.getFileName().toString()));
			} catch (IOException ignored) {
			}
		}
		if (server != null) names.add(server.method_27050(class_5218.field_24188).toAbsolutePath().normalize().getFileName().toString());
		List<class_34> levels = new ArrayList<>();
		for (String name : names) levels.add(new class_34(name, name));
		return levels;
	}

	// ---- input, as the game hands it to the current screen

	public boolean pressKey(int glfwKey) {
		return field_1755 != null && field_1755.method_25404(new class_11908(glfwKey, 0, 0));
	}

	public boolean click(double x, double y, int button) {
		return field_1755 != null && field_1755.method_25402(new class_11909(x, y, button), false);
	}

	public boolean scroll(double x, double y, double amount) {
		return field_1755 != null && field_1755.method_25401(x, y, 0, amount);
	}

	// ---- ticks and frames

	/** One client tick: the screen, the blocks shown around the player, the client particles, then Fabric's
	 *  end-of-tick listeners. */
	public void tick() {
		if (field_1755 != null) field_1755.method_25393();
		if (field_1687 != null && !method_1493()) {
			if (field_1724 != null) field_1687.randomDisplayTicks(field_1724.method_24515());
			field_1687.tickParticles();
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/** One frame: the world (camera, light, fog, compass, entities, the player's model, hands, particles), the HUD layers,
	 *  the current screen, then the toasts; returns what was drawn. */
	public class_332 renderFrame() {
		class_332 ctx = new class_332();
		float delta = tickCounter.tickProgress;
		lastQueue = new class_11659();
		lastBillboards = new class_11944();
		if (field_1687 != null && field_1724 != null) {
			renderWorld(delta);
			if (!field_1690.field_1842) HudElementRegistry.renderAll(ctx, tickCounter);
		}
		if (field_1755 != null) {
			ctx.beginScreen();
			field_1755.method_25394(ctx, mouseX, mouseY, delta);
			ScreenEvents.screenRendered(field_1755, ctx, mouseX, mouseY, delta);
			ctx.endScreen();
		}
		toastManager.draw(ctx, field_1772, window.method_4486());
		return ctx;
	}

	private void renderWorld(float delta) {
		class_5498 view = field_1690.method_31044();
		camera.method_19321(field_1687, field_1724, !view.method_31034(), view.method_31035(), delta);
		lightmap.update(delta);
		lastFog = new class_7285();
		fog.method_42591(lastFog, camera, field_1687, field_1690.viewDistance * 16.0F, tickCounter);
		lastFogColor = fog.method_71654(field_1687, camera, field_1690.viewDistance, delta);
		lastCompass = compass.method_65654(field_1724.method_6047(), field_1687, field_1724.method_5628(), field_1724);
		for (class_1297 e : field_1687.renderedEntities()) drawEntity(e, delta);
		posePlayer(delta);
		if (view.method_31034()) {
			for (class_1268 hand : class_1268.values())
				heldItemRenderer.method_3228(field_1724, delta, field_1724.method_36455(), hand,
						hand == class_1268.field_5808 ? field_1724.method_6055(delta) : 0.0F, field_1724.method_5998(hand), 0.0F,
						new class_4587(), lastQueue, 15728880);
		}
		for (class_703 p : field_1687.liveParticles) if (p instanceof class_3940 b) b.method_3074(lastBillboards, camera, delta);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void drawEntity(class_1297 entity, float delta) {
		class_897 renderer = renderers.computeIfAbsent(entity.method_5864(), type -> {
			class_5617 factory = EntityRendererRegistry.get((class_1299) type);
			return factory == null ? null : factory.method_32166(rendererContext);
		});
		if (renderer != null) renderer.draw(entity, delta, lastQueue);
	}

	/** The local player's model is posed every frame from its state (what is held, the hand swing, the look). */
	private void posePlayer(float delta) {
		class_10055 s = new class_10055();
		s.field_53328 = field_1724.field_6012 + delta;
		s.bodyYaw = field_1724.field_6283;
		s.field_53447 = class_3532.method_15393(field_1724.method_36454() - field_1724.field_6283);
		s.field_53448 = field_1724.method_36455();
		s.field_63601 = field_1724.method_6047();
		s.field_63602 = field_1724.method_6079();
		s.field_63604 = field_1724.method_6055(delta);
		s.field_53520 = field_1724.method_52814();
		playerModel.method_2819(s);
		lastPlayerState = s;
	}
}
