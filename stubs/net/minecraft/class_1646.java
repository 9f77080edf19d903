// Stand-in for Minecraft (entity.passive.VillagerEntity): villager data, trade offers, the trading customer and experience.
package net.minecraft;

public class class_1646 extends class_1314 {
	private class_3850 data = class_3850.initial();
	private final class_1916 offers = new class_1916();
	private class_1657 customer;
	private int experience;

	public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
		super(type, world);
	}

	public class_3850 method_7231() { return data; }
	public void method_7195(class_3850 data) { this.data = data; }
	public class_1916 method_8264() { return offers; }
	public class_1657 method_8257() { return customer; }
	public void method_8259(class_1657 customer) { this.customer = customer; }
	public int experience() { return experience; }
	public void method_19625(int experience) { this.experience = experience; }

	/** A right click starts trading: the player becomes the customer (clear it with method_8259(null) when the trade ends). */
	@Override
	protected class_1269 method_5992(class_1657 player, class_1268 hand) {
		if (method_6109() || (customer != null && customer != player)) return class_1269.field_5811;
		customer = player;
		return class_1269.field_5812;
	}

	@Override
	protected void tickMovement() {
		if (customer != null) {
			method_5942().method_6340();
			if (!customer.method_5805() || customer.method_5858(this) > 16 * 16) customer = null;
		}
		super.tickMovement();
	}
}
