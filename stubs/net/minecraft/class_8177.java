// Stand-in for Minecraft (block.BlockSetType): a wood or metal family, and whether its doors open by hand.
package net.minecraft;

public record class_8177(String name, boolean comp_1471) {
	public static final class_8177 WOOD = new class_8177("wood", true);
	public static final class_8177 IRON = new class_8177("iron", false);
}
