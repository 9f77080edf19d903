// Stand-in for Minecraft (client.render.entity.model.EntityModelLayer): a model layer by id and layer name.
package net.minecraft;

public record class_5601(class_2960 id, String name) {
}
