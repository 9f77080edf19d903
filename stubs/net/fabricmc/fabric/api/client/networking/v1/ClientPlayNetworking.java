// Stand-in for Fabric API's ClientPlayNetworking: client receivers and sending to the server in this process.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
	private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {}

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(id, handler) == null;
	}

	/** Only while connected to a server that receives this type. */
	public static boolean canSend(class_8710.class_9154<?> id) {
		class_310 client = class_310.method_1551();
		return client != null && client.method_1562() != null && ServerPlayNetworking.hasReceiver(id);
	}

	public static void send(class_8710 payload) {
		class_8710 copy = PayloadTypeRegistry.playC2S().roundTrip(payload);
		class_310 client = class_310.method_1551();
		ServerPlayNetworking.receive(client.method_1576().localPlayer(), copy);
	}

	/** A payload from the server reaches the client's receiver for its type. */
	@SuppressWarnings("unchecked")
	public static <T extends class_8710> void receive(T payload) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
		if (handler != null)
			handler.receive(payload, new Context(class_310.method_1551()));
	}

	public static boolean hasReceiver(class_8710.class_9154<?> id) {
		return RECEIVERS.containsKey(id);
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(class_310 client) {
		public class_746 player() {
			return client.field_1724;
		}
	}
}
