// Stand-in for Minecraft (block.MultifaceGrowthBlock): a growth on any of the six faces (sculk vein, glow lichen).
package net.minecraft;

public class class_5778 extends class_2248 {
	public class_5778(class_4970.class_2251 settings) { super(settings); }

	@Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> b) {
		for (class_2350 d : class_2350.values()) b.method_11667(method_33374(d));
		b.method_11667(class_2741.WATERLOGGED);
	}

	public static class_2746 method_33374(class_2350 d) { return class_2741.face(d); }
}
