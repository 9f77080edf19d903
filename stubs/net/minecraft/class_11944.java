// Stand-in for Minecraft (client.particle.BillboardParticleSubmittable): records the billboard quads particles submit.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_11944 {
	private final List<Supplier<String>> quads = new ArrayList<>();

	/** A quad, described only when someone reads it: particles submit every frame. */
	public void submit(Supplier<String> quad) { quads.add(quad); }

	public List<String> billboards() { return quads.stream().map(Supplier::get).toList(); }
}
