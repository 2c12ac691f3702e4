/*
 * Keeps a filtered, sorted copy of a source BouleArray in itself and rebuilds it wholesale on any
 * change that could alter the result. Triggers are source items added or removed, filters added,
 * removed or reporting a change, a new source, sorter, direction or enabled flag, and a filter
 * reset. Every such path funnels into invalidateCollection, which subclasses override to debounce
 * or defer the rebuild. An item survives only if each enabled filter accepts it, and enabled
 * filters' state descriptions are published under the filterStateDescriptions key.
 */
package com.cylania.filter;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.model.SortDirection;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FilterCollection<T> extends ArrayProxy<T> {

    /**
     * Change keys: the descriptions of the enabled filters' states, and whether filtering is on.
     */
    public enum Property implements Key {
        filterStateDescriptions,
        enabled
    }

    /**
     * While false every source item passes, as if no filter were enabled.
     */
    private boolean enabled = true;

    /**
     * filtersArrayObserver watches this array, so each added filter's changes reach
     * filterChangedObserver and removed filters stop doing so.
     */
    private final BouleArray<Filter<T>> filters = new ArrayProxy<>();

    private BouleArray<T> source;

    private Comparator<T> sorter;

    /**
     * Reads sorter at compare time, so it follows setSorter; it is used only while sorter is
     * non-null.
     */
    private final Comparator<T> reverseSorter = new Comparator<T>() {
        @Override
        public int compare(final T o1, final T o2) {
            return sorter.compare(o2, o1);
        }
    };
    private SortDirection sortDirection = SortDirection.ASC;

    /**
     * Empty batches are ignored; any real addition or removal rebuilds the whole view.
     */
    private final BouleArrayObserver<T> sourceArrayObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<T>() {
        @Override
        public void removedItems(List<T> items, int startIndex, int endIndex) {
            if(items.isEmpty()) { return; }
            FilterCollection.this.invalidateCollection();
        }

        @Override
        public void addedItems(List<T> items, int startIndex, int endIndex) {
            if(items.isEmpty()) { return; }
            FilterCollection.this.invalidateCollection();
        }
    });

    private final Observer<ChangeEvent> filterChangedObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent obj) {
            filterStateChanged();
        }
    };

    private final BouleArrayObserver<Filter<T>> filtersArrayObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<Filter<T>>() {

        @Override
        public void removedItems(List<Filter<T>> items, int startIndex, int endIndex) {
            if(items.isEmpty()) { return; }

            for(Filter<T> filter : items) {
                filter.removeObserver(Filter.Property.changed, filterChangedObserver);
            }
            FilterCollection.this.invalidateCollection();
        }

        @Override
        public void addedItems(List<Filter<T>> items, int startIndex, int endIndex) {
            if(items.isEmpty()) { return; }

            for(Filter<T> filter : items) {
                filter.addObserver(Filter.Property.changed, filterChangedObserver);
            }

            FilterCollection.this.invalidateCollection();
        }
    });

    public FilterCollection() {
        this(10);
    }

    public FilterCollection(int size) {
        super(size);
        this.filtersArrayObserver.setSource(filters);
    }

    protected void filterStateChanged() {
        invalidateCollection();
        // Fired after the rebuild, with null as the old value.
        trigger(new ChangeEvent(this, Property.filterStateDescriptions, null, getFilterStateDescriptions()));
    }

    /**
     * Filters into a copy in source order, sorts the copy, then replaces this array's contents; a
     * null source leaves it empty. With source [a, b, c], b rejected and DESC without a sorter,
     * the result is [c, a].
     */
    protected void invalidateCollection() {
        if(null == source) {
            clear();
            return;
        }
        final List<T> copy = new ArrayList<>(source.size());
        for(T item : source) {
            boolean acceptable = isAcceptable(item);
            if(acceptable) {
                copy.add(item);
            }
        }
        sortCollection(copy);
        clear();
        addAll(copy);
    }

    /**
     * Collections.sort is stable, so items the comparator ties keep their source order in either
     * direction.
     */
    protected void sortCollection(List<T> copy) {
        if(null == sorter) {
            // Without a sorter, descending just reverses the source order
            if(SortDirection.DESC == sortDirection) {
                Collections.reverse(copy);
            }
            return;
        }
        Comparator<T> comparator = sorter;
        if(SortDirection.DESC == sortDirection) {
            comparator = reverseSorter;
        }
        Collections.sort(copy, comparator);
    }

    /**
     * Disabled filters are skipped and the first rejection ends the loop; with no enabled filters
     * every item passes.
     */
    public boolean isAcceptable(T item) {
        if (!enabled) {
            return true;
        }
        for(Filter<T> filter : filters) {
            if(filter.isEnabled()) {
                boolean acceptable = filter.isAcceptable(item);
                if(!acceptable) {
                    return false;
                }
            }
        }
        return true;
    }

    public BouleArray<T> getSource() {
        return source;
    }

    public void setSource(BouleArray<T> source) {
        // The observer moves to the new source before the rebuild; a null source empties the view.
        this.sourceArrayObserver.setSource(source);
        this.source = source;
        invalidateCollection();
    }

    public Comparator<T> getSorter() {
        return sorter;
    }

    public void setSorter(Comparator<T> sorter) {
        this.sorter = sorter;
        invalidateCollection();
    }

    public SortDirection getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(SortDirection sortDirection) {
        if(null == sortDirection) {
            throw new IllegalArgumentException("sortDirection cannot be null");
        }
        this.sortDirection = sortDirection;
        invalidateCollection();
    }

    /** Use this method to add filters. */
    public BouleArray<Filter<T>> getFilters() {
        return filters;
    }

    /**
     * Resets each filter's state, then rebuilds once; no descriptions event is fired here.
     */
    public void resetFilterStates() {
        for(Filter<T> filter : filters) {
            filter.reset();
        }
        invalidateCollection();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Turns filtering on or off; off lets every source item through while the filters keep their
     * states.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        // The event is built from the old and new values before the field changes and fires after
        // the rebuild, followed by the descriptions, which are empty while filtering is off.
        ChangeEvent event = willTrigger(Property.enabled, this.enabled, enabled);
        this.enabled = enabled;
        invalidateCollection();
        trigger(event);
        trigger(new ChangeEvent(this, Property.filterStateDescriptions, null, getFilterStateDescriptions()));
    }

    /**
     * One description per enabled filter that holds items back (its state description), e.g. for
     * a summary of what is filtered; empty while filtering is off.
     */
    public List<String> getFilterStateDescriptions() {
        final List<String> descriptions = new ArrayList<>();
        if (!enabled) {
            return descriptions;
        }
        for (Filter<T> filter : filters) {
            if (filter.isEnabled()) {
                final String description = filter.getStateDescription();
                // Null or empty descriptions are skipped, so a filter at its defaults, such as
                // IvRankFilter returning null, adds nothing.
                if (null != description && !description.isEmpty()) {
                    descriptions.add(description);
                }
            }
        }
        return descriptions;
    }
}
