/*
 * Pairs one observable key with one formatter and subscribes an observer to that key on a single
 * source object.
 */
package com.cylania.desktop.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;

import java.util.Objects;
import java.util.function.Function;

public class SimpleBouleField<T extends Bouleable> implements BouleField<T> {

    private final Key key;
    private final Function<T, String> formatter;

    /**
     * Both arguments must be non-null, so a null fails here at construction rather than at the
     * first update.
     */
    public SimpleBouleField(Key key, Function<T, String> formatter) {
        this.key = Objects.requireNonNull(key);
        this.formatter = Objects.requireNonNull(formatter);
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public Function<T, String> getFormatter() {
        return formatter;
    }

    @Override
    public Unsubscriber subscribe(T t, Observer<ChangeEvent> observer) {
        t.addObserver(getKey(), observer);
        // The node is ignored; unsubscribing removes the same observer from the same source and
        // key.
        return (node) -> {
            t.removeObserver(getKey(), observer);
        };
    }
}
