package com.cylania.boule.util;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Follows one {@link BouleArray} and reports its splices to a {@link Callback} as lists of
 * removed and added items: removedItems runs before the change, while the array still holds the
 * removed items, and addedItems after it. The end index given to the callback is exclusive.
 *
 * @param <T> The type of the items in the array.
 */
public class BouleArrayObserver<T> implements TearDownable {

    public interface Callback<T> {

        void removedItems(List<T> items, int startIndex, int endIndex);

        void addedItems(List<T> items, int startIndex, int endIndex);

        /**
         * setAt is true when the splice replaces one item in place (one removed, one added at the
         * same index).
         */
        default void removedItems(List<T> items, int startIndex, int endIndex, boolean setAt) {
            removedItems(items, startIndex, endIndex);
        }

        default void addedItems(List<T> items, int startIndex, int endIndex, boolean setAt) {
            addedItems(items, startIndex, endIndex);
        }
    }

    private final Callback<T> callback;
    private BouleArray<T> source;
    private final Observer<ArrayEvent> beforeObserver = new Observer<ArrayEvent>() {
        @Override
        public void observe(ArrayEvent event) {
            if (!event.hasRemoved() || null == source)
                return;
            List<T> removed = new ArrayList<>(event.getRemoveCount());
            for (T item : event.toRemovedIterable(source))
                removed.add(item);
            int start = event.getStart();
            callback.removedItems(removed, start, start + removed.size(), isSetAt(event));
        }
    };

    private final Observer<ArrayEvent> afterObserver = new Observer<ArrayEvent>() {
        @Override
        public void observe(ArrayEvent event) {
            if (!event.hasAdded() || null == source)
                return;
            List<T> added = new ArrayList<>(event.getAddCount());
            for (T item : event.toAddedIterable(source))
                added.add(item);
            int start = event.getStart();
            callback.addedItems(added, start, start + added.size(), isSetAt(event));
        }
    };

    private static boolean isSetAt(ArrayEvent event) {
        return event.getRemoveCount() == 1 && event.getAddCount() == 1;
    }

    public BouleArrayObserver(Callback<T> callback) {
        this.callback = callback;
    }

    public Callback<T> getCallback() {
        return callback;
    }

    public BouleArray<T> getSource() {
        return source;
    }

    /**
     * Follows the given array (null to stop following) without reporting its current items.
     */
    public void setSource(BouleArray<T> source) {
        setSource(source, false);
    }

    /**
     * Follows the given array (null to stop following). With notify, the items of the previous
     * source are reported as removed and those of the new source as added.
     */
    public void setSource(BouleArray<T> source, boolean notify) {
        if (this.source == source)
            return;

        BouleArray<T> oldSource = this.source;
        if (null != oldSource) {
            removeObservers(oldSource);
            this.source = null;
            if (notify && !oldSource.isEmpty()) {
                List<T> removed = new ArrayList<>(oldSource);
                callback.removedItems(removed, 0, removed.size());
            }
        }

        this.source = source;
        if (null != source) {
            if (notify && !source.isEmpty()) {
                List<T> added = new ArrayList<>(source);
                callback.addedItems(added, 0, added.size());
            }
            addObservers(source);
        }
    }

    protected void addObservers(BouleArray<T> array) {
        array.addArrayBeforeObserver(beforeObserver);
        array.addArrayObserver(afterObserver);
    }

    protected void removeObservers(BouleArray<T> array) {
        array.removeArrayBeforeObserver(beforeObserver);
        array.removeArrayObserver(afterObserver);
    }

    @Override
    public void tearDown() {
        setSource(null);
    }

    /**
     * The items currently followed, or an empty list without a source.
     */
    public List<T> getItems() {
        return null == source ? Collections.<T>emptyList() : source;
    }
}
