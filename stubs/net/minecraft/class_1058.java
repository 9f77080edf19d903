// Stand-in for Minecraft (client.texture.Sprite): one image of a texture atlas, by id.
package net.minecraft;

public record class_1058(class_2960 id) {
}
