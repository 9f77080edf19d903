// Stand-in for Fabric API's AttachmentType: a typed slot of data kept on an entity.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;

public final class AttachmentType<A> {
	private final class_2960 id;
	final Codec<A> codec;
	final boolean copyOnDeath;
	final Supplier<A> initializer;

	AttachmentType(class_2960 id, Codec<A> codec, boolean copyOnDeath, Supplier<A> initializer) {
		this.id = id;
		this.codec = codec;
		this.copyOnDeath = copyOnDeath;
		this.initializer = initializer;
	}

	public class_2960 identifier() { return id; }

	public boolean copyOnDeath() { return copyOnDeath; }

	public Codec<A> persistenceCodec() { return codec; }
}
