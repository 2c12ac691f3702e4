/*
 * Base for switchable item tests on a filtered collection. Subclasses implement isAcceptable and
 * reset, and call triggerChanged after changing any setting. setEnabled fires the specific enabled
 * change and then the general changed key, which is the key that addObserver and removeObserver
 * follow. getStateDescription defaults to null for subclasses to override.
 */
package com.cylania.filter;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;

/**
 * A switchable test on items of a filtered collection. A disabled filter is skipped. Every change
 * of its settings or of enabled fires {@link Property#changed}, so collections filter again.
 *
 * @param <T> The type of the items.
 */
public abstract class Filter<T> extends BouleObject {

    /**
     * enabled carries the old and new flag, while changed carries no values and only says that
     * filtering results may differ.
     */
    public enum Property implements Key {
        enabled,
        changed
    }

    /**
     * Starts false, so a new filter is disabled until it is switched on.
     */
    private boolean enabled;

    public abstract boolean isAcceptable(T item);

    /**
     * Puts the filter's settings back to their defaults.
     */
    public abstract void reset();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // Setting the same value fires nothing, so observers never see a change that is not one.
        if (this.enabled == enabled)
            return;
        boolean old = this.enabled;
        // willTrigger comes before the field is assigned and trigger after it, so observers of
        // each phase see the matching state.
        willTrigger(Property.enabled, old, enabled);
        this.enabled = enabled;
        trigger(Property.enabled, old, enabled);
        triggerChanged();
    }

    /**
     * Observes {@link Property#changed}.
     */
    public Observer<ChangeEvent> addObserver(Observer<ChangeEvent> observer) {
        // Returns what the base registration returns; that value is passed to removeObserver
        // later.
        return addObserver(Property.changed, observer);
    }

    public void removeObserver(Observer<ChangeEvent> observer) {
        removeObserver(Property.changed, observer);
    }

    /**
     * What the filter's settings hold back, in words for the user (e.g. a watchlist's filter
     * summary); null while they are the ones that hold nothing back.
     */
    public String getStateDescription() {
        // The base reports null; subclasses with settings override this method.
        return null;
    }

    /**
     * Fired with null old and new values, so observers must not read values from the event.
     */
    protected void triggerChanged() {
        trigger(Property.changed, null, null);
    }
}
