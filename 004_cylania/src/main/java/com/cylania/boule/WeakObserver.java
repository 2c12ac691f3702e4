/*
 * Wraps an observer in a WeakReference, so registering it does not keep it alive. observe forwards
 * events only while the referent exists, and Observers drops a wrapper whose referent is gone.
 */
package com.cylania.boule;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class WeakObserver<T extends Event> implements Observer<T> {

    protected final WeakReference<Observer<T>> weakReference;

    public WeakObserver(Observer<T> observer) {
        this.weakReference = new WeakReference<>(Objects.requireNonNull(observer));
    }

    public boolean isReferenceValid() {
        return getReference() != null;
    }

    public Observer<T> getReference() {
        return weakReference.get();
    }

    @Override
    public void observe(T event) {
        Observer<T> reference = getReference();
        if (null != reference)
            reference.observe(event);
    }
}
