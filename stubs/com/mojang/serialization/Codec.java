// Stands in for DataFixerUpper's Codec: turns a value into a data format (see DynamicOps/JsonOps)
// and back; STRING, INT, LONG and lists of them.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface Codec<A> {

	/** Writes {@code input} in the format of {@code ops}. */
	<T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

	/** Reads a value back from {@code input}, which is in the format of {@code ops}. */
	<T> DataResult<A> parse(DynamicOps<T> ops, T input);

	Codec<String> STRING = new Codec<>() {
		@Override
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String input) {
			return DataResult.success(ops.createString(input));
		}

		@Override
		public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
			return ops.getStringValue(input);
		}

		@Override
		public String toString() {
			return "String";
		}
	};

	Codec<Integer> INT = new Codec<>() {
		@Override
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer input) {
			return DataResult.success(ops.createInt(input));
		}

		@Override
		public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) {
			return ops.getNumberValue(input).map(Number::intValue);
		}

		@Override
		public String toString() {
			return "Int";
		}
	};

	Codec<Long> LONG = new Codec<>() {
		@Override
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Long input) {
			return DataResult.success(ops.createLong(input));
		}

		@Override
		public <T> DataResult<Long> parse(DynamicOps<T> ops, T input) {
			return ops.getNumberValue(input).map(Number::longValue);
		}

		@Override
		public String toString() {
			return "Long";
		}
	};

	/** A list of this codec's values; decoding gives an unmodifiable list. */
	default Codec<List<A>> listOf() {
		Codec<A> element = this;
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
				List<T> out = new ArrayList<>(input.size());
				for (A value : input) {
					DataResult<T> encoded = element.encodeStart(ops, value);
					if (encoded.isError()) return encoded;
					out.add(encoded.getOrThrow());
				}
				return DataResult.success(ops.createList(out.stream()));
			}

			@Override
			public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
				return ops.getStream(input).flatMap(stream -> {
					List<A> out = new ArrayList<>();
					for (T item : (Iterable<T>) stream::iterator) {
						DataResult<A> decoded = element.parse(ops, item);
						if (decoded.isError()) return DataResult.error(() -> "List element: " + decoded);
						out.add(decoded.getOrThrow());
					}
					return DataResult.success(Collections.unmodifiableList(out));
				});
			}

			@Override
			public String toString() {
				return "List[" + element + "]";
			}
		};
	}

	/** This codec as the field {@code name} of a map. */
	default MapCodec<A> fieldOf(String name) {
		Codec<A> value = this;
		return new MapCodec<>() {
			@Override
			public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
				T field = input.get(name);
				if (field == null) return DataResult.error(() -> "No key " + name);
				return value.parse(ops, field);
			}

			@Override
			public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix) {
				return value.encodeStart(ops, input).map(encoded -> {
					Map<String, T> out = new LinkedHashMap<>(prefix);
					out.put(name, encoded);
					return out;
				});
			}
		};
	}
}
