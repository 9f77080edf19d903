// Stand-in for Minecraft (world.World): block states per position over a flat ground, block entities, entities,
// time, weather, a biome, light, scheduled block ticks, and a record of the particles, sounds and game events sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922, class_10225 {
	public static final class_5321<class_1937> field_25179 = dimension("overworld");
	public static final class_5321<class_1937> field_25180 = dimension("the_nether");
	public static final int BOTTOM_Y = -64, TOP_Y = 320, GROUND_Y = 63;

	private static class_5321<class_1937> dimension(String name) {
		return class_5321.method_29179(class_5321.<class_1937>ofRegistry("dimension"), class_2960.method_60656(name));
	}

	/** What a world keeps; a client world made from a server world shares it (one process, one world). */
	static final class Data {
		final Map<class_2338, class_2680> blocks = new HashMap<>();
		final Map<class_2338, class_2586> blockEntities = new HashMap<>();
		final Map<class_2338, Integer> lights = new HashMap<>();
		final List<class_1297> entities = new ArrayList<>();
		final PriorityQueue<BlockTick> ticks = new PriorityQueue<>();
		final Set<BlockTick> pendingTicks = new HashSet<>();
		int highestSet = GROUND_Y;
		long time, timeOfDay, tickOrder;
		float rain, thunder;
		class_1267 difficulty = class_1267.field_5802;
		class_6880<class_1959> biome;
	}

	record BlockTick(class_2338 pos, class_2248 block, long due, long order) implements Comparable<BlockTick> {
		@Override public int compareTo(BlockTick o) { return due != o.due ? Long.compare(due, o.due) : Long.compare(order, o.order); }
		@Override public boolean equals(Object o) { return o instanceof BlockTick t && t.pos.equals(pos) && t.block == block; }
		@Override public int hashCode() { return pos.hashCode() * 31 + System.identityHashCode(block); }
	}

	public record SentParticles(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { }
	public record PlayedSound(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { }
	public record EmittedEvent(class_1297 emitter, class_6880<class_5712> event, class_243 pos) { }

	private final MinecraftServer server;
	private final class_5321<class_1937> key;
	private final boolean client;
	private final Data data;
	private final class_5819 random = class_5819.method_43047();
	/** What this world sent, oldest first (a run or a test reads and clears these). */
	public final List<SentParticles> particles = new ArrayList<>();
	public final List<PlayedSound> sounds = new ArrayList<>();
	public final List<EmittedEvent> gameEvents = new ArrayList<>();

	protected class_1937(MinecraftServer server, class_5321<class_1937> key) {
		this.server = server;
		this.key = key;
		this.client = false;
		this.data = new Data();
		data.biome = key == field_25180 ? class_1959.entry("nether_wastes", 2.0F) : class_1959.entry("plains", 0.8F);
	}

	/** A client world seeing the same blocks, entities, time and weather as the given (server) world. */
	protected class_1937(class_1937 shared, boolean client) {
		this.server = shared.server;
		this.key = shared.key;
		this.client = client;
		this.data = shared.data;
	}

	private boolean nether() { return key == field_25180; }

	// ---- blocks

	private class_2680 ground(int y) {
		if (y < BOTTOM_Y || y > GROUND_Y) return class_2246.field_10124.method_9564();
		if (y == BOTTOM_Y) return class_2246.BEDROCK.method_9564();
		if (nether()) return class_2246.NETHERRACK.method_9564();
		if (y == GROUND_Y) return class_2246.field_10219.method_9564();
		return (y >= GROUND_Y - 3 ? class_2246.field_10566 : class_2246.field_10340).method_9564();
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		class_2680 s = data.blocks.get(pos);
		return s != null ? s : ground(pos.method_10264());
	}

	@Override
	public class_2586 method_8321(class_2338 pos) { return data.blockEntities.get(pos); }

	public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

	/** Sets the state; makes or drops the block entity; calls the new block's method_9615 (on the server). */
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		int y = pos.method_10264();
		if (y < BOTTOM_Y || y >= TOP_Y) return false;
		pos = pos.method_10062();
		class_2680 old = method_8320(pos);
		if (old == state) return false;
		data.blocks.put(pos, state);
		if (y > data.highestSet && !state.method_26215()) data.highestSet = y;
		if (old.method_26204() != state.method_26204()) {
			data.blockEntities.remove(pos);
			class_2586 be = state.method_26204().createBlockEntity(pos);
			if (be != null) data.blockEntities.put(pos, be);
		}
		int lum = state.luminance();
		if (lum > 0) data.lights.put(pos, lum); else data.lights.remove(pos);
		if (!client) state.method_26204().method_9615(state, this, pos, old, false);
		return true;
	}

	/** Removes the block (leaving its fluid); no loot is rolled here, so drop has nothing to drop. */
	public boolean method_22352(class_2338 pos, boolean drop) {
		class_2680 s = method_8320(pos);
		if (s.method_26215()) return false;
		class_3610 f = s.method_26227();
		class_2680 rest = f.fluid() == class_3611.WATER ? class_2246.field_10382.method_9564()
				: f.fluid() == class_3611.LAVA ? class_2246.LAVA.method_9564() : class_2246.field_10124.method_9564();
		boolean changed = method_8652(pos, rest, 3);
		if (changed) method_43275(null, class_5712.BLOCK_DESTROY, class_243.method_24953(pos));
		return changed;
	}

	@Override
	public void method_64310(class_2338 pos, class_2248 block, int delay) {
		BlockTick t = new BlockTick(pos.method_10062(), block, data.time + delay, data.tickOrder++);
		if (data.pendingTicks.add(t)) data.ticks.add(t);
	}

	public int method_31607() { return BOTTOM_Y; }
	public int method_8615() { return nether() ? 32 : GROUND_Y; }
	public boolean method_8393(int chunkX, int chunkZ) { return true; }
	public boolean method_22340(class_2338 pos) { return true; }
	/** Loads the chunk (every chunk is there already). */
	public void method_8497(int chunkX, int chunkZ) { }

	/** One more than the highest block the heightmap counts in that column. */
	public int method_8624(class_2902.class_2903 type, int x, int z) {
		for (int y = Math.max(data.highestSet, GROUND_Y); y >= BOTTOM_Y; y--)
			if (type.counts(method_8320(new class_2338(x, y, z)))) return y + 1;
		return BOTTOM_Y;
	}

	public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
		return new class_2338(pos.method_10263(), method_8624(type, pos.method_10263(), pos.method_10260()), pos.method_10260());
	}

	/** No opaque block at or above pos (the nether has no sky). */
	public boolean method_8311(class_2338 pos) {
		if (nether()) return false;
		int x = pos.method_10263(), z = pos.method_10260();
		for (int y = pos.method_10264(); y <= Math.max(data.highestSet, GROUND_Y); y++)
			if (method_8320(new class_2338(x, y, z)).method_26216()) return false;
		return true;
	}

	/** Sky light: 15 where the sky is seen, else 0. Block light: the brightest source less its (Manhattan) distance. */
	public int method_8314(class_1944 type, class_2338 pos) {
		if (type == class_1944.field_9284) return method_8311(pos) ? 15 : 0;
		int best = 0;
		for (Map.Entry<class_2338, Integer> e : data.lights.entrySet()) {
			class_2338 p = e.getKey();
			int d = Math.abs(p.method_10263() - pos.method_10263()) + Math.abs(p.method_10264() - pos.method_10264())
					+ Math.abs(p.method_10260() - pos.method_10260());
			best = Math.max(best, e.getValue() - d);
		}
		return best;
	}

	/** The light at pos with the sky dimmed by the time of day and weather. */
	public int method_22339(class_2338 pos) {
		return Math.max(method_8314(class_1944.field_9282, pos), method_8314(class_1944.field_9284, pos) - ambientDarkness());
	}

	/** 0 at noon to 11 at midnight, more in rain and thunder, as the game computes it. */
	public int ambientDarkness() {
		if (nether()) return 0;
		double d = (data.timeOfDay / 24000.0 - 0.25) % 1.0;
		if (d < 0) d += 1.0;
		double angle = (d * 2.0 + (0.5 - Math.cos(d * Math.PI) / 2.0)) / 3.0;
		double f = 0.5 + 2.0 * Math.max(-0.25, Math.min(0.25, Math.cos(angle * Math.PI * 2)));
		double r = 1.0 - data.rain * 5.0 / 16.0, t = 1.0 - data.thunder * 5.0 / 16.0;
		return (int) ((1.0 - f * r * t) * 11.0);
	}

	/** No block in the box blocks movement. */
	public boolean method_8587(class_1297 entity, class_238 box) {
		for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++)
			for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++)
				for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
					class_2338 p = new class_2338(x, y, z);
					class_2680 s = method_8320(p);
					if (!s.blocksMovement()) continue;
					for (class_238 b : s.method_26204().method_9530(s, this, p, class_3726.ABSENT).boxes())
						if (new class_238(b.minX + x, b.minY + y, b.minZ + z, b.maxX + x, b.maxY + y, b.maxZ + z).intersects(box)) return false;
				}
		return true;
	}

	// ---- time, weather, biome

	/** One tick: game time and time of day advance, due block ticks run, then every entity ticks. */
	public void tickWorld() {
		data.time++;
		data.timeOfDay++;
		if (!client && this instanceof class_3218 self) {
			while (!data.ticks.isEmpty() && data.ticks.peek().due() <= data.time) {
				BlockTick t = data.ticks.poll();
				data.pendingTicks.remove(t);
				class_2680 s = method_8320(t.pos());
				if (s.method_27852(t.block())) t.block().method_9588(s, self, t.pos(), random);
			}
		}
		for (class_1297 e : new ArrayList<>(data.entities)) if (!e.method_31481()) e.method_5773();
		data.entities.removeIf(class_1297::method_31481);
	}

	public long method_75260() { return data.time; }
	public long method_8532() { return data.timeOfDay; }
	public void setTimeOfDay(long t) { data.timeOfDay = t; }
	public boolean method_8530() { return !nether() && ambientDarkness() < 4; }
	public boolean method_23886() { return !nether() && !method_8530(); }

	public void setWeather(boolean rain, boolean thunder) {
		data.rain = rain ? 1 : 0;
		data.thunder = rain && thunder ? 1 : 0;
	}
	public boolean method_8419() { return data.rain > 0.2F; }
	public float method_8430(float delta) { return data.rain; }

	/** Rain falls at pos: raining, open sky, nothing above it, and a biome warm enough for rain. */
	public boolean method_8520(class_2338 pos) {
		return method_8419() && method_8311(pos) && method_8624(class_2902.class_2903.field_13197, pos.method_10263(), pos.method_10260()) <= pos.method_10264()
				&& data.biome.comp_349().method_8712() >= 0.15F && data.biome.comp_349().method_8712() <= 1.5F;
	}

	public class_6880<class_1959> method_23753(class_2338 pos) { return data.biome; }
	public void setBiome(String id, float temperature) { data.biome = class_1959.entry(id, temperature); }

	public class_1267 method_8407() { return data.difficulty; }
	public void setDifficulty(class_1267 d) { data.difficulty = d; }

	// ---- identity

	public class_5321<class_1937> method_27983() { return key; }
	public MinecraftServer method_8503() { return server; }
	public boolean method_8608() { return client; }
	public class_5819 method_8409() { return random; }
	public class_5455 method_30349() { return class_5455.INSTANCE; }

	// ---- entities

	public List<class_1297> entities() { return Collections.unmodifiableList(data.entities); }

	void removeEntity(class_1297 entity) { data.entities.remove(entity); }

	public boolean method_8649(class_1297 entity) {
		if (!data.entities.contains(entity)) data.entities.add(entity);
		return true;
	}

	public <T extends class_1297> List<T> method_8390(Class<T> cls, class_238 box, Predicate<? super T> predicate) {
		List<T> out = new ArrayList<>();
		for (class_1297 e : data.entities)
			if (cls.isInstance(e) && !e.method_31481() && e.method_5829().intersects(box) && predicate.test(cls.cast(e))) out.add(cls.cast(e));
		return out;
	}

	public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
		List<T> out = new ArrayList<>();
		for (class_1297 e : data.entities) {
			T t = filter.method_31796(e);
			if (t != null && !e.method_31481() && e.method_5829().intersects(box) && predicate.test(t)) out.add(t);
		}
		return out;
	}

	public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
		List<class_1297> out = new ArrayList<>();
		for (class_1297 e : data.entities)
			if (e != except && !e.method_31481() && e.method_5829().intersects(box) && predicate.test(e)) out.add(e);
		return out;
	}

	public List<class_3222> method_18456() {
		List<class_3222> out = new ArrayList<>();
		for (class_1297 e : data.entities) if (e instanceof class_3222 p && !p.method_31481()) out.add(p);
		return out;
	}

	public class_1657 method_18470(UUID id) {
		for (class_1297 e : data.entities) if (e instanceof class_1657 p && !p.method_31481() && p.method_5667().equals(id)) return p;
		return null;
	}

	/** The nearest non-spectator player within maxDistance of the entity (a negative distance: any). */
	public class_1657 method_18460(class_1297 entity, double maxDistance) {
		class_1657 best = null;
		double bestD = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
		for (class_1297 e : data.entities) {
			if (!(e instanceof class_1657 p) || p.method_31481() || p.method_7325()) continue;
			double d = p.method_5649(entity.method_23317(), entity.method_23318(), entity.method_23321());
			if (d < bestD) { bestD = d; best = p; }
		}
		return best;
	}

	// ---- what is sent: particles, sounds, game events

	private static <T> void add(List<T> list, T value) {
		if (list.size() >= 4096) list.subList(0, 2048).clear();
		list.add(value);
	}

	public void recordParticles(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		add(particles, new SentParticles(effect, x, y, z, count, dx, dy, dz, speed));
	}

	/** A single particle with a velocity (recorded with count 0, as the game sends such particles). */
	public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
		recordParticles(effect, x, y, z, 0, vx, vy, vz, 1.0);
	}

	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
	}

	public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
		add(sounds, new PlayedSound(except, x, y, z, sound, category, volume, pitch));
	}

	public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
		method_43128(null, x, y, z, sound, category, volume, pitch);
	}

	/** Records the event and hands it to every entity listener in range (server worlds only). */
	public void method_43275(class_1297 emitter, class_6880<class_5712> event, class_243 pos) {
		add(gameEvents, new EmittedEvent(emitter, event, pos));
		if (client || !(this instanceof class_3218 self)) return;
		class_5712.class_7397 from = new class_5712.class_7397(emitter, null);
		for (class_1297 e : new ArrayList<>(data.entities)) {
			if (e.method_31481()) continue;
			e.method_42147((handler, world) -> {
				class_5714 l = handler.listener();
				l.method_32946().pos(self).ifPresent(at -> {
					double r = l.method_32948();
					if (at.method_1025(pos) <= r * r) l.method_32947(self, event, from, pos);
				});
			});
		}
	}
}
