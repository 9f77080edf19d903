// Stand-in for Minecraft (entity.attribute.DefaultAttributeContainer): an entity type's default attribute values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
	private final Map<class_6880<class_1320>, Double> values;

	private class_5132(Map<class_6880<class_1320>, Double> values) { this.values = values; }

	/** Fresh attribute instances for one entity. */
	public Map<class_6880<class_1320>, class_1324> createInstances() {
		Map<class_6880<class_1320>, class_1324> m = new LinkedHashMap<>();
		values.forEach((a, v) -> m.put(a, new class_1324(v)));
		return m;
	}

	public static class class_5133 {
		private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

		public class_5133 method_26868(class_6880<class_1320> attribute, double value) {
			values.put(attribute, value);
			return this;
		}

		public class_5132 build() { return new class_5132(new LinkedHashMap<>(values)); }
	}
}
