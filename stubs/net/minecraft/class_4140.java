// Stand-in for Minecraft (entity.ai.brain.MemoryModuleType): a kind of brain memory.
package net.minecraft;

public record class_4140<U>(String id) {
	public static final class_4140<class_243> field_18445 = new class_4140<>("walk_target");
}
