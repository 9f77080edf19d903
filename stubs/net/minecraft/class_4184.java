// Stand-in for Minecraft (client.render.Camera): follows the viewed entity's eyes and look each frame.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
	private class_243 pos = class_243.field_1353;
	private float yaw, pitch;
	private final Quaternionf rotation = new Quaternionf();

	/** At the entity's eyes with its look (turned round for the front view), moved back 4 blocks in third person. */
	public void method_19321(class_1937 area, class_1297 focused, boolean thirdPerson, boolean inverseView, float tickDelta) {
		method_19325(inverseView ? focused.method_36454() + 180.0F : focused.method_36454(),
				inverseView ? -focused.method_36455() : focused.method_36455());
		pos = focused.method_33571();
		if (thirdPerson) pos = pos.method_1019(focused.method_5828(tickDelta).method_1021(inverseView ? 4.0 : -4.0));
	}

	protected void method_19325(float yaw, float pitch) {
		this.yaw = yaw;
		this.pitch = pitch;
		rotation.rotationYXZ((float) Math.PI - yaw * 0.017453292F, -pitch * 0.017453292F, 0.0F);
	}

	public float method_19330() { return yaw; }
	public float method_19329() { return pitch; }
	public class_243 method_19326() { return pos; }
	public Quaternionf rotation() { return rotation; }
}
