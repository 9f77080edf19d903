// Stand-in for Minecraft (client.particle.BillboardParticleSubmittable): records the billboard quads particles submit.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11944 {
	public final List<String> billboards = new ArrayList<>();

	public void submit(String quad) { billboards.add(quad); }
}
