// Stand-in for Minecraft (util.hit.EntityHitResult): a hit on an entity.
package net.minecraft;

public class class_3966 extends class_239 {
	private final class_1297 entity;

	public class_3966(class_1297 entity, class_243 pos) { super(pos); this.entity = entity; }

	public class_1297 entity() { return entity; }

	@Override public class_239.class_240 method_17783() { return class_239.class_240.field_1331; }
}
