/*
 * Maintains a value reduced over all items of a BouleArray. It is computed at construction and
 * afterwards recomputed only on the first get after an invalidation. One shared before-observer on
 * each item's itemProperty, together with the array before and after observers, clears the cached
 * flag and calls willTrigger on the source. get recomputes by folding reduce from initialResult
 * across every item, then triggers the source. The array observers also move the item observer on
 * and off items as they are inserted and removed.
 */
package com.cylania.boule.computed;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.google.j2objc.annotations.Weak;

/**
* A derived property depending on data in an array. It is invalidated whenever an item in the array changes
* and recalculated on the next access.
*
*/
public class LazyArrayComputedProperty<ReturnType, SourceType extends Bouleable, ItemType extends Bouleable> implements TearDownable {

    @Weak private final SourceType source;
    private final Key property;
    private final Reducer<ReturnType, ItemType> reducer;

    @Weak private final BouleArray<ItemType> array;
    private final Key itemProperty;
    /**
     * The seed of the fold, reused at every recalculation and also sent as the old value in change
     * notifications.
     */
    private final ReturnType initialResult;

    /**
     * One observer instance serves every item, so adding and removing use the same object.
     */
    private final ItemBeforeObserver itemBeforeObserver;
    private final Observer<ArrayEvent> arrayBeforeObserver;
    private final Observer<ArrayEvent> arrayAfterObserver;

    private boolean cached;
    private ReturnType result;

    /**
     * Unlike the builder, the constructor checks none of its arguments; a null source or array
     * fails when first dereferenced.
     */
    public LazyArrayComputedProperty(SourceType source, Key property, ReturnType initialResult, Reducer<ReturnType, ItemType> reducer, BouleArray<ItemType> array, Key itemProperty) {
        this.cached = false;
        this.source = source;
        this.property = property;
        this.reducer = reducer;
        this.initialResult = initialResult;
        this.result = initialResult;
        this.itemProperty = itemProperty;
        this.array = array;
        this.itemBeforeObserver = new ItemBeforeObserver();
        this.arrayBeforeObserver = new Observer<ArrayEvent>() {
            public void observe(ArrayEvent event) {
                LazyArrayComputedProperty.this.arrayWillChange(LazyArrayComputedProperty.this.array, event);
            }
        };
        this.arrayAfterObserver = new Observer<ArrayEvent>() {
            public void observe(ArrayEvent event) {
                LazyArrayComputedProperty.this.arrayDidChange(LazyArrayComputedProperty.this.array, event);
            }
        };

        source.registerForTearDown(this);

        addArrayObserver();
        addInitialItemObservers();
        // calcResult folds the items and sets cached to true, so the first get returns without
        // recomputing or triggering.
        calcResult();
    }

    /**
     * Removes the item observer from the items currently in the array; items removed earlier were
     * already detached in arrayWillChange.
     */
    public void tearDown() {
        array.removeArrayBeforeObserver(this.arrayBeforeObserver);
        array.removeArrayObserver(this.arrayAfterObserver);
        for (ItemType item : array) {
            item.removeBeforeObserver(itemProperty, this.itemBeforeObserver);
        }
    }

    protected void addArrayObserver() {
        array.addArrayBeforeObserver(this.arrayBeforeObserver);
        array.addArrayObserver(this.arrayAfterObserver);
    }

    protected void addInitialItemObservers() {
        for (ItemType item : array) {
            item.addBeforeObserver(this.itemProperty, this.itemBeforeObserver);
        }
    }

    /**
     * Folds left: starting from initialResult, reduce receives the running value, the item, its
     * index and the array. For example, with a summing reducer, seed 0 and items contributing 2
     * and 5, the value goes 0, then 2, then 7. It also adds the item observer to each item as it
     * goes.
     */
    protected void calcResult() {
        ReturnType newResult = this.initialResult;
        for (int i=0; i<array.size(); i++) {
            ItemType item = array.get(i);
            item.addBeforeObserver(this.itemProperty, this.itemBeforeObserver);
            newResult = reducer.reduce(newResult, item, i, array);
        }
        this.cached = true;
        this.result = newResult;
    }

