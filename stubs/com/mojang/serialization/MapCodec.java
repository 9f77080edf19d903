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

	/** The same thing as a whole-value codec: the value is a map of its fields. */
	public Codec<A> codec() {
		MapCodec<A> fields = this;
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
				return fields.encode(input, ops, new LinkedHashMap<>()).map(ops::createMap);
			}

			@Override
			public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
				return ops.getMap(input).flatMap(map -> fields.decode(ops, map));
			}

			@Override
			public String toString() {
				return "MapCodec" + fields;
			}
		};
	}

	/** A codec with no fields that always decodes to {@code value}. */
	public static <A> MapCodec<A> unit(A value) {
		return unit(() -> value);
	}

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
