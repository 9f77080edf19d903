// Stand-in for Minecraft (entity.player.PlayerInventory): 36 main slots (0-8 the hotbar), the selected slot, armour and off hand.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 implements class_1263 {
	/** Slot numbers past the main ones, as the game numbers them: feet, legs, chest, head, then the off hand. */
	private static final int ARMOR_START = 36, OFF_HAND = 40, SIZE = 41;

	public final class_1657 player;
	private final List<class_1799> stacks = new ArrayList<>(Collections.nCopies(SIZE, class_1799.field_8037));
	private int selected;

	public class_1661(class_1657 player) {
		this.player = player;
	}

	/** The 36 main stacks (a live view). */
	public List<class_1799> method_67533() {
		return stacks.subList(0, ARMOR_START);
	}

	public int selectedSlot() { return selected; }

	public void setSelectedSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("hotbar slot " + slot);
		selected = slot;
	}

	/** The stack worn or held in an equipment slot. */
	public class_1799 equipped(class_1304 slot) {
		return method_5438(indexOf(slot));
	}

	public void equip(class_1304 slot, class_1799 stack) {
		method_5447(indexOf(slot), stack);
	}

	private int indexOf(class_1304 slot) {
		if (slot == class_1304.field_6173) return selected;
		if (slot == class_1304.field_6171) return OFF_HAND;
		if (slot == class_1304.field_6166) return ARMOR_START;
		if (slot == class_1304.field_6172) return ARMOR_START + 1;
		if (slot == class_1304.field_6174) return ARMOR_START + 2;
		if (slot == class_1304.field_6169) return ARMOR_START + 3;
		throw new IllegalArgumentException("not a player slot: " + slot);
	}

	@Override
	public class_1799 method_5438(int slot) {
		return slot >= 0 && slot < SIZE ? stacks.get(slot) : class_1799.field_8037;
	}

	@Override
	public int method_5439() { return SIZE; }

	@Override
	public void method_5447(int slot, class_1799 stack) {
		stacks.set(slot, stack);
	}

	@Override
	public void method_5448() {
		Collections.fill(stacks, class_1799.field_8037);
	}

	/**
	 * Moves the stack into the main slots: first onto stacks of the same item (selected slot first),
	 * then into empty slots. The given stack shrinks by what went in; true when anything went in.
	 */
	public boolean method_7394(class_1799 stack) {
		if (stack.method_7960()) return false;
		int before = stack.method_7947();
		List<class_1799> main = method_67533();
		List<Integer> order = new ArrayList<>();
		order.add(selected);
		order.add(OFF_HAND);
		for (int i = 0; i < main.size(); i++) if (i != selected) order.add(i);
		for (int i : order) {
			class_1799 there = method_5438(i);
			if (!there.method_7960() && class_1799.method_31577(there, stack)) {
				int moved = Math.min(stack.method_7947(), there.method_7914() - there.method_7947());
				if (moved > 0) {
					there.method_7939(there.method_7947() + moved);
					stack.method_7934(moved);
				}
				if (stack.method_7960()) return true;
			}
		}
		for (int i = 0; i < main.size(); i++) {
			if (main.get(i).method_7960()) {
				class_1799 put = stack.method_7972();
				put.method_7939(Math.min(stack.method_7947(), stack.method_7914()));
				main.set(i, put);
				stack.method_7934(put.method_7947());
				if (stack.method_7960()) return true;
			}
		}
		return stack.method_7947() < before;
	}

	/** Inserts the stack; whatever does not fit is dropped at the player's feet. */
	public void method_7398(class_1799 stack) {
		method_7394(stack);
		if (!stack.method_7960()) player.method_7328(stack, false);
	}
}
