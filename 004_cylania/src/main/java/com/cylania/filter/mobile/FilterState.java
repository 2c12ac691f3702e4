/*
 * Base class for the mobile list screens. It owns a debounced filter collection over a source
 * array, plus an optional selected sorter. Every array event from that collection schedules a
 * debounce, which fires a single change event when it runs. Subclasses add their filters and
 * choose a source.
 */
package com.cylania.filter.mobile;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.filter.DebouncedFilterCollection;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.NullSafeComparator;
import com.cylania.util.AsyncTaskService;

import javax.inject.Inject;

public class FilterState <T> extends BouleObject {

    public static enum Property implements Key {
        selectedSort,
        change // low level change event
    }

    protected void triggerChange(){
        this.debounce.schedule();
    }

    private final AsyncTaskService asyncTaskService;
    protected final DebouncedFilterCollection<T> filterCollection;
    private DirectionalSorter selectedSort;

    private final Observer<ArrayEvent> filteredCollectionObserver = new Observer<ArrayEvent>() {
        @Override
        public void observe(ArrayEvent evt) {
            triggerChange();
        }
    };
    private final Debounce debounce;

    @Inject
    public FilterState(
        RunLoop runLoop,
        AsyncTaskService asyncTaskService
    ){
        this.asyncTaskService = asyncTaskService;
        // The collection has its own debounce of 33, and its array events feed the 250 debounce
        // created below, so a burst of updates yields one change event.
        filterCollection = new DebouncedFilterCollection<T>(runLoop, 33l);
        filterCollection.addArrayObserver(filteredCollectionObserver);

        debounce = this.asyncTaskService.createDebounce(250l, new Runnable() {
            @Override
            public void run() {
                trigger(new ChangeEvent(
                    this,
                    Property.change,
                    null,
                    null
                ));
            }
        });
    }

    public void setSource(BouleArray<T> source) {
        this.filterCollection.setSource(source);
    }

    public DirectionalSorter getSelectedSort() {
        return selectedSort;
    }

    public void setSelectedSort(DirectionalSorter selectedSort) {
        // The event is prepared before the field changes, so it carries the previous sorter as its
        // old value.
        final ChangeEvent evt = willTrigger(
            Property.selectedSort,
            this.selectedSort,
            selectedSort
        );

        // Picking the current sorter again flips its direction: changeSort starts DESC, and a
        // second pick makes it ASC. Picking another sorter resets that sorter to its default and
        // installs its comparator, wrapped null-safe.
        if (this.selectedSort == selectedSort){
            this.selectedSort.toggleSortDirection();
        } else {
            this.selectedSort = selectedSort;
            this.selectedSort.reset();
            this.filterCollection.setSorter(
                new NullSafeComparator<T>(this.selectedSort.getSorter())
            );
        }

        this.filterCollection.setSortDirection(this.selectedSort.getSortDirection());

        trigger(evt);
    }

    public BouleArray<T> getFiltered(){
        return this.filterCollection;
    }
}