    /**
     * Only the call that finds the cache invalid fires trigger, and it passes initialResult as the
     * old value rather than the previous result.
     */
    public ReturnType get() {
        if (this.cached) {
            return this.result;
        }

        calcResult();

        source.trigger(this.property, this.initialResult, this.result);

        return this.result;
    }

    /**
     * Runs while the removed items are still in place and only detaches the item observer from
     * indices start to start+removeCount; invalidation waits for the after phase.
     */
    public void arrayWillChange(BouleArray<ItemType> source, ArrayEvent event) {
        int removeCount = event.getRemoveCount();
        if (0 == removeCount) {
            return;
        }
        int start = event.getStart();
        int end = start + removeCount;
        ItemType item;
        for (int i = start; i < end; i++) {
            item = source.get(i);
            item.removeBeforeObserver(itemProperty, this.itemBeforeObserver);
        }
    }
    /**
     * Any removal or insertion announces a pending change and clears the cache, but nothing is
     * recomputed here. New items from start to start+addCount get the item observer; for example,
     * start 1 with 0 removed and 2 added invalidates the value and attaches to items 1 and 2.
     */
    public void arrayDidChange(BouleArray<ItemType> source, ArrayEvent event) {
        int addCount = event.getAddCount();
        if (event.getRemoveCount() > 0 || addCount > 0) {
            // The array parameter shadows the source field, so the owning object is named
            // explicitly.
            LazyArrayComputedProperty.this.source.willTrigger(this.property, this.initialResult, this.result);
            cached = false;
        }

        if (0 == addCount) {
            return;
        }

        int start = event.getStart();
        int end = start + addCount;
        ItemType item;
        for (int i = start; i < end; i++) {
            item = source.get(i);
            item.addBeforeObserver(itemProperty, this.itemBeforeObserver);
        }
    }

    /**
     * Before an item's itemProperty changes, it clears the cache and announces the property with
     * initialResult and the last computed result. Unlike arrayDidChange, it announces even when
     * the value is already invalid.
     */
    public class ItemBeforeObserver implements Observer<ChangeEvent> {
        public void observe(ChangeEvent event) {
            cached = false;
            source.willTrigger(property, initialResult, result);
        }
    }

    /**
     * itemClazz only fixes the item type parameter.
     */
    public static <R, S extends Bouleable, T extends Bouleable> Builder<R, S, T> build(R initialResult, S source, Class<T> itemClazz) {
        return new Builder<R, S, T>(initialResult, source);
    }

    public static class Builder<ReturnType, SourceType extends Bouleable, ItemType extends Bouleable> {
        SourceType source;
        ReturnType result;
        Key property;
        BouleArray<ItemType> array;
        Key itemProperty;

        public Builder(ReturnType result, SourceType source) {
            if (null == source) {
                throw new IllegalArgumentException("Source cannot be null");
            }
            this.result = result;
            this.source = source;
        }

        public Builder<ReturnType, SourceType, ItemType> array(BouleArray<ItemType> array) {
            if (null == array) {
                throw new IllegalArgumentException("BouleArray is null");
            }
            this.array = array;
            return this;
        }

        public Builder<ReturnType, SourceType, ItemType> property(Key property) {
            if (null == property) {
                throw new IllegalArgumentException("Property is null");
            }
            this.property = property;
            return this;
        }

        public Builder<ReturnType, SourceType, ItemType> itemProperty(Key itemProperty) {
            if (null == itemProperty) {
                throw new IllegalArgumentException("ItemProperty is null");
            }
            this.itemProperty = itemProperty;
            return this;
        }

        /**
         * Checks reducer, array and property; itemProperty is not checked, so it stays null if
         * itemProperty was never called.
         */
        public LazyArrayComputedProperty<ReturnType, SourceType, ItemType> reducer(Reducer<ReturnType, ItemType> reducer) {
            if (null == reducer) {
                throw new IllegalArgumentException("Computer is null");
            }
            if (null == this.array) {
                throw new IllegalStateException("BouleArray required");
            }
            if (null == this.property) {
                throw new IllegalStateException("Property required");
            }
            return new LazyArrayComputedProperty<ReturnType, SourceType, ItemType>(this.source, this.property, this.result, reducer, array, itemProperty);
        }
    }
}
