// Stand-in for Minecraft (client.world.ClientWorld): sees the server world's blocks, entities, time and weather, plus
// entities that exist only on the client; spawns client particles through the registered factories and plays its sounds
// through the sound manager.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_638 extends class_1937 {
	private final List<class_1297> clientEntities = new ArrayList<>();
	private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();
	/** The client particles alive now. */
	public final List<class_703> liveParticles = new ArrayList<>();

	public class_638(class_3218 serverWorld) {
		super(serverWorld, true);
	}

	/** Adds an entity that exists only on the client. */
	public void method_53875(class_1297 entity) {
		if (!clientEntities.contains(entity)) clientEntities.add(entity);
	}

	/** Removes the client-only entity with that id. */
	public void method_2945(int id, class_1297.class_5529 reason) {
		for (Iterator<class_1297> it = clientEntities.iterator(); it.hasNext(); ) {
			class_1297 e = it.next();
			if (e.method_5628() == id) {
				e.method_5650(reason);
				it.remove();
			}
		}
	}

	/** Everything drawn: the shared entities and the client-only ones. */
	public List<class_1297> renderedEntities() {
		List<class_1297> all = new ArrayList<>(entities());
		all.addAll(clientEntities);
		all.removeIf(class_1297::method_31481);
		return all;
	}

	@Override
	public <T extends class_1297> List<T> method_8390(Class<T> cls, class_238 box, Predicate<? super T> predicate) {
		List<T> out = super.method_8390(cls, box, predicate);
		for (class_1297 e : clientEntities)
			if (cls.isInstance(e) && !e.method_31481() && e.method_5829().intersects(box) && predicate.test(cls.cast(e))) out.add(cls.cast(e));
		return out;
	}

	@Override
	public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
		List<class_1297> out = super.method_8333(except, box, predicate);
		for (class_1297 e : clientEntities)
			if (e != except && !e.method_31481() && e.method_5829().intersects(box) && predicate.test(e)) out.add(e);
		return out;
	}

	@Override
	public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
		super.method_8406(effect, x, y, z, vx, vy, vz);
		spawn(effect, x, y, z, vx, vy, vz);
	}

	@SuppressWarnings("unchecked")
	private <T extends class_2394> void spawn(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
		class_2396<T> type = (class_2396<T>) effect.type();
		class_707<T> factory = (class_707<T>) factories.computeIfAbsent(type, t -> {
			class_2960 id = class_7923.field_41180.method_10221(type);
			return ParticleFactoryRegistry.getInstance().create(type, random -> new class_1058(id));
		});
		if (factory == null) return;
		class_703 particle = factory.method_3090((T) effect, this, x, y, z, vx, vy, vz, method_8409());
		if (particle == null) return;
		if (liveParticles.size() >= 16384) liveParticles.remove(0);
		liveParticles.add(particle);
	}

	/** Particles the server sent: one with the given velocity when count is 0, else count of them spread by
	 *  (dx, dy, dz) around the spot, each with a random velocity up to speed. */
	public void particlesFromServer(class_2394 effect, double x, double y, double z, int count, double dx, double dy,
			double dz, double speed) {
		if (count == 0) {
			method_8406(effect, x, y, z, dx * speed, dy * speed, dz * speed);
			return;
		}
		class_5819 r = method_8409();
		for (int i = 0; i < count; i++)
			method_8406(effect, x + spread(r) * dx, y + spread(r) * dy, z + spread(r) * dz,
					spread(r) * speed, spread(r) * speed, spread(r) * speed);
	}

	private static double spread(class_5819 r) {
		return r.method_43058() * 2 - 1;
	}

	/** Each tick the client shows blocks picked at random around the player, within 16 and within 32 blocks. */
	public void randomDisplayTicks(class_2338 center) {
		class_5819 r = method_8409();
		for (int i = 0; i < 667; i++) {
			displayTick(center, 16, r);
			displayTick(center, 32, r);
		}
	}

	private void displayTick(class_2338 center, int radius, class_5819 r) {
		class_2338 pos = center.method_10069(r.method_43048(radius) - r.method_43048(radius),
				r.method_43048(radius) - r.method_43048(radius), r.method_43048(radius) - r.method_43048(radius));
		class_2680 state = method_8320(pos);
		state.method_26204().method_9496(state, this, pos, r);
	}

	/** One tick of every client particle; dead ones are dropped. */
	public void tickParticles() {
		for (class_703 p : new ArrayList<>(liveParticles)) p.method_3070();
		liveParticles.removeIf(p -> !p.isAlive());
	}

	@Override
	public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
		super.method_8486(x, y, z, sound, category, volume, pitch, useDistance);
		class_310 client = class_310.method_1551();
		if (client != null) client.method_1483().method_4873(new class_1109(sound, category, volume, pitch, x, y, z));
	}
}
