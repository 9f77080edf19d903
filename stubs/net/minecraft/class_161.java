// Stand-in for Minecraft (advancement.Advancement): parent, display, rewards, criteria (name to trigger id) and requirements.
package net.minecraft;

import java.util.Map;
import java.util.Optional;

public record class_161(Optional<class_2960> parent, Optional<class_185> display, class_170 rewards,
		Map<String, String> criteria, class_8782 requirements, boolean sendsTelemetryEvent) {
}
