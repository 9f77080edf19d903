// Stand-in for Minecraft (entity.boss.ServerBossBar): a boss bar and the players who see it.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_3213 extends class_1259 {
	private final Set<class_3222> players = new LinkedHashSet<>();

	public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
		super(name, color, style);
	}

	/** The bar appears on the player's screen (recorded once, when it first appears). */
	public void method_14088(class_3222 player) {
		if (players.add(player)) player.shown.add("[bossbar] " + name().getString());
	}

	public void method_14089(class_3222 player) { players.remove(player); }

	public void method_14094() { players.clear(); }

	public Collection<class_3222> method_14092() { return Collections.unmodifiableSet(players); }
}
