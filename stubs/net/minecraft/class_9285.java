// Stand-in for Minecraft (component.type.AttributeModifiersComponent): only its empty value is used.
package net.minecraft;

public final class class_9285 {
	public static final class_9285 field_49326 = new class_9285();

	private class_9285() {
	}
}
