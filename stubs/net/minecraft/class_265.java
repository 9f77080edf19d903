// Stand-in for Minecraft (util.shape.VoxelShape): a shape as a list of boxes in block-local units.
package net.minecraft;

import java.util.List;

public record class_265(List<class_238> boxes) {
	public boolean isEmpty() { return boxes.isEmpty(); }
}
