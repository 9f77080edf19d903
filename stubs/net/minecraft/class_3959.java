// Stand-in for Minecraft (world.RaycastContext): a ray from start to end, which block shapes stop it, and which fluids.
package net.minecraft;

public class class_3959 {
	final class_243 start, end;
	final class_3960 shape;
	final class_242 fluid;

	public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluid, class_1297 entity) {
		this.start = start; this.end = end; this.shape = shape; this.fluid = fluid;
	}

	public enum class_242 {
		/** Fluids don't stop the ray. */ field_1348,
		/** Still (source) fluids do. */ field_1345,
		/** Any fluid does. */ field_1347;

		boolean stops(class_3610 f) { return this == field_1347 ? !f.method_15769() : this == field_1345 && f.method_15771(); }
	}

	public enum class_3960 {
		/** Collision shapes stop the ray. */ field_17558,
		/** Outline shapes do (any block that is not air). */ field_17559;

		class_265 shapeOf(class_2680 s, class_1922 world, class_2338 pos) {
			if (s.method_26215()) return class_259.EMPTY;
			if (this == field_17558 && !s.blocksMovement()) return class_259.EMPTY;
			class_265 shape = s.method_26204().method_9530(s, world, pos, class_3726.ABSENT);
			return shape.isEmpty() && this == field_17559 && s.method_26227().method_15769() ? class_259.FULL : shape;
		}
	}
}
