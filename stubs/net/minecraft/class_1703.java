// Stand-in for Minecraft (screen.ScreenHandler): an open container screen's slots and the stack on the cursor.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
	public final int field_7763;
	private final class_3917<?> type;
	public final List<class_1735> field_7761 = new ArrayList<>();
	private class_1799 cursor = class_1799.field_8037;

	protected class_1703(class_3917<?> type, int syncId) {
		this.type = type;
		this.field_7763 = syncId;
	}

	public class_3917<?> type() { return type; }

	protected class_1735 method_7621(class_1735 slot) {
		field_7761.add(slot);
		return slot;
	}

	public class_1799 cursorStack() { return cursor; }

	/** A plain left click: picks the slot's stack up, puts the cursor stack down, or swaps them. */
	public void method_7593(int slotIndex, int button, class_1713 action, class_1657 player) {
		if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
		class_1735 slot = field_7761.get(slotIndex);
		if (action == class_1713.field_7794) {
			method_7601(player, slotIndex);
			return;
		}
		class_1799 inSlot = slot.method_7677();
		slot.method_7673(cursor);
		cursor = inSlot;
	}

	/** Shift-click; the default moves nothing. */
	public class_1799 method_7601(class_1657 player, int slot) {
		return class_1799.field_8037;
	}

	/** The screen closed: the cursor stack goes back to the player. */
	public void method_7595(class_1657 player) {
		if (!cursor.method_7960()) player.method_31548().method_7398(cursor);
		cursor = class_1799.field_8037;
	}
}
