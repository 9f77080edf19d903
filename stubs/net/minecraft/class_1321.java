// Stand-in for Minecraft (entity.passive.TameableEntity): an animal with an owner, tamed and sitting flags.
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1429 {
	private UUID owner;
	private boolean sitting, inSittingPose;

	protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
		super(type, world);
	}

	/** Tames this animal for the given owner (null untames it). */
	public void setOwner(class_1309 owner) { this.owner = owner == null ? null : owner.method_5667(); }
	public UUID ownerUuid() { return owner; }
	public boolean method_6181() { return owner != null; }
	public boolean method_6171(class_1309 entity) { return owner != null && owner.equals(entity.method_5667()); }
	public void method_24346(boolean sitting) { this.sitting = sitting; }
	public boolean isSitting() { return sitting; }
	public void method_6179(boolean inSittingPose) { this.inSittingPose = inSittingPose; }
	public boolean isInSittingPose() { return inSittingPose; }

	@Override
	protected void tickMovement() {
		if (sitting) method_5942().method_6340();
		super.tickMovement();
	}
}
