package com.cylania.boule;

/**
 * A read-only boule property: the value can be read and observed, but only its owner sets it.
 *
 * @param <T> The type of the value.
 */
public interface BouleReadOnlyProperty<T> extends ReadOnlyProperty<T> {
}
