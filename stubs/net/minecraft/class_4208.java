// Stand-in for Minecraft (util.math.GlobalPos): a block position in a given dimension.
package net.minecraft;

public record class_4208(class_5321<class_1937> dimension, class_2338 pos) {
	public static class_4208 method_19443(class_5321<class_1937> dimension, class_2338 pos) { return new class_4208(dimension, pos); }
}
