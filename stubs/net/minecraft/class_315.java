// Stand-in for Minecraft (client.option.GameOptions): the options the code reads.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public class class_315 {
	public boolean field_1842;
	/** Render distance in chunks. */
	public int viewDistance = 12;
	private class_5498 perspective = class_5498.field_26664;
	/**
	 * Every model part stays enabled; the game lets each be switched off.
	 */
	private final Set<class_1664> modelParts = EnumSet.allOf(class_1664.class);
	private final class_7172<class_4066> particles = new class_7172<>(class_4066.field_18197);

	public class_5498 method_31044() { return perspective; }
	public void method_31043(class_5498 perspective) { this.perspective = perspective; }

	public boolean method_32594(class_1664 part) { return modelParts.contains(part); }

	public class_7172<class_4066> method_42475() { return particles; }
}
