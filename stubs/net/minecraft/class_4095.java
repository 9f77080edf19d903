// Stand-in for Minecraft (entity.ai.brain.Brain): the entity's remembered values by memory type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_4095<E extends class_1309> {
	private final Map<class_4140<?>, Object> memories = new HashMap<>();

	public <U> void remember(class_4140<U> type, U value) { memories.put(type, value); }

	@SuppressWarnings("unchecked")
	public <U> U getMemory(class_4140<U> type) { return (U) memories.get(type); }

	public void method_18875(class_4140<?> type) { memories.remove(type); }
}
