// Stand-in for Minecraft (world.event.EntityPositionSource): an entity's position, raised by a y offset.
package net.minecraft;

import java.util.Optional;

public class class_5709 implements class_5716 {
	private final class_1297 entity;
	private final float yOffset;

	public class_5709(class_1297 entity, float yOffset) { this.entity = entity; this.yOffset = yOffset; }

	@Override public Optional<class_243> pos(class_1937 world) {
		return Optional.of(new class_243(entity.method_23317(), entity.method_23318() + yOffset, entity.method_23321()));
	}
}
