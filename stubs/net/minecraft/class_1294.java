// Stand-in for Minecraft (entity.effect.StatusEffects): the effects the code gives.
package net.minecraft;

public class class_1294 {
	public static final class_6880<class_1291> field_5916 = class_6880.method_40223(new class_1291("nausea"));
	public static final class_6880<class_1291> field_38092 = class_6880.method_40223(new class_1291("darkness"));
}
