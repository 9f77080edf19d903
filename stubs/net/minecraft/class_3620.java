// Stand-in for Minecraft (block.MapColor): a block's colour on maps.
package net.minecraft;

public record class_3620(int id, int color) {
	public static final class_3620 CLEAR = new class_3620(0, 0);
	public static final class_3620 field_15977 = new class_3620(26, 0x664C33);
	public static final class_3620 field_16026 = new class_3620(23, 0x4C7F99);
}
