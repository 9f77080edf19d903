// Stand-in for Minecraft (util.WorldSavePath): a folder inside the world's save folder.
package net.minecraft;

public final class class_5218 {
	public static final class_5218 field_24188 = new class_5218(".");

	private final String folder;

	private class_5218(String folder) {
		this.folder = folder;
	}

	public String folder() { return folder; }
}
