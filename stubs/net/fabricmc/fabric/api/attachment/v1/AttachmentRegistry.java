// Stand-in for Fabric API's AttachmentRegistry: creates attachment types from a builder.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Consumer;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;

public final class AttachmentRegistry {
	private AttachmentRegistry() {}

	public static <A> AttachmentType<A> create(class_2960 id, Consumer<Builder<A>> setup) {
		Builder<A> builder = new Builder<>();
		setup.accept(builder);
		// No registry is kept here, so two types with the same id stay separate; Fabric API
		// registers each type under its id.
		return new AttachmentType<>(id, builder.codec, builder.copyOnDeath, builder.initializer);
	}

	public static final class Builder<A> {
		private Codec<A> codec;
		private boolean copyOnDeath;
		private Supplier<A> initializer;

		public Builder<A> persistent(Codec<A> codec) { this.codec = codec; return this; }

		public Builder<A> copyOnDeath() { this.copyOnDeath = true; return this; }

		public Builder<A> initializer(Supplier<A> initializer) { this.initializer = initializer; return this; }
	}
}
