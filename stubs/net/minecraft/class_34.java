// Stand-in for Minecraft (world.level.storage.LevelSummary): one saved world as the world list shows it.
package net.minecraft;

public class class_34 {
	private final String name;
	private final String displayName;

	public class_34(String folderName, String displayName) {
		this.name = folderName;
		this.displayName = displayName;
	}

	/** The world's folder name. */
	public String method_248() { return name; }
	public String displayName() { return displayName; }
}
