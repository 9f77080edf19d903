// Stand-in for Minecraft (component.type.LodestoneTrackerComponent): where a compass points.
package net.minecraft;

import java.util.Optional;

public record class_9291(Optional<class_4208> target, boolean tracked) {
}
