// Stands in for Fabric API's FabricItemGroupEntries: the entries of one creative tab being built.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_5321;

/** Collects the item stacks added to one tab, in the order they were added. */
public final class FabricItemGroupEntries {
	private final class_5321<class_1761> group;
	private final List<class_1799> stacks = new ArrayList<>();

	FabricItemGroupEntries(class_5321<class_1761> group) {
		this.group = group;
	}

	/** Adds one stack of the item at the end of the tab. */
	public void method_45421(class_1935 item) {
		stacks.add(new class_1799(item));
	}

	/** Stand-in accessor: the tab these entries belong to. */
	public class_5321<class_1761> group() {
		return group;
	}

	/** Stand-in accessor: the stacks added so far, in order. */
	public List<class_1799> stacks() {
		return List.copyOf(stacks);
	}
}
