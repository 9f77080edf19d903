// Stand-in for Minecraft (entity.boss.BossBar): a boss bar's name, fill, colour, style and fog flag.
package net.minecraft;

public abstract class class_1259 {
	private final class_2561 name;
	private float percent = 1.0F;
	private class_1260 color;
	private final class_1261 style;
	private boolean thickenFog;

	protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
		this.name = name;
		this.color = color;
		this.style = style;
	}

	public class_2561 name() { return name; }

	public float percent() { return percent; }

	public void method_5408(float percent) { this.percent = percent; }

	public class_1260 color() { return color; }

	public void method_5416(class_1260 color) { this.color = color; }

	public class_1261 style() { return style; }

	public boolean thickensFog() { return thickenFog; }

	public class_1259 method_5411(boolean thickenFog) {
		this.thickenFog = thickenFog;
		return this;
	}

	/**
	 * Two colours and one style here; Minecraft's boss bar has seven colours and five styles.
	 */
	public static enum class_1260 {
		field_5780, field_5784;
	}

	public static enum class_1261 {
		field_5791;
	}
}
