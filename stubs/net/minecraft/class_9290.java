// Stand-in for Minecraft (component.type.LoreComponent): the extra tooltip lines of a stack.
package net.minecraft;

import java.util.List;

public record class_9290(List<class_2561> lines) {
}
