// Stand-in for Minecraft (command.argument.EntityAnchorArgumentType): which point of an entity looks at a target.
package net.minecraft;

public class class_2183 {
	public static enum class_2184 {
		field_9853, field_9851;
	}
}
