// Stand-in for Minecraft (client.particle.BillboardParticle): a sprite quad facing the camera (or turned by its rotator),
// with a colour and alpha; rendering submits one quad to the frame's billboard list.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public abstract class class_3940 extends class_703 {
	public float field_17867;
	protected class_1058 sprite;
	public float red = 1.0F, green = 1.0F, blue = 1.0F, alpha = 1.0F;

	protected class_3940(class_638 world, double x, double y, double z, class_1058 sprite) {
		super(world, x, y, z);
		this.sprite = sprite;
		field_17867 = 0.1F * (world.method_8409().method_43057() * 0.5F + 0.5F) * 2.0F;
	}

	public void method_74305(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void method_74308(float alpha) { this.alpha = alpha; }

	/** How the quad is blended. */
	protected abstract class_11941 method_74255();

	public class_8981 method_55245() { return (rotation, camera, tickDelta) -> rotation.set(camera.rotation()); }

	public void method_3074(class_11944 submittable, class_4184 camera, float tickDelta) {
		Quaternionf rotation = new Quaternionf();
		method_55245().setRotation(rotation, camera, tickDelta);
		method_60373(submittable, camera, rotation, tickDelta);
	}

	/** Submits one quad at the interpolated position, turned by the rotation. */
	protected void method_60373(class_11944 submittable, class_4184 camera, Quaternionf rotation, float tickDelta) {
		double x = field_3858 + (field_3874 - field_3858) * tickDelta;
		double y = field_3838 + (field_3854 - field_3838) * tickDelta;
		double z = field_3856 + (field_3871 - field_3856) * tickDelta;
		Vector3f normal = rotation.transform(new Vector3f(0, 0, 1));
		Object[] quad = {sprite.id(), method_74255(), x, y, z, field_17867, normal.x, normal.y, normal.z, red, green, blue,
				alpha, method_3068(tickDelta)};
		submittable.submit(() -> String.format(java.util.Locale.ROOT,
				"%s %s at %.2f,%.2f,%.2f size %.2f facing %.2f,%.2f,%.2f rgba %.2f,%.2f,%.2f,%.2f light %d", quad));
	}

	public enum class_11941 {
		field_62641
	}

	@FunctionalInterface
	public interface class_8981 {
		void setRotation(Quaternionf rotation, class_4184 camera, float tickDelta);
	}
}
