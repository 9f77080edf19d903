// Stand-in for Minecraft (client.render.RenderLayer): how something is drawn, by name and texture.
package net.minecraft;

public record class_1921(String name, class_2960 texture) {
}
