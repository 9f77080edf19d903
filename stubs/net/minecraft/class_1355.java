// Stand-in for Minecraft (entity.ai.goal.GoalSelector): goals by priority; each tick it stops finished goals, starts those whose controls are free (or held by a lower priority) and ticks the running ones.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class class_1355 {
	private static final class Entry {
		final int priority;
		final class_1352 goal;
		boolean running;

		Entry(int priority, class_1352 goal) {
			this.priority = priority;
			this.goal = goal;
		}
	}

	private final List<Entry> goals = new ArrayList<>();

	public void method_6277(int priority, class_1352 goal) {
		goals.add(new Entry(priority, goal));
		goals.sort(Comparator.comparingInt(e -> e.priority));
	}

	/** The goals that are running now, in priority order. */
	public List<class_1352> running() {
		List<class_1352> l = new ArrayList<>();
		for (Entry e : goals) if (e.running) l.add(e.goal);
		return Collections.unmodifiableList(l);
	}

	public void tick() {
		for (Entry e : goals) {
			if (e.running && !e.goal.shouldContinue()) {
				e.running = false;
				e.goal.stop();
			}
		}
		for (Entry e : goals) {
			if (e.running || !free(e) || !e.goal.canStart()) continue;
			for (Entry o : goals) {
				if (o.running && overlaps(o, e)) {
					o.running = false;
					o.goal.stop();
				}
			}
			e.running = true;
			e.goal.start();
		}
		for (Entry e : goals) if (e.running) e.goal.tick();
	}

	private boolean free(Entry e) {
		for (Entry o : goals) if (o.running && overlaps(o, e) && o.priority <= e.priority) return false;
		return true;
	}

	private static boolean overlaps(Entry a, Entry b) {
		if (a == b) return false;
		for (class_1352.Control c : a.goal.controls()) if (b.goal.controls().contains(c)) return true;
		return false;
	}
}
