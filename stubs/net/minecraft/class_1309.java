// Stand-in for Minecraft (entity.LivingEntity): health from attributes, damage and death, effects, equipment, head and body yaw, sleep.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
	public float field_6283, field_6220;
	private float headYaw, prevHeadYaw;
	public boolean field_6252;
	private int swingTicks, deathTime;
	private float health;
	private boolean dead, baby;
	private final Map<class_6880<class_1320>, class_1324> attributes;
	private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
	private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
	private class_2338 sleepingPos;
	private final class_4095<class_1309> brain = new class_4095<>();

	protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
		super(type, world);
		class_5132.class_5133 builder = FabricDefaultAttributeRegistry.get(type);
		attributes = (builder != null ? builder : defaultAttributes()).build().createInstances();
		health = method_6063();
	}

	/** The attributes a type without a Fabric registration gets. */
	protected class_5132.class_5133 defaultAttributes() { return method_26827(); }

	public static class_5132.class_5133 method_26827() {
		return new class_5132.class_5133().method_26868(class_5134.field_23716, 20).method_26868(class_5134.field_23719, 0.7)
				.method_26868(class_5134.field_23718, 0).method_26868(class_5134.field_23724, 0).method_26868(class_5134.field_47761, 0.6);
	}

	// ---- attributes and health ----
	public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }

	public double attributeValue(class_6880<class_1320> attribute) {
		class_1324 a = attributes.get(attribute);
		return a != null ? a.getValue() : attribute.comp_349().defaultValue();
	}

	public float method_6063() { return (float) attributeValue(class_5134.field_23716); }
	public float method_6032() { return health; }
	/** Sets the health (clamped to 0..max); health above 0 on a dead entity revives it (a player's respawn). */
	public void method_6033(float health) {
		this.health = Math.max(0, Math.min(method_6063(), health));
		if (this.health > 0 && dead) {
			dead = false;
			deathTime = 0;
		}
	}
	public void method_6025(float amount) { if (method_6032() > 0) method_6033(method_6032() + amount); }
	public boolean method_5805() { return !method_31481() && method_6032() > 0; }
	@Override public boolean method_5810() { return method_5805() && !method_7325(); }
	public boolean method_6109() { return baby; }
	public void setBaby(boolean baby) { this.baby = baby; }

	// ---- damage and death ----
	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		if (isInvulnerable() && !source.method_49708(class_8111.field_44869)) return false;
		if (dead || method_6032() <= 0 || amount <= 0) return false;
		float before = method_6032();
		// Damage comes off health in full on every call here; Minecraft first reduces it by armor
		// and effects, and a hit within about half a second of the last one counts only for the
		// part that exceeds it.
		method_6033(before - amount);
		float taken = before - method_6032();
		class_3414 sound = method_6032() > 0 ? method_6011(source) : method_6002();
		if (sound != null && !isSilent())
			world.method_43128(null, method_23317(), method_23318(), method_23321(), sound, class_3419.field_15251, 1.0F, method_6017());
		ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, taken, false);
		if (method_6032() <= 0 && !dead) method_6078(source);
		return true;
	}

	@Override
	public boolean method_5747(double fallDistance, float damagePerDistance, class_1282 source) {
		// Falls are harmless up to a fixed 3 blocks here, while Minecraft reads that margin and a
		// damage multiplier from the entity's attributes.
		int d = (int) Math.ceil((fallDistance - 3) * damagePerDistance);
		return d > 0 && method_73183() instanceof class_3218 w && method_64397(w, source, d);
	}

	public void method_6078(class_1282 source) { dead = true; }
	public boolean isDead() { return dead; }

	public boolean method_6121(class_3218 world, class_1297 target) {
		float damage = (float) attributeValue(class_5134.field_23721);
		method_6104(class_1268.field_5808);
		return target.method_64397(world, method_48923().method_48812(this), damage);
	}

	public void method_6005(double strength, double x, double z) {
		strength *= 1.0 - attributeValue(class_5134.field_23718);
		if (strength <= 0) return;
		field_6037 = true;
		double len = Math.sqrt(x * x + z * z);
		// A near-zero direction gives no push here, while Minecraft picks a small random direction
		// and still applies the knockback.
		if (len < 1.0E-5) return;
		class_243 v = method_18798();
		method_18800(v.field_1352 / 2 - x / len * strength, method_24828() ? Math.min(0.4, v.field_1351 / 2 + strength) : v.field_1351,
				v.field_1350 / 2 - z / len * strength);
	}

	public void method_6043() {
		class_243 v = method_18798();
		// Jumps always start at 0.42 here; Minecraft takes the speed from the jump-strength
		// attribute and adds a forward boost while sprinting.
		method_18800(v.field_1352, 0.42, v.field_1350);
	}

	public void method_6104(class_1268 hand) {
		field_6252 = true;
		swingTicks = 0;
	}

	/** How far the current arm swing has got, 0..1 over its six ticks (0 when not swinging). */
	public float method_6055(float tickDelta) { return field_6252 ? Math.min(1.0F, (swingTicks + tickDelta) / 6.0F) : 0.0F; }

	protected class_3414 method_6011(class_1282 source) { return null; }
	protected class_3414 method_6002() { return null; }
	public float method_6017() { return (field_5974.method_43057() - field_5974.method_43057()) * 0.2F + (baby ? 1.5F : 1.0F); }

	// ---- sight: a straight line of non-solid blocks between the eyes ----
	public boolean method_6057(class_1297 other) {
		if (other.method_73183() != method_73183()) return false;
		class_243 from = method_33571(), to = other.method_33571();
		double dist = Math.sqrt(from.method_1025(to));
		if (dist > 128) return false;
		class_1937 w = method_73183();
		for (double d = 0.25; d < dist; d += 0.25) {
			double t = d / dist;
			class_2338 p = class_2338.method_49637(from.field_1352 + (to.field_1352 - from.field_1352) * t,
					from.field_1351 + (to.field_1351 - from.field_1351) * t, from.field_1350 + (to.field_1350 - from.field_1350) * t);
			if (w.method_8320(p).method_26212(w, p)) return false;
		}
		return true;
	}

	// ---- status effects ----
	public boolean method_6092(class_1293 effect) {
		class_1293 old = effects.get(effect.effect());
		if (old == null || effect.amplifier() > old.amplifier()
				|| effect.amplifier() == old.amplifier() && effect.duration() > old.duration()) {
			effects.put(effect.effect(), effect);
			return true;
		}
		return false;
	}
	public Map<class_6880<class_1291>, class_1293> statusEffects() { return effects; }

	// ---- equipment and hands ----
	public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
	public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
	public class_1799 method_5998(class_1268 hand) {
		return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
	}
	public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
	public class_1799 method_6079() { return method_6118(class_1304.field_6171); }

	// ---- rotation ----
	@Override public void method_5636(float bodyYaw) { field_6283 = bodyYaw; }
	@Override public void method_5847(float headYaw) { this.headYaw = headYaw; }
	@Override public float headYaw() { return headYaw; }
	public float prevHeadYaw() { return prevHeadYaw; }

	// ---- sleep and brain ----
	public void method_18402(class_2338 pos) { sleepingPos = pos; }
	public void method_18399() { sleepingPos = null; }
	public boolean method_6113() { return sleepingPos != null; }
	public java.util.Optional<class_2338> method_18398() { return java.util.Optional.ofNullable(sleepingPos); }
	public class_4095<?> method_18868() { return brain; }

	// ---- tick ----
	@Override
	public void method_5773() {
		field_6220 = field_6283;
		prevHeadYaw = headYaw;
		super.method_5773();
	}

	@Override
	protected void tickMovement() {
		effects.values().removeIf(e -> !e.tickDown());
		if (field_6252 && ++swingTicks >= 6) {
			field_6252 = false;
			swingTicks = 0;
		}
		if (dead || method_6032() <= 0) {
			if (++deathTime >= 20 && !(this instanceof class_1657)) method_5650(class_5529.KILLED);
			return;
		}
		super.tickMovement();
	}

	// ---- saving ----
	@Override
	public void writeData(class_11372 view) {
		super.writeData(view);
		view.method_71469("Health", String.valueOf(health));
	}

	@Override
	public void readData(class_11368 view) {
		super.readData(view);
		method_6033(Float.parseFloat(view.method_71428("Health", String.valueOf(method_6063()))));
	}

	@Override
	public void method_5878(class_1297 other) {
		super.method_5878(other);
		if (other instanceof class_1309 l) {
			field_6283 = l.field_6283;
			headYaw = l.headYaw;
			equipment.putAll(l.equipment);
		}
	}
}
