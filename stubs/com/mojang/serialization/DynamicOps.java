// Stands in for DataFixerUpper's DynamicOps: a data format (JSON, NBT, ...) that codecs write to and
// read from.
package com.mojang.serialization;

import java.util.stream.Stream;

public interface DynamicOps<T> {
	T createString(String value);

	T createNumeric(Number value);

	default T createInt(int value) {
		return createNumeric(value);
	}

	default T createLong(long value) {
		return createNumeric(value);
	}

	T createList(Stream<T> elements);

	DataResult<String> getStringValue(T input);

	DataResult<Number> getNumberValue(T input);

	DataResult<Stream<T>> getStream(T input);
}
