/*
 * Holds the array observers for a BouleArray in one Eventer, all under ArrayEvent.KEY. A change is
 * announced in two steps. willTriggerArrayEvent builds the event with the array as its source and
 * notifies the before-observers. The caller then applies the change and passes the same event to
 * trigger, which notifies the after-observers.
 */
package com.cylania.boule;

import com.google.j2objc.annotations.Weak;

public class BouleArrayDelegate<T> {
    
    private final Eventer<ArrayEvent> arrayEventer = new Eventer<>();

    /**
     * Marked weak for j2objc-translated code.
     */
    @Weak private final BouleArray<T> source;

    public BouleArrayDelegate(BouleArray<T> source) {
        this.source = source;
    }

    public void addArrayBeforeObserver(Observer<? super ArrayEvent<T>> observer) {
        // The raw cast lets an observer of any supertype of ArrayEvent<T> be stored in an Eventer
        // typed on the raw ArrayEvent.
        arrayEventer.addBeforeObserver(ArrayEvent.KEY, (Observer) observer);
    }

    public void removeArrayBeforeObserver(Observer<? super ArrayEvent<T>> observer) {
        arrayEventer.removeBeforeObserver(ArrayEvent.KEY, (Observer) observer);
    }

    public void addArrayObserver(Observer<? super ArrayEvent<T>> observer) {
        arrayEventer.addObserver(ArrayEvent.KEY, (Observer) observer);
    }

    public void removeArrayObserver(Observer<? super ArrayEvent<T>> observer) {
        arrayEventer.removeObserver(ArrayEvent.KEY, (Observer) observer);
    }

    public ArrayEvent willTriggerArrayEvent(int start, int removed, int added) {
        ArrayEvent event = new ArrayEvent(source, start, removed, added);
        arrayEventer.willTrigger(event);
        return event;
    }

    public void trigger(ArrayEvent event) {
        arrayEventer.trigger(event);
    }

}
