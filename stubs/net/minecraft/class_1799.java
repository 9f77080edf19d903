// Stand-in for Minecraft (item.ItemStack): an item, a count, damage and the data components set on it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

	private final class_1792 item;
	private int count;
	private int damage;
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1799(class_1935 item) {
		this(item, 1);
	}

	public class_1799(class_1935 item, int count) {
		this.item = item == null ? null : item.method_8389();
		this.count = count;
	}

	/** The item; air for an empty stack. */
	public class_1792 method_7909() {
		return method_7960() ? class_1802.field_8162 : item;
	}

	public int method_7947() {
		return method_7960() ? 0 : count;
	}

	public void method_7939(int count) {
		if (this != field_8037) this.count = count;
	}

	public void method_7934(int amount) {
		method_7939(count - amount);
	}

	public boolean method_7960() {
		return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
	}

	public boolean method_31574(class_1792 item) {
		return method_7909() == item;
	}

	public int method_7914() {
		return method_7960() ? 64 : item.maxCount();
	}

	public int method_7919() { return damage; }

	public int method_7936() { return method_7960() ? 0 : item.maxDamage(); }

	public void method_7974(int damage) {
		this.damage = Math.clamp(damage, 0, Math.max(0, method_7936()));
	}

	/** Uses up some of the stack, unless the entity is a player in creative mode. */
	public void method_57008(int amount, class_1309 entity) {
		if (!(entity instanceof class_1657 player) || !player.method_68878()) method_7934(amount);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_58694(class_9331<? extends T> type) {
		return (T) components.get(type);
	}

	public <T> T method_58695(class_9331<? extends T> type, T fallback) {
		T value = method_58694(type);
		return value != null ? value : fallback;
	}

	/** Sets a component (null removes it) and gives back the one it replaced. */
	@SuppressWarnings("unchecked")
	public <T> T method_57379(class_9331<T> type, T value) {
		if (this == field_8037) return null;
		return (T) (value == null ? components.remove(type) : components.put(type, value));
	}

	/** The custom name, else the item-name component, else the item's own name. */
	public class_2561 method_7964() {
		class_2561 name = method_58694(class_9334.field_49631);
		if (name == null) name = method_58694(class_9334.field_50239);
		return name != null ? name : method_7909().name();
	}

	public class_1799 method_7972() {
		if (method_7960()) return field_8037;
		class_1799 copy = new class_1799(item, count);
		copy.damage = damage;
		copy.components.putAll(components);
		return copy;
	}

	/** Same item and same components (counts may differ): such stacks merge. */
	public static boolean method_31577(class_1799 a, class_1799 b) {
		return a.method_7909() == b.method_7909() && a.damage == b.damage && a.components.equals(b.components);
	}

	@Override
	public String toString() {
		return method_7947() + " " + method_7909();
	}
}
