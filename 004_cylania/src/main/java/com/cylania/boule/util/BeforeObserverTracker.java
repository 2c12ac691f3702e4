/*
 * Moves a single before-observer between sources for a fixed set of keys. Setting the same source
 * again does nothing. Setting another one first unregisters every key from the old source, then
 * registers every key on the new one. tearDown is setSource(null).
 */
package com.cylania.boule.util;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;

/**
 * Keeps one before-observer registered for the given keys on whichever source is current, moving
 * it when the source changes.
 *
 * @param <S> The type of the source.
 */
public class BeforeObserverTracker<S extends Bouleable> implements TearDownable {

    private final Observer<ChangeEvent> observer;
    private final Key[] keys;
    private S source;

    public BeforeObserverTracker(Observer<ChangeEvent> observer, Key... keys) {
        this.observer = observer;
        this.keys = keys;
    }

    public S getSource() {
        return source;
    }

    public void setSource(S source) {
        if (this.source == source)
            return;
        if (null != this.source) {
            // Every key is removed from the old source before the switch, so the observer is never
            // left registered on a source that is no longer current.
            for (Key key : keys)
                this.source.removeBeforeObserver(key, observer);
        }
        this.source = source;
        if (null != source) {
            // The same observer instance is registered per key, so it receives events for all keys
            // and can tell them apart by the event's key.
            for (Key key : keys)
                source.addBeforeObserver(key, observer);
        }
    }

    @Override
    public void tearDown() {
        setSource(null);
    }
}
