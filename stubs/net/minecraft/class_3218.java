// Stand-in for Minecraft (server.world.ServerWorld): the server's world (state and ticking live in class_1937), with the server-only queries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	public class_3218(MinecraftServer server, class_5321<class_1937> key) {
		super(server, key);
	}

	/** A player joins the world. */
	public void addEntity(class_1297 entity) {
		method_8649(entity);
	}

	/** Every live entity the filter accepts (as its type) that passes the predicate. */
	public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 e : entities()) {
			T t = filter.method_31796(e);
			if (t != null && !e.method_31481() && predicate.test(t)) found.add(t);
		}
		return found;
	}

	/** The players in this world that pass the predicate. */
	public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
		List<class_3222> found = new ArrayList<>();
		for (class_1297 e : entities())
			if (e instanceof class_3222 p && !p.method_31481() && predicate.test(p)) found.add(p);
		return found;
	}

	/** The live entity with this UUID in this world, or null. */
	public class_1297 method_66347(UUID id) {
		for (class_1297 e : entities())
			if (!e.method_31481() && id.equals(e.method_5667())) return e;
		return null;
	}

	/** Sends particles (recorded in the world's `particles`) to the players within 32 blocks; the client in this
	 *  process makes them when its player is one of those; returns how many players they reach. */
	public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx,
			double dy, double dz, double speed) {
		recordParticles(particle, x, y, z, count, dx, dy, dz, speed);
		List<class_3222> near = method_18766(p -> p.method_5649(x, y, z) < 32 * 32);
		class_310 client = class_310.method_1551();
		if (client != null && client.field_1687 != null && client.method_1576() == method_8503()
				&& client.field_1687.method_27983() == method_27983() && near.contains(client.method_1576().localPlayer()))
			client.field_1687.particlesFromServer(particle, x, y, z, count, dx, dy, dz, speed);
		return near.size();
	}
}
