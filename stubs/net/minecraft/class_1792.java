// Stand-in for Minecraft (item.Item): an item kind with its settings and the use hooks the mod overrides.
package net.minecraft;

public class class_1792 implements class_1935 {
	private final int maxCount;
	private final int maxDamage;
	private final class_5321<class_1792> key;
	private final boolean blockPrefixed;
	final class_1299<?> spawnType;

	public class_1792(class_1792.class_1793 settings) {
		this.maxCount = settings.maxCount;
		this.maxDamage = settings.maxDamage;
		this.key = settings.key;
		this.blockPrefixed = settings.blockPrefixed;
		this.spawnType = settings.spawnType;
	}

	@Override
	public class_1792 method_8389() { return this; }

	public int maxCount() { return maxCount; }

	public int maxDamage() { return maxDamage; }

	/** The item's name: "item.<namespace>.<path>" (or "block..." for block-prefixed items), translated. */
	public class_2561 name() {
		class_2960 id = key != null ? key.method_29177() : class_7923.field_41178.method_10221(this);
		String prefix = blockPrefixed || this instanceof class_1747 ? "block." : "item.";
		return class_2561.method_43471(prefix + id.method_12836() + "." + id.method_12832().replace('/', '.'));
	}

	/** Right click in the air; the default does nothing. */
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return class_1269.field_5811;
	}

	/** Right click on a block; the default does nothing. */
	public class_1269 method_7884(class_1838 context) {
		return class_1269.field_5811;
	}

	public boolean method_31567(class_1799 stack) {
		return stack.method_7919() > 0;
	}

	public int method_31569(class_1799 stack) {
		return Math.clamp(Math.round(13.0F - stack.method_7919() * 13.0F / stack.method_7936()), 0, 13);
	}

	public int method_31571(class_1799 stack) {
		float health = Math.max(0.0F, (stack.method_7936() - (float) stack.method_7919()) / stack.method_7936());
		return Math.round((1.0F - health) * 255.0F) << 16 | Math.round(health * 255.0F) << 8;
	}

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41178.method_10221(this));
	}

	public static class class_1793 {
		private int maxCount = 64;
		private int maxDamage;
		private class_5321<class_1792> key;
		private boolean blockPrefixed;
		private class_1299<?> spawnType;

		public class_1792.class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}

		/** A damageable item never stacks. */
		public class_1792.class_1793 method_7895(int maxDamage) {
			this.maxDamage = maxDamage;
			this.maxCount = 1;
			return this;
		}

		public class_1792.class_1793 method_63685() {
			this.blockPrefixed = true;
			return this;
		}

		public class_1792.class_1793 method_63686(class_5321<class_1792> key) {
			this.key = key;
			return this;
		}

		/** Makes the item a spawn egg of the given entity type. */
		public class_1792.class_1793 method_72499(class_1299<?> type) {
			this.spawnType = type;
			return this;
		}
	}
}
