// Stand-in for Minecraft (fluid.FluidState): the fluid in a block, still or flowing.
package net.minecraft;

public record class_3610(class_3611 fluid, boolean still) {
	public static final class_3610 EMPTY = new class_3610(class_3611.EMPTY, false);
	public static final class_3610 STILL_WATER = new class_3610(class_3611.WATER, true);
	public static final class_3610 STILL_LAVA = new class_3610(class_3611.LAVA, true);

	public boolean method_15767(class_6862<class_3611> tag) { return tag.contains(fluid); }
	public boolean method_15769() { return fluid == class_3611.EMPTY; }
	public boolean method_15771() { return still; }
}
