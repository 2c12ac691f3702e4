/*
 * Tracks a source array through an observer whose handling is left to sourceChanged in subclasses.
 * It also watches its own content so it can report the empty flag as a property change. setSource
 * moves the source observer and always asks for a full rebuild. tearDown detaches from the source
 * before the proxy's own teardown.
 */
package com.cylania.boule.util;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.util.ArrayProxy;

/**
 * A boule array whose content is derived from a source array. It reports a change of
 * {@link Property#empty} whenever it becomes empty or stops being empty.
 *
 * @param <T> The type of the items.
 */
public abstract class BaseBouleArrayAdapter<T> extends ArrayProxy<T> implements TearDownable {

    public enum Property implements Key {
        empty
    }

    /**
     * Starts true to match the array's empty state at construction, so the first added item
     * reports false and not a spurious change.
     */
    private boolean wasEmpty = true;
    private BouleArray<T> source;

    private final Observer<ArrayEvent> emptyTracker = new Observer<ArrayEvent>() {
        @Override
        public void observe(ArrayEvent event) {
            // Compared after each change to this array, so a splice that keeps it empty or
            // non-empty triggers nothing.
            boolean isEmpty = isEmpty();
            if (isEmpty != wasEmpty) {
                boolean old = wasEmpty;
                wasEmpty = isEmpty;
                trigger(Property.empty, old, isEmpty);
            }
        }
    };

    /**
     * Kept in a field so the same instance can be removed from the old source in setSource.
     */
    private final Observer<ArrayEvent> sourceObserver = new Observer<ArrayEvent>() {
        @Override
        public void observe(ArrayEvent event) {
            sourceChanged(event);
        }
    };

    protected BaseBouleArrayAdapter() {
        addArrayObserver(emptyTracker);
    }

    public BouleArray<T> getSource() {
        return source;
    }

    /**
     * The adapted items: this array itself.
     */
    public BouleArray<T> getResultArray() {
        return this;
    }

    /**
     * Follows the given array (null to stop following) and rebuilds the content from it.
     */
    public void setSource(BouleArray<T> source) {
        if (this.source == source)
            return;
        if (null != this.source)
            this.source.removeArrayObserver(sourceObserver);
        this.source = source;
        if (null != source)
            source.addArrayObserver(sourceObserver);
        // Called even when the new source is null, so subclasses can clear content that came from
        // the old source.
        sourceChanged(null);
    }

    /**
     * Brings the content in line with the source.
     *
     * @param event The source's change, or null when the whole source is new.
     */
    protected abstract void sourceChanged(ArrayEvent event);

    @Override
    public void tearDown() {
        // Detaches from the source first, so no source change reaches sourceChanged during or
        // after the proxy's teardown.
        setSource(null);
        super.tearDown();
    }
}
