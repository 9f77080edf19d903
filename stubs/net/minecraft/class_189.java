// Stand-in for Minecraft (advancement.AdvancementFrame): task, goal or challenge.
package net.minecraft;

public enum class_189 {
	field_1254("task"), field_1249("challenge"), field_1250("goal");

	private final String id;

	class_189(String id) {
		this.id = id;
	}

	public String id() { return id; }

	public static class_189 byId(String id) {
		for (class_189 f : values()) if (f.id.equals(id)) return f;
		return field_1254;
	}
}
