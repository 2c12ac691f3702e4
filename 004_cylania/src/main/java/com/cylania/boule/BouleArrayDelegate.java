package com.cylania.boule;

import com.google.j2objc.annotations.Weak;

/**
 * Holds the array-event observers for one BouleArray. The source reference is weak to avoid a
 * cycle with the array that owns this delegate.
 */
public class BouleArrayDelegate<T> {
    
    private final Eventer<ArrayEvent> arrayEventer = new Eventer<>();

    @Weak private final BouleArray<T> source;

    public BouleArrayDelegate(BouleArray<T> source) {
        this.source = source;
    }

    public void addArrayBeforeObserver(Observer<ArrayEvent> observer) {
        arrayEventer.addBeforeObserver(ArrayEvent.KEY, observer);
    }

    public void removeArrayBeforeObserver(Observer<ArrayEvent> observer) {
        arrayEventer.removeBeforeObserver(ArrayEvent.KEY, observer);
    }

    public void addArrayObserver(Observer<ArrayEvent> observer) {
        arrayEventer.addObserver(ArrayEvent.KEY, observer);
    }

    public void removeArrayObserver(Observer<ArrayEvent> observer) {
        arrayEventer.removeObserver(ArrayEvent.KEY, observer);
    }

    /**
     * Before-observers are notified here, so call this before mutating the array and keep the
     * event for trigger.
     */
    public ArrayEvent willTriggerArrayEvent(int start, int removed, int added) {
        ArrayEvent event = new ArrayEvent(source, start, removed, added);
        arrayEventer.willTrigger(event);
        return event;
    }

    public void trigger(ArrayEvent event) {
        arrayEventer.trigger(event);
    }

}
