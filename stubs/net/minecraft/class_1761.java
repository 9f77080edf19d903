// Stand-in for Minecraft (item.ItemGroup): a creative tab; its entries are built by Fabric's ItemGroupEvents here.
package net.minecraft;

public class class_1761 {
	/** The entries of a tab being built. */
	public interface class_7704 {
		void method_45421(class_1935 item);
	}
}
