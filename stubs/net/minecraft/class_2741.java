// Stand-in for Minecraft (state.property.Properties): the shared block-state properties.
package net.minecraft;

import java.util.List;

/**
 * The axis property lists y first here, whereas Minecraft lists x, y, z and has pillar blocks set
 * y as their default state themselves.
 */
public class class_2741 {
	public static final class_2754<class_2350> field_12481 = class_2754.of("facing",
			List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));
	/** Y first: a fresh pillar (log) stands upright. */
	public static final class_2754<class_2350.class_2351> field_12496 = class_2754.of("axis",
			List.of(class_2350.class_2351.field_11052, class_2350.class_2351.field_11048, class_2350.class_2351.field_11051));
	public static final class_2746 field_12546 = class_2746.of("down");
	public static final class_2746 UP = class_2746.of("up");
	public static final class_2746 NORTH = class_2746.of("north");
	public static final class_2746 SOUTH = class_2746.of("south");
	public static final class_2746 WEST = class_2746.of("west");
	public static final class_2746 EAST = class_2746.of("east");
	public static final class_2746 field_12548 = class_2746.of("lit");
	public static final class_2746 field_16561 = class_2746.of("hanging");
	public static final class_2746 WATERLOGGED = class_2746.of("waterlogged");
	public static final class_2746 OPEN = class_2746.of("open");
	public static final class_2746 SIGNAL_FIRE = class_2746.of("signal_fire");
	public static final class_2754<class_2756> HALF = class_2754.of("half", List.of(class_2756.values()));
	public static final class_2758 ROTATION = class_2758.method_11867("rotation", 0, 15);
	public static final class_2758 LEVEL_15 = class_2758.method_11867("level", 0, 15);

	/** The face property of a six-sided block (multiface growths such as sculk veins). */
	static class_2746 face(class_2350 d) {
		return switch (d) {
			case field_11033 -> field_12546; case field_11036 -> UP; case field_11043 -> NORTH;
			case field_11035 -> SOUTH; case field_11039 -> WEST; case field_11034 -> EAST;
		};
	}
}
