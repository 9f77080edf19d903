// Stand-in for Minecraft (util.TypeFilter): narrows objects of a base class to a subtype (entity types are such filters).
package net.minecraft;

public interface class_5575<B, T extends B> {
	/** The object as T, or null if it is not one. */
	T method_31796(B obj);

	Class<? extends B> method_31794();
}
