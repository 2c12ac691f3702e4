/*
 * An immutable pair with value-based equality and hashing, built through the constructor or
 * through of.
 */
package com.cylania.util;

import java.util.Objects;

/**
 * An immutable pair of values; equal when both values are equal, so it can serve as a map key.
 *
 * @param <A> The type of the first value.
 * @param <B> The type of the second value.
 */
public class Tuple<A, B> {

    private final A first;
    private final B second;

    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Tuple<A, B> of(A first, B second) {
        return new Tuple<>(first, second);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // instanceof lets a subclass compare equal to a plain Tuple with the same values. Type
        // arguments are erased, so only the stored values are compared.
        if (!(o instanceof Tuple))
            return false;
        Tuple<?, ?> other = (Tuple<?, ?>) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same two fields gives equal tuples the same hash, and null
        // components are allowed.
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
