// Stand-in for Minecraft (component.type.ProfileComponent): the player whose head or skin a stack shows.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.Optional;
import java.util.UUID;

public record class_9296(Optional<String> name, Optional<UUID> id) {
	public static class_9296 method_73307(GameProfile profile) {
		return new class_9296(Optional.ofNullable(profile.name()), Optional.ofNullable(profile.id()));
	}

	public static class_9296 method_73312(UUID id) {
		return new class_9296(Optional.empty(), Optional.of(id));
	}
}
