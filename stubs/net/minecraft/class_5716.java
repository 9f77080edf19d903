// Stand-in for Minecraft (world.event.PositionSource): where a listener is.
package net.minecraft;

import java.util.Optional;

public interface class_5716 {
	Optional<class_243> pos(class_1937 world);
}
