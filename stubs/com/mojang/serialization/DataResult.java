// Stands in for DataFixerUpper's DataResult: the outcome of encoding or decoding, a value or an error message.
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
	private final R result;
	private final Supplier<String> error;

	private DataResult(R result, Supplier<String> error) {
		this.result = result;
		this.error = error;
	}

	public static <R> DataResult<R> success(R result) {
		return new DataResult<>(result, null);
	}

	public static <R> DataResult<R> error(Supplier<String> message) {
		return new DataResult<>(null, message);
	}

	public boolean isSuccess() {
		return error == null;
	}

	public boolean isError() {
		return error != null;
	}

	/** The value; IllegalStateException with the message on an error. */
	public R getOrThrow() {
		if (isError()) throw new IllegalStateException(error.get());
		return result;
	}

	public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
		return isSuccess() ? success(function.apply(result)) : error(error);
	}

	public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> function) {
		return isSuccess() ? function.apply(result) : error(error);
	}

	@Override
	public String toString() {
		return isSuccess() ? "DataResult.success[" + result + "]" : "DataResult.error[" + error.get() + "]";
	}
}
