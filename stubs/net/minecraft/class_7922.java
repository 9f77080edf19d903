// Stand-in for Minecraft (registry.DefaultedRegistry): a registry that answers a default id for unknown values.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
