// Stand-in for Minecraft (util.ActionResult): the outcome of a use or an event.
package net.minecraft;

public class class_1269 {
	public static final class_1269 field_5811 = new class_1269(false);
	public static final class_1269 field_5812 = new class_1269(true);
	public static final class_1269 field_5814 = new class_1269(false);
	public static final class_1269 field_52423 = new class_1269(false);

	private final boolean kabul;

	private class_1269(boolean kabul) {
		this.kabul = kabul;
	}

	public boolean method_23665() { return kabul; }
}
