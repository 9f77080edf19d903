// Stands in for DataFixerUpper's Codec: turns a value into a data format (see DynamicOps/JsonOps)
// and back; STRING, INT, LONG and lists of them.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface Codec<A> {

	/** Writes {@code input} in the format of {@code ops}. */
	<T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

	/** Reads a value back from {@code input}, which is in the format of {@code ops}. */
	<T> DataResult<A> parse(DynamicOps<T> ops, T input);

	Codec<String> STRING = of(DynamicOps::createString, DynamicOps::getStringValue, s -> s);

	Codec<Integer> INT = of(DynamicOps::createInt, DynamicOps::getNumberValue, Number::intValue);

	Codec<Long> LONG = of(DynamicOps::createLong, DynamicOps::getNumberValue, Number::longValue);

	/** How a plain value is written in any format, and read back before it is converted. */
	interface Writer<A> {
		<T> T write(DynamicOps<T> ops, A input);
	}

	interface Reader<R> {
		<T> DataResult<R> read(DynamicOps<T> ops, T input);
	}

	private static <R, A> Codec<A> of(Writer<A> writer, Reader<R> reader, java.util.function.Function<R, A> convert) {
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
				return DataResult.success(writer.write(ops, input));
			}

			@Override
			public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
				return reader.read(ops, input).map(convert);
			}
		};
	}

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
		};
	}
}
