// Stand-in for Minecraft (entity.attribute.EntityAttributeInstance): one entity's value of an attribute (its base value; no modifiers).
package net.minecraft;

public class class_1324 {
	private double base;

	public class_1324(double base) { this.base = base; }

	public void method_6192(double value) { base = value; }
	public double getValue() { return base; }
}
