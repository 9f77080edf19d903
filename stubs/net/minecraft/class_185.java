// Stand-in for Minecraft (advancement.AdvancementDisplay): how an advancement is shown.
package net.minecraft;

import java.util.Optional;

public record class_185(class_1799 icon, class_2561 title, class_2561 description, Optional<class_2960> background,
		class_189 frame, boolean showToast, boolean announceToChat, boolean hidden) {
}
