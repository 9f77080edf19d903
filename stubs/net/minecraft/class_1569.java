// Stand-in for Minecraft (entity.mob.Monster): the marker of hostile mobs.
package net.minecraft;

public interface class_1569 {
}
