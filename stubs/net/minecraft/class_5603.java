// Stand-in for Minecraft (client.model.ModelTransform): a part's pivot and rotation (radians).
package net.minecraft;

public record class_5603(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
	public static final class_5603 NONE = new class_5603(0, 0, 0, 0, 0, 0);

	public static class_5603 method_32091(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
		return new class_5603(pivotX, pivotY, pivotZ, pitch, yaw, roll);
	}
}
