/*
 * Keeps a filtered copy of a source array and rebuilds it from scratch on every change. Each
 * source event, setFilter or refilter walks the whole source, keeps the items the predicate
 * accepts in source order, and replaces the content only when the result differs. A null source
 * gives an empty content. A null filter accepts every item.
 */
package com.cylania.boule.util;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * Holds the items of the source array that the filter accepts, in source order.
 *
 * @param <T> The type of the items.
 */
public class FilteringBouleArrayAdapter<T> extends BaseBouleArrayAdapter<T> {

    private Predicate<? super T> filter;

    public FilteringBouleArrayAdapter(Predicate<? super T> filter) {
        this.filter = filter;
    }

    public FilteringBouleArrayAdapter(BouleArray<T> source, Predicate<? super T> filter) {
        // The filter is assigned before the source is attached, so any filtering that attaching
        // sets off already sees it.
        this.filter = filter;
        setSource(source);
    }

    public Predicate<? super T> getFilter() {
        return filter;
    }

    /**
     * Replaces the filter and filters the source again.
     */
    public void setFilter(Predicate<? super T> filter) {
        this.filter = filter;
        refilter();
    }

    /**
     * Filters the source again, for when the items changed in a way the filter looks at.
     */
    public void refilter() {
        // The event is never read; passing null just reuses the full rebuild that source changes
        // run.
        sourceChanged(null);
    }

    @Override
    protected void sourceChanged(ArrayEvent event) {
        BouleArray<T> source = getSource();
        List<T> accepted;
        if (null == source) {
            accepted = Collections.emptyList();
        } else {
            accepted = new ArrayList<>(source.size());
            for (T item : source) {
                // A null filter lets every item through, so the content then mirrors the source.
                if (null == filter || filter.test(item))
                    accepted.add(item);
            }
        }
        // The comparison avoids events when nothing changed: with source [1, 2, 3] and an
        // even-number filter the result is [2], and if the content already is [2], setAll is
        // skipped.
        if (!accepted.equals(getContent()))
            setAll(accepted);
    }
}
