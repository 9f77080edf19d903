// Stand-in for Minecraft (entity.effect.StatusEffect): a kind of status effect.
package net.minecraft;

public record class_1291(String id) {
}
