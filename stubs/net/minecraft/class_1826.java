// Stand-in for Minecraft (item.SpawnEggItem): an item that spawns the entity type its settings name.
package net.minecraft;

public class class_1826 extends class_1792 {
	public class_1826(class_1792.class_1793 settings) {
		super(settings);
	}

	public class_1299<?> entityType() { return spawnType; }

	/** Used on a block: the entity appears on the clicked face and one egg is used up. */
	@Override
	public class_1269 method_7884(class_1838 context) {
		if (!(context.method_8045() instanceof class_3218 world)) return class_1269.field_5812;
		class_2338 pos = context.method_8037().method_10093(context.method_8038());
		class_1297 entity = spawnType.method_5883(world, class_3730.field_16467);
		if (entity == null) return class_1269.field_5814;
		entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0F, 0.0F);
		world.method_8649(entity);
		context.method_8041().method_57008(1, context.method_8036());
		return class_1269.field_5812;
	}
}
