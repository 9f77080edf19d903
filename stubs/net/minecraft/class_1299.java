// Stand-in for Minecraft (entity.EntityType): a factory, spawn group and dimensions per type; the vanilla types the code names, registered.
package net.minecraft;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
	public static final class_1299<class_1646> field_6077 = vanilla("villager", class_1646::new, 0.6F, 1.95F);
	public static final class_1299<class_1531> field_6131 = vanilla("armor_stand", class_1531::new, 0.5F, 1.975F);
	public static final class_1299<class_1433> field_6087 = vanilla("dolphin", class_1433::new, 0.9F, 0.6F);
	public static final class_1299<class_1477> field_6114 = vanilla("squid", class_1477::new, 0.8F, 0.8F);
	public static final class_1299<class_1477> field_28402 = vanilla("glow_squid", class_1477::new, 0.8F, 0.8F);
	public static final class_1299<class_1429> field_6085 = vanilla("cow", class_1429::new, 0.9F, 1.4F);
	public static final class_1299<class_1429> field_6143 = vanilla("mooshroom", class_1429::new, 0.9F, 1.4F);
	public static final class_1299<class_1429> field_6093 = vanilla("pig", class_1429::new, 0.9F, 0.9F);
	public static final class_1299<class_1429> field_6132 = vanilla("chicken", class_1429::new, 0.4F, 0.7F);
	public static final class_1299<class_1472> field_6115 = vanilla("sheep", class_1472::new, 0.9F, 1.3F);
	public static final class_1299<class_1429> field_6140 = vanilla("rabbit", class_1429::new, 0.49F, 0.6F);
	public static final class_1299<class_1429> field_17943 = vanilla("fox", class_1429::new, 0.6F, 0.7F);
	public static final class_1299<class_1429> field_6081 = vanilla("ocelot", class_1429::new, 0.6F, 0.7F);
	public static final class_1299<class_1429> field_37419 = vanilla("frog", class_1429::new, 0.5F, 0.5F);
	public static final class_1299<class_1496> field_40116 = vanilla("camel", class_1496::new, 1.7F, 2.375F);
	public static final class_1299<class_1496> field_6139 = vanilla("horse", class_1496::new, 1.3965F, 1.6F);
	public static final class_1299<class_1496> field_6074 = vanilla("llama", class_1496::new, 0.9F, 1.87F);
	public static final class_1299<class_1493> field_6055 = vanilla("wolf", class_1493::new, 0.6F, 0.85F);
	public static final class_1299<class_1451> CAT = vanilla("cat", class_1451::new, 0.6F, 0.7F);
	public static final class_1299<class_1303> EXPERIENCE_ORB = vanilla("experience_orb", class_1303::new, 0.5F, 0.5F);
	public static final class_1299<class_1542> ITEM = vanilla("item", class_1542::new, 0.25F, 0.25F);
	/** Players are made by their own constructor, never by this factory. */
	public static final class_1299<class_1657> field_6097 = vanilla("player", (type, world) -> null, 0.6F, 1.8F);

	private final class_4049<T> factory;
	private final class_1311 group;
	private final class_4048 dimensions;
	private final boolean saveable, fireImmune;
	private final int trackingRange;
	private final class_2960 id;

	private class_1299(class_4049<T> factory, class_1311 group, class_4048 dimensions, boolean saveable, boolean fireImmune,
			int trackingRange, class_2960 id) {
		this.factory = factory;
		this.group = group;
		this.dimensions = dimensions;
		this.saveable = saveable;
		this.fireImmune = fireImmune;
		this.trackingRange = trackingRange;
		this.id = id;
	}

	private static <T extends class_1297> class_1299<T> vanilla(String path, class_4049<T> factory, float width, float height) {
		class_2960 id = class_2960.method_60656(path);
		// Every type here gets the creature spawn group, a tracking range of 5 and stays saveable;
		// in Minecraft items, orbs, players, armour stands and villagers are misc, squid and
		// dolphins water creatures, and players are not saved. The eye height defaults to 0.85 of
		// the height, so the player's comes out at 1.8 × 0.85 = 1.53 rather than Minecraft's 1.62.
		class_1299<T> type = class_1300.method_5903(factory, class_1311.CREATURE).method_17687(width, height).build(id);
		return class_2378.method_10230(class_7923.field_41177, id, type);
	}

	/** Makes a new entity of this type in the world (not yet spawned), or null if the type has no factory. */
	public T method_5883(class_1937 world, class_3730 reason) {
		// The spawn reason is ignored and no feature-flag check is made; Minecraft returns null
		// for types not enabled in the world.
		return factory.create(this, world);
	}

	public class_4048 method_18386() { return dimensions; }
	public class_1311 spawnGroup() { return group; }
	public boolean isSaveable() { return saveable; }
	public boolean isFireImmune() { return fireImmune; }
	public int maxTrackingRange() { return trackingRange; }
	public class_2960 id() { return id; }
	public String translationKey() { return "entity." + id.method_12836() + "." + id.method_12832(); }

	@Override
	@SuppressWarnings("unchecked")
	public T method_31796(class_1297 entity) {
		return entity != null && entity.method_5864() == this ? (T) entity : null;
	}

	@Override
	public Class<? extends class_1297> method_31794() { return class_1297.class; }

	@Override
	public String toString() { return "EntityType[" + id + "]"; }

	public static class class_1300<T extends class_1297> {
		private final class_4049<T> factory;
		private final class_1311 group;
		private float width = 0.6F, height = 1.8F, eyeHeight = -1;
		private boolean saveable = true, fireImmune;
		private int trackingRange = 5;

		private class_1300(class_4049<T> factory, class_1311 group) {
			this.factory = factory;
			this.group = group;
		}

		public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
			return new class_1300<>(factory, group);
		}

		public class_1300<T> method_17687(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public class_1300<T> method_55687(float eyeHeight) {
			this.eyeHeight = eyeHeight;
			return this;
		}

		public class_1300<T> method_5904() {
			saveable = false;
			return this;
		}

		public class_1300<T> method_19947() {
			fireImmune = true;
			return this;
		}

		public class_1300<T> method_27299(int range) {
			trackingRange = range;
			return this;
		}

		public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
			return build(key.method_29177());
		}

		private class_1299<T> build(class_2960 id) {
			class_4048 dims = new class_4048(width, height, eyeHeight < 0 ? height * 0.85F : eyeHeight);
			return new class_1299<>(factory, group, dims, saveable, fireImmune, trackingRange, id);
		}
	}

	@FunctionalInterface
	public static interface class_4049<T extends class_1297> {
		T create(class_1299<T> type, class_1937 world);
	}
}
