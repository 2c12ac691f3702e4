/*
 * Stream helpers: a presized ArrayList collector and two flatMap adapters, one filtering by type
 * and one unwrapping Optionals.
 */
package tasty.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum LambdaUtil {
    ;

    /**
     * Collects into an ArrayList sized for the given collection, typically the stream's source.
     */
    public static <T> Collector<T, ?, ArrayList<T>> toArrayList(Collection<?> sizeHint) {
        // A null hint falls back to a capacity of 10; the size is read once, when the collector is
        // created.
        final int size = null == sizeHint ? 10 : sizeHint.size();
        return Collectors.toCollection(() -> new ArrayList<>(size));
    }

    /**
     * For flatMap: keeps the items of the given type, cast to it, and drops the rest.
     */
    public static <R> Function<Object, Stream<R>> equalsType(Class<R> type) {
        // isInstance is false for null, so null items are dropped, while instances of subclasses
        // are kept.
        return item -> type.isInstance(item) ? Stream.of(type.cast(item)) : Stream.empty();
    }

    /**
     * For flatMap: the value of each present Optional the function gives, nothing for empty ones.
     */
    public static <T, R> Function<T, Stream<R>> optional(Function<? super T, Optional<R>> function) {
        // The function must not return null itself; an empty Optional gives an empty stream.
        return item -> function.apply(item).map(Stream::of).orElseGet(Stream::empty);
    }
}
