// Stand-in for Minecraft (entity.ai.goal.Goal): one behaviour a goal selector starts, ticks and stops, holding the controls it needs.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
	public enum Control { MOVE, LOOK, JUMP, TARGET }

	private final EnumSet<Control> controls = EnumSet.noneOf(Control.class);

	protected void setControls(Control... c) {
		for (Control x : c) controls.add(x);
	}

	public EnumSet<Control> controls() { return controls; }

	public abstract boolean canStart();
	public boolean shouldContinue() { return canStart(); }
	public void start() { }
	public void stop() { }
	public void tick() { }

	/** A living target the mob may go after: alive, and no spectator or creative player. */
	static boolean validTarget(class_1308 mob, class_1309 t) {
		return t != null && t != mob && t.method_5805() && t.method_73183() == mob.method_73183()
				&& !(t instanceof class_1657 p && (p.method_7325() || p.method_68878()));
	}
}
