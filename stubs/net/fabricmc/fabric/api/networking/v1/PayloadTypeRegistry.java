// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type, per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry();
	private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry();

	private final Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> codecs = new HashMap<>();

	public static PayloadTypeRegistry playS2C() { return S2C; }

	public static PayloadTypeRegistry playC2S() { return C2S; }

	public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
		if (codecs.putIfAbsent(id, codec) != null)
			throw new IllegalArgumentException("Payload type already registered: " + id.id());
	}

	/** Sends the payload through its registered codec, as the wire would, and returns the copy read back. */
	@SuppressWarnings("unchecked")
	public <T extends class_8710> T roundTrip(T payload) {
		class_9139<? super class_9129, T> codec = (class_9139<? super class_9129, T>) codecs.get(payload.method_56479());
		if (codec == null)
			throw new IllegalStateException("Payload type not registered for this direction: " + payload.method_56479().id());
		class_9129 buf = new class_9129();
		codec.encode(buf, payload);
		return codec.decode(buf.flip());
	}
}
