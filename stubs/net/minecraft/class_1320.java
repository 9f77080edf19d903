// Stand-in for Minecraft (entity.attribute.EntityAttribute): an attribute with its id and default value.
package net.minecraft;

public record class_1320(String id, double defaultValue) {
}
