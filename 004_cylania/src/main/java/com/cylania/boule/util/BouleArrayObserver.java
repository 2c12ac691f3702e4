/*
 * Turns a BouleArray's splice events into lists for a Callback. A before-observer copies the items
 * about to be removed while the array still holds them, parking them per event. The matching
 * after-observer takes that copy, reports it, and then reads the added items from the updated
 * array. setSource swaps both observers and drops parked removals. It can report the old and new
 * contents as a whole.
 */
package com.cylania.boule.util;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Follows one {@link BouleArray} and reports its splices to a {@link Callback} as lists of
 * removed and added items. The removed items are read before the change; both callbacks run after
 * it, removedItems first. The end index given to the callback is exclusive.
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
    /**
     * Items read by the before-observer, per event, until its after-event arrives.
     */
    private final Map<ArrayEvent, List<T>> pendingRemovals = new LinkedHashMap<>();

    private final Observer<ArrayEvent> beforeObserver = new Observer<ArrayEvent>() {
        @Override
        public void observe(ArrayEvent event) {
            // Only splices with removals are captured. After the change, those items are gone from
            // the array and cannot be read.
            if (!event.hasRemoved() || null == source)
                return;
            List<T> removed = new ArrayList<>(event.getRemoveCount());
            for (T item : event.toRemovedIterable(source))
                removed.add(item);
            // Parked until the matching after-event. The LinkedHashMap keeps insertion order, so
            // index matching finds the oldest pending removal first.
            pendingRemovals.put(event, removed);
        }
    };

    private final Observer<ArrayEvent> afterObserver = new Observer<ArrayEvent>() {
        @Override
        public void observe(ArrayEvent event) {
            // Events that arrive after the source was cleared are ignored.
            if (null == source)
                return;
            int start = event.getStart();
            // For example, a before-event removing [a, b] at index 2 leads to removedItems([a, b],
            // 2, 4, false) here.
            List<T> removed = takeRemoved(event);
            if (null != removed && !removed.isEmpty())
                callback.removedItems(removed, start, start + removed.size(), isSetAt(event, removed));
            if (event.hasAdded()) {
                // Read after the change, so toAddedIterable sees the new items at start through
                // start + addCount.
                List<T> added = new ArrayList<>(event.getAddCount());
                for (T item : event.toAddedIterable(source))
                    added.add(item);
                // setAt is decided from the same removed list, so both callbacks of a one-for-one
                // replacement get true.
                callback.addedItems(added, start, start + added.size(), isSetAt(event, removed));
            }
        }
    };

    /**
     * The items removed by this change. A replacement may be announced as a removal before and an
     * addition after, in two events at the same index; the removal is then matched by index.
     */
    private List<T> takeRemoved(ArrayEvent event) {
        // Exact match first, using the map's key equality on the event.
        List<T> removed = pendingRemovals.remove(event);
        if (null != removed)
            return removed;
        // Fallback when the removal and the addition come as two events. A removal parked at index
        // 3 is paired with an after-event starting at 3.
        Iterator<Map.Entry<ArrayEvent, List<T>>> iterator = pendingRemovals.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ArrayEvent, List<T>> entry = iterator.next();
            if (entry.getKey().getStart() == event.getStart()) {
                iterator.remove();
                return entry.getValue();
            }
        }
        return null;
    }

    private static boolean isSetAt(ArrayEvent event, List<?> removed) {
        // Only one removed item against one added item counts. Replacing two with two reports
        // false.
        return null != removed && 1 == removed.size() && 1 == event.getAddCount();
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
            // The source is cleared before notifying, so events during the callbacks are ignored.
            // Parked removals from the old array are dropped so they cannot be matched by index
            // against the new one.
            this.source = null;
            pendingRemovals.clear();
            // The whole old content is reported with the three-argument callback, as the range 0
            // to its size.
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
            // Observers are attached only after the initial additions are reported, so those items
            // are not reported twice.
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
        // Returns the followed array itself, so the list reflects its later changes.
        return null == source ? Collections.<T>emptyList() : source;
    }
}
