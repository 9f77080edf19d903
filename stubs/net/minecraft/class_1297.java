// Stand-in for Minecraft (entity.Entity): world, position, rotation, box, UUID, id, tags, flags, tracked data, simple movement.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

public abstract class class_1297 implements net.fabricmc.fabric.api.attachment.v1.AttachmentTarget {
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

	private final class_1299<?> type;
	private final class_1937 world;
	private int id = NEXT_ID.getAndIncrement();
	private UUID uuid = UUID.randomUUID();
	private double x, y, z;
	public double field_6014, prevY, field_5969;
	private float yaw, pitch;
	public float field_5982, prevPitch;
	private class_243 velocity = new class_243(0, 0, 0);
	private class_238 box;
	private class_4048 dimensions;
	private boolean onGround;
	public boolean field_5976;
	public boolean field_6037;
	public double field_6017;
	public int field_6012;
	public final class_5819 field_5974 = class_5819.method_43047();
	public final class_2945 field_6011;
	private class_5529 removal;
	private class_2561 customName;
	private boolean nameVisible, silent, invulnerable, noGravity, sneaking, sprinting, invisible;
	private final Set<String> tags = new LinkedHashSet<>();
	private class_4050 pose = class_4050.field_18076;
	private class_1297 vehicle;
	private final List<class_1297> passengers = new ArrayList<>();

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
		this.dimensions = type.method_18386();
		this.box = dimensions.method_30231(0, 0, 0);
		class_2945.class_9222 builder = new class_2945.class_9222(this);
		method_5693(builder);
		this.field_6011 = builder.build();
	}

	// ---- identity ----
	public class_1299<?> method_5864() { return type; }
	public class_1937 method_73183() { return world; }
	public int method_5628() { return id; }
	public void method_5838(int id) { this.id = id; }
	public UUID method_5667() { return uuid; }
	public void method_5826(UUID uuid) { this.uuid = uuid; }
	public class_5819 method_59922() { return field_5974; }
	public class_8109 method_48923() { return class_8109.INSTANCE; }

	public class_2561 method_5477() {
		return customName != null ? customName : class_2561.method_43471(type.translationKey());
	}
	public class_2561 method_5797() { return customName; }
	public boolean method_16914() { return customName != null; }
	public void method_5665(class_2561 name) { this.customName = name; }
	public void method_5880(boolean visible) { this.nameVisible = visible; }
	public boolean isCustomNameVisible() { return nameVisible; }

	// ---- tags and flags ----
	public Set<String> method_5752() { return tags; }
	public boolean method_5780(String tag) { return tags.size() < 1024 && tags.add(tag); }
	public boolean method_5738(String tag) { return tags.remove(tag); }
	public void method_5803(boolean silent) { this.silent = silent; }
	public boolean isSilent() { return silent; }
	public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
	public boolean isInvulnerable() { return invulnerable; }
	public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
	public boolean hasNoGravity() { return noGravity; }
	public boolean method_5715() { return sneaking; }
	public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
	public boolean method_5624() { return sprinting; }
	public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
	public boolean method_5767() { return invisible; }
	public void setInvisible(boolean invisible) { this.invisible = invisible; }
	public boolean method_7325() { return false; }
	public boolean method_21749() { return method_5715(); }
	public boolean method_33189() { return false; }
	public boolean method_5810() { return false; }
	public class_4050 method_18376() { return pose; }
	public void method_18380(class_4050 pose) { this.pose = pose; }

	// ---- vehicle and passengers ----
	public class_1297 method_5854() { return vehicle; }
	public boolean method_5765() { return vehicle != null; }
	public boolean method_5782() { return !passengers.isEmpty(); }
	public boolean startRiding(class_1297 v) {
		if (v == this || v == null) return false;
		stopRiding();
		vehicle = v;
		v.passengers.add(this);
		return true;
	}
	public void stopRiding() {
		if (vehicle != null) vehicle.passengers.remove(this);
		vehicle = null;
	}

	// ---- removal ----
	public void method_5650(class_5529 reason) {
		if (removal == null) removal = reason;
		stopRiding();
		for (class_1297 p : new ArrayList<>(passengers)) p.stopRiding();
	}
	public void method_31472() { method_5650(class_5529.field_26999); }
	public boolean method_31481() { return removal != null; }
	public boolean method_5805() { return !method_31481(); }

	// ---- position and box ----
	public double method_23317() { return x; }
	public double method_23318() { return y; }
	public double method_23321() { return z; }
	public double method_23320() { return y + dimensions.eyeHeight(); }
	public double method_23323(double heightScale) { return y + method_17682() * heightScale; }
	public class_243 method_73189() { return new class_243(x, y, z); }
	public class_243 method_33571() { return new class_243(x, method_23320(), z); }
	public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
	public int method_31477() { return (int) Math.floor(x); }
	public int method_31478() { return (int) Math.floor(y); }
	public int method_31479() { return (int) Math.floor(z); }
	public class_238 method_5829() { return box; }
	public float method_17681() { return dimensions.width(); }
	public float method_17682() { return dimensions.height(); }
	public float method_5751() { return dimensions.eyeHeight(); }
	public boolean method_24828() { return onGround; }
	public void method_24830(boolean onGround) { this.onGround = onGround; }

	public void setPosition(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.box = dimensions.method_30231(x, y, z);
	}

	public void method_5808(double x, double y, double z, float yaw, float pitch) {
		setPosition(x, y, z);
		method_36456(yaw);
		method_36457(pitch);
		method_22862();
		field_5982 = this.yaw;
		prevPitch = this.pitch;
	}

	public void method_22862() {
		field_6014 = x;
		prevY = y;
		field_5969 = z;
	}

	/** Copies the other entity's saved fields (UUID, position, rotation, tags, flags, custom data) and velocity. */
	public void method_5878(class_1297 other) {
		class_11372 view = new class_11372();
		other.writeData(view);
		readData(view.reader());
		velocity = other.velocity;
	}

	// ---- rotation ----
	public float method_36454() { return yaw; }
	public float method_36455() { return pitch; }
	public void method_36456(float yaw) { this.yaw = yaw; }
	public void method_36457(float pitch) { this.pitch = Math.max(-90, Math.min(90, pitch)); }
	public void method_5636(float bodyYaw) { }
	public void method_5847(float headYaw) { }
	public float headYaw() { return yaw; }

	public class_243 method_5828(float tickDelta) {
		double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
		return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
	}

	public class_2350 method_5735() {
		return switch (Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4)) {
			case 0 -> class_2350.field_11035;
			case 1 -> class_2350.field_11039;
			case 2 -> class_2350.field_11043;
			default -> class_2350.field_11034;
		};
	}

	public void method_5702(class_2183.class_2184 anchor, class_243 target) {
		class_243 from = anchor == class_2183.class_2184.field_9851 ? method_33571() : method_73189();
		double dx = target.field_1352 - from.field_1352, dy = target.field_1351 - from.field_1351, dz = target.field_1350 - from.field_1350;
		method_36456((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90));
		method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
		method_5847(yaw);
	}

	// ---- distances ----
	public double method_5649(double x, double y, double z) {
		double dx = this.x - x, dy = this.y - y, dz = this.z - z;
		return dx * dx + dy * dy + dz * dz;
	}
	public double method_5707(class_243 p) { return method_5649(p.field_1352, p.field_1351, p.field_1350); }
	public double method_5858(class_1297 e) { return method_5649(e.x, e.y, e.z); }
	public float method_5739(class_1297 e) { return (float) Math.sqrt(method_5858(e)); }

	// ---- velocity ----
	public class_243 method_18798() { return velocity; }
	public void method_18799(class_243 v) { this.velocity = v; }
	public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }

	// ---- water ----
	public boolean method_5799() { return waterAt(y + 0.1); }
	public boolean method_5869() { return waterAt(method_23320()); }
	private boolean waterAt(double atY) {
		return world.method_8316(class_2338.method_49637(x, atY, z)).method_15767(class_3486.field_15517);
	}

	// ---- tracked data ----
	protected void method_5693(class_2945.class_9222 builder) { }
	public void method_5674(class_2940<?> data) { }

	// ---- game events: entities that listen hand their handler to the callback ----
	public void method_42147(BiConsumer<class_5715<?>, class_3218> callback) { }

	// ---- interaction, damage, drops ----
	public class_1269 interact(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
	public boolean method_64397(class_3218 world, class_1282 source, float amount) { return false; }
	public boolean method_5747(double fallDistance, float damagePerDistance, class_1282 source) { return false; }

	public class_1542 method_5775(class_3218 world, class_1799 stack) {
		if (stack.method_7960()) return null;
		class_1542 item = new class_1542(world, x, y, z, stack);
		world.method_8649(item);
		return item;
	}

	// ---- tick ----
	public void method_5773() {
		field_5982 = yaw;
		prevPitch = pitch;
		method_22862();
		field_6012++;
		if (!method_31481()) tickMovement();
	}

	protected void tickMovement() { travel(); }

	/** Applies the velocity with gravity, a solid-block check against the world's blocks, and friction. */
	protected void travel() {
		double vx = velocity.field_1352, vy = velocity.field_1351, vz = velocity.field_1350;
		if (vehicle != null) {
			setPosition(vehicle.x, vehicle.y + vehicle.method_17682(), vehicle.z);
			return;
		}
		if (!noGravity) vy -= method_5799() ? 0.02 : 0.08;
		if (vx == 0 && vy == 0 && vz == 0) return;
		double nx = x + vx, nz = z + vz;
		field_5976 = false;
		if ((vx != 0 || vz != 0) && (solid(nx, y + 0.01, nz) || solid(nx, y + Math.min(1.5, method_17682() - 0.01), nz))) {
			field_5976 = true;
			nx = x;
			nz = z;
			vx = 0;
			vz = 0;
		}
		double ny = y + vy;
		boolean landed = false;
		if (vy < 0 && solid(nx, ny, nz)) {
			ny = Math.floor(ny) + 1;
			vy = 0;
			landed = true;
		} else if (vy > 0 && solid(nx, ny + method_17682(), nz)) {
			ny = y;
			vy = 0;
		}
		if (landed) {
			if (field_6017 > 0 && world instanceof class_3218) method_5747(field_6017, 1.0F, method_48923().fall());
			field_6017 = 0;
		} else if (vy < 0) {
			field_6017 -= vy;
		}
		onGround = landed || (vy == 0 && solid(nx, ny - 0.01, nz));
		setPosition(nx, ny, nz);
		double f = onGround ? 0.546 : 0.91;
		vx *= f;
		vz *= f;
		vy *= 0.98;
		velocity = new class_243(Math.abs(vx) < 0.003 ? 0 : vx, Math.abs(vy) < 0.003 ? 0 : vy, Math.abs(vz) < 0.003 ? 0 : vz);
	}

	private boolean solid(double x, double y, double z) {
		class_2338 p = class_2338.method_49637(x, y, z);
		return world.method_8320(p).method_26212(world, p);
	}

	// ---- saving: own fields, then the subclass's custom data ----
	public void writeData(class_11372 view) {
		view.method_71469("id", String.valueOf(class_7923.field_41177.method_10221(type)));
		view.method_71469("UUID", uuid.toString());
		view.method_71469("Pos", x + "," + y + "," + z);
		view.method_71469("Rotation", yaw + "," + pitch);
		view.method_71469("Tags", String.join(",", tags));
		view.method_71465("Age", field_6012);
		view.method_71472("Silent", silent);
		view.method_71472("Invulnerable", invulnerable);
		view.method_71472("NoGravity", noGravity);
		if (customName != null) view.method_71469("CustomName", customName.getString());
		method_5652(view);
	}

	public void readData(class_11368 view) {
		String u = view.method_71428("UUID", "");
		if (!u.isEmpty()) uuid = UUID.fromString(u);
		String[] p = view.method_71428("Pos", "0,0,0").split(",");
		String[] r = view.method_71428("Rotation", "0,0").split(",");
		method_5808(Double.parseDouble(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]),
				Float.parseFloat(r[0]), Float.parseFloat(r[1]));
		tags.clear();
		for (String t : view.method_71428("Tags", "").split(",")) if (!t.isEmpty()) tags.add(t);
		field_6012 = view.method_71424("Age", 0);
		silent = view.method_71433("Silent", false);
		invulnerable = view.method_71433("Invulnerable", false);
		noGravity = view.method_71433("NoGravity", false);
		String name = view.method_71428("CustomName", "");
		customName = name.isEmpty() ? null : class_2561.method_43470(name);
		method_5749(view);
	}

	protected void method_5652(class_11372 view) { }
	protected void method_5749(class_11368 view) { }

	@Override
	public String toString() {
		return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", " + x + ", " + y + ", " + z + "]";
	}

	public static enum class_5529 {
		KILLED, field_26999
	}
}
