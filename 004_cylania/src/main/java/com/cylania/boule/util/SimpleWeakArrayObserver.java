/*
 * Registers a weak wrapper of the inherited observer instead of the observer itself. Both hooks
 * pass the same wrapper, so removal matches what was added.
 */
package com.cylania.boule.util;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.WeakObserver;
import com.cylania.runloop.LoopRunnable;

/**
 * A {@link SimpleArrayObserver} that registers only a weak reference on the array, so the array
 * does not keep this observer (and its owner) alive.
 *
 * @param <T> The type of the items in the array.
 */
public class SimpleWeakArrayObserver<T> extends SimpleArrayObserver<T> {

    /**
     * The inherited observer field holds the strong reference, so the wrapper's target lives
     * exactly as long as this object does.
     */
    private final WeakObserver<ArrayEvent> weakObserver = new WeakObserver<>(observer);

    public SimpleWeakArrayObserver(LoopRunnable loopRunnable) {
        super(loopRunnable);
    }

    @Override
    protected void addObserver(BouleArray<T> array) {
        array.addArrayObserver(weakObserver);
    }

    @Override
    protected void removeObserver(BouleArray<T> array) {
        // The wrapper, not the inner observer, is removed, because the wrapper is the object that
        // was registered.
        array.removeArrayObserver(weakObserver);
    }
}
