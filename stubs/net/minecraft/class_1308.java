// Stand-in for Minecraft (entity.mob.MobEntity): goal and target selectors, navigation, look control, target, persistence, ambient sound.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1308 extends class_1309 {
	public final class_1355 field_6201 = new class_1355();
	public final class_1355 field_6185 = new class_1355();
	public int field_6194;
	private final class_1408 navigation = new class_1408(this);
	private final class_1333 lookControl = new class_1333(this);
	private class_1309 target;
	private boolean persistent, aiDisabled;
	private int ambientTimer;
	private final Map<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);

	protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
		super(type, world);
		if (world instanceof class_3218) method_5959();
	}

	@Override
	protected class_5132.class_5133 defaultAttributes() { return method_26828(); }

	public static class_5132.class_5133 method_26828() {
		return method_26827().method_26868(class_5134.field_23717, 16).method_26868(class_5134.field_23719, 0.25);
	}

	protected void method_5959() { }

	public class_1408 method_5942() { return navigation; }
	public class_1333 method_5988() { return lookControl; }
	public class_1309 getTarget() { return target; }
	public void method_5980(class_1309 target) { this.target = target; }
	public void method_5971() { persistent = true; }
	public boolean isPersistent() { return persistent; }
	public void method_5977(boolean disabled) { aiDisabled = disabled; }
	public boolean isAiDisabled() { return aiDisabled; }
	public boolean method_5974(double squaredDistance) { return true; }
	/** No leads exist in the stand-in, so no mob is ever leashed. */
	public boolean method_60953() { return false; }
	public void method_5946(class_1304 slot, float chance) { dropChances.put(slot, chance); }

	protected class_3414 method_5994() { return null; }

	protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

	@Override
	public class_1269 interact(class_1657 player, class_1268 hand) {
		return method_31481() ? class_1269.field_5811 : method_5992(player, hand);
	}

	@Override
	protected void tickMovement() {
		if (method_73183() instanceof class_3218 w && method_5805()) {
			if (!persistent && despawnCheck(w)) return;
			if (!aiDisabled) {
				field_6185.tick();
				field_6201.tick();
				navigation.tick();
				lookControl.tick();
			}
			if (++ambientTimer >= 80 && field_5974.method_43048(1000) < ambientTimer) {
				ambientTimer = 0;
				class_3414 s = method_5994();
				if (s != null && !isSilent())
					w.method_43128(null, method_23317(), method_23318(), method_23321(), s, class_3419.field_15251, 1.0F, method_6017());
			}
		}
		super.tickMovement();
	}

	/** Removes a non-persistent mob whose nearest player is beyond 128 blocks (when any player is in its world). */
	private boolean despawnCheck(class_3218 w) {
		double nearest = Double.MAX_VALUE;
		for (class_1657 p : w.method_18456()) nearest = Math.min(nearest, p.method_5858(this));
		// Only the 128-block removal is done here; Minecraft also removes a non-persistent mob at
		// random once it has stayed more than 32 blocks from the nearest player for a while, which
		// this stub never does.
		if (nearest != Double.MAX_VALUE && nearest > 128 * 128 && method_5974(nearest)) {
			method_31472();
			return true;
		}
		return false;
	}

	@Override
	public void method_6078(class_1282 source) {
		super.method_6078(source);
		if (!(method_73183() instanceof class_3218 w)) return;
		for (class_1304 slot : class_1304.values()) {
			class_1799 stack = method_6118(slot);
			if (!stack.method_7960() && field_5974.method_43057() < dropChances.getOrDefault(slot, 0.085F)) method_5775(w, stack);
		}
		if (field_6194 > 0 && source.method_5529() instanceof class_1657) class_1303.method_31493(w, method_73189(), field_6194);
	}
}
