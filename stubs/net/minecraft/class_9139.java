// Stand-in for Minecraft (network.codec.PacketCodec): writes a value to a buffer and reads it back.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function7;

public interface class_9139<B, V> {
	V decode(B buf);

	void encode(B buf, V value);

	/**
	 * Takes the writer as (buffer, value), as the game's ofStatic does; the game's of takes
	 * (value, buffer).
	 */
	static <B, V> class_9139<B, V> of(java.util.function.BiConsumer<B, V> writer, Function<B, V> reader) {
		return new class_9139<>() {
			@Override public V decode(B buf) { return reader.apply(buf); }
			@Override public void encode(B buf, V value) { writer.accept(buf, value); }
		};
	}

	static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> c1, Function<C, T1> g1,
			Function<T1, C> make) {
		return of((b, v) -> c1.encode(b, g1.apply(v)), b -> make.apply(c1.decode(b)));
	}

	static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> c1, Function<C, T1> g1,
			class_9139<? super B, T2> c2, Function<C, T2> g2, BiFunction<T1, T2, C> make) {
		return of((b, v) -> { c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); },
				b -> make.apply(c1.decode(b), c2.decode(b)));
	}

	static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> c1, Function<C, T1> g1,
			class_9139<? super B, T2> c2, Function<C, T2> g2, class_9139<? super B, T3> c3, Function<C, T3> g3,
			Function3<T1, T2, T3, C> make) {
		return of((b, v) -> { c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); c3.encode(b, g3.apply(v)); },
				b -> make.apply(c1.decode(b), c2.decode(b), c3.decode(b)));
	}

	static <B, C, T1, T2, T3, T4, T5, T6, T7> class_9139<B, C> method_64265(
			class_9139<? super B, T1> c1, Function<C, T1> g1, class_9139<? super B, T2> c2, Function<C, T2> g2,
			class_9139<? super B, T3> c3, Function<C, T3> g3, class_9139<? super B, T4> c4, Function<C, T4> g4,
			class_9139<? super B, T5> c5, Function<C, T5> g5, class_9139<? super B, T6> c6, Function<C, T6> g6,
			class_9139<? super B, T7> c7, Function<C, T7> g7, Function7<T1, T2, T3, T4, T5, T6, T7, C> make) {
		return of((b, v) -> {
			c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); c3.encode(b, g3.apply(v));
			c4.encode(b, g4.apply(v)); c5.encode(b, g5.apply(v)); c6.encode(b, g6.apply(v));
			c7.encode(b, g7.apply(v));
		}, b -> make.apply(c1.decode(b), c2.decode(b), c3.decode(b), c4.decode(b), c5.decode(b), c6.decode(b),
				c7.decode(b)));
	}
}
