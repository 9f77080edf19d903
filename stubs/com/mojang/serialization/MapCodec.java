// Stands in for DataFixerUpper's MapCodec: a codec for a value kept as named fields of a map (Minecraft
// keeps a block's codec as one).
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public abstract class MapCodec<A> {

	/** Reads a value from the fields of a map. */
	public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

	/** Adds the value's fields to (a copy of) {@code prefix}. */
	public abstract <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix);

	/** A codec with no fields that decodes to what {@code value} makes. */
	public static <A> MapCodec<A> unit(Supplier<A> value) {
		return new MapCodec<>() {
			@Override
			public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
				return DataResult.success(value.get());
			}

			@Override
			public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix) {
				return DataResult.success(new LinkedHashMap<>(prefix));
			}
		};
	}
}
