// Stand-in for Fabric API's AttachmentTarget: the attachment methods that Fabric adds to entities.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public interface AttachmentTarget {
	/** Each target's attachments, kept beside it while it lives. */
	Map<AttachmentTarget, Map<AttachmentType<?>, Object>> STORE = Collections.synchronizedMap(new WeakHashMap<>());

	private Map<AttachmentType<?>, Object> attachments() {
		// Data lives in one shared weak map keyed by the target's equals and hashCode, not on the
		// target itself as in Fabric API.
		return STORE.computeIfAbsent(this, t -> new HashMap<>());
	}

	@SuppressWarnings("unchecked")
	default <A> A getAttached(AttachmentType<A> type) {
		return (A) attachments().get(type);
	}

	default <A> A getAttachedOrCreate(AttachmentType<A> type) {
		A value = getAttached(type);
		if (value == null && type.initializer != null) {
			value = type.initializer.get();
			setAttached(type, value);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	default <A> A setAttached(AttachmentType<A> type, A value) {
		return value == null ? removeAttached(type) : (A) attachments().put(type, value);
	}

	@SuppressWarnings("unchecked")
	default <A> A removeAttached(AttachmentType<A> type) {
		return (A) attachments().remove(type);
	}
}
