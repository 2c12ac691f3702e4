/*
 * Keeps a target BouleArray filled with the items of a primary and a secondary source array.
 * Primary items are placed at the front and secondary items are appended behind them, and an item
 * held by both sources counts as primary. Observers on each source mirror its changes. Removals
 * are handled before the source changes, while the items can still be read from it, and additions
 * are handled after. Removing an item from one source leaves it in the target while the other
 * source still holds it.
 */
package com.cylania.util;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;

public class BouleArrayMergeAdapter<T> implements TearDownable {
    private final BouleArray<T> target;
    private BouleArray<T> primarySource;
    private BouleArray<T> secondarySource;

    /**
     * One observer pair per source is kept in fields, so the same instances can be detached when
     * that source is replaced.
     */
    private final Observer<ArrayEvent> beforePrimaryObserver;
    private final Observer<ArrayEvent> afterPrimaryObserver;
    private final Observer<ArrayEvent> beforeSecondaryObserver;
    private final Observer<ArrayEvent> afterSecondaryObserver;

    public BouleArrayMergeAdapter(BouleArray<T> target) {
        this.target = target;

        this.beforePrimaryObserver = new Observer<ArrayEvent>() {
            @Override
            public void observe(ArrayEvent event) {
                beforePrimaryChange(event);
            }
        };

        this.afterPrimaryObserver = new Observer<ArrayEvent>() {
            @Override
            public void observe(ArrayEvent event) {
                afterPrimaryChange(event);
            }
        };

        this.beforeSecondaryObserver = new Observer<ArrayEvent>() {
            @Override
            public void observe(ArrayEvent event) {
                beforeSecondaryChange(event);
            }
        };

        this.afterSecondaryObserver = new Observer<ArrayEvent>() {
            @Override
            public void observe(ArrayEvent event) {
                afterSecondaryChange(event);
            }
        };
    }

    public BouleArray<T> getPrimarySource() {
        return primarySource;
    }

    public BouleArray<T> getSecondarySource() {
        return secondarySource;
    }

    public void setPrimarySource(BouleArray<T> primarySource) {
        // The old source is detached first so its later changes no longer reach the target, then
        // its items are dropped; an item the secondary still holds stays.
        if (null != this.primarySource) {
            this.primarySource.removeArrayBeforeObserver(beforePrimaryObserver);
            this.primarySource.removeArrayObserver(afterPrimaryObserver);

            for (T object : this.primarySource) {
                removePrimary(object);
            }
        }

        this.primarySource = primarySource;

        if (null != primarySource) {
            primarySource.addArrayBeforeObserver(beforePrimaryObserver);
            primarySource.addArrayObserver(afterPrimaryObserver);

            // The new source's current items are added in one call; later additions arrive through
            // addPrimary.
            this.target.addAll(primarySource);
        }

        this.primarySource = primarySource;
    }

    public void setSecondarySource(BouleArray<T> secondarySource) {
        if (null != this.secondarySource) {
            this.secondarySource.removeArrayBeforeObserver(beforeSecondaryObserver);
            this.secondarySource.removeArrayObserver(afterSecondaryObserver);

            for (T object : this.secondarySource) {
                removeSecondary(object);
            }
        }

        this.secondarySource = secondarySource;

        if (null != secondarySource) {
            secondarySource.addArrayBeforeObserver(beforeSecondaryObserver);
            secondarySource.addArrayObserver(afterSecondaryObserver);

            // Each initial item goes through addSecondary, so items already present through the
            // primary are not added a second time.
            for (T object : secondarySource) {
                addSecondary(object);
            }
        }
    }

    private void beforePrimaryChange(ArrayEvent event) {
        for (T object : event.<T>toRemovedIterable(this.primarySource)) {
            removePrimary(object);
        }
    }

    private void removePrimary(T object) {
        // With no secondary, no other source can claim the item, so it is removed.
        if (null == this.secondarySource || !this.secondarySource.contains(object)) {
            target.remove(object);
        }
    }

    private void afterPrimaryChange(ArrayEvent event) {
        for (T object : event.<T>toAddedIterable(this.primarySource)) {
            addPrimary(object);
        }
    }

    private void addPrimary(T object) {
        // An item the secondary already put in the target is removed and reinserted at index 0,
        // which moves it to the primary's place. Example: target [x, y] with y from the secondary;
        // when the primary gains y, the target becomes [y, x].
        if (null != this.secondarySource && this.secondarySource.contains(object)) {
            target.remove(object);
        }

        target.add(0, object);
    }

    private void beforeSecondaryChange(ArrayEvent event) {
        for (T object : event.<T>toRemovedIterable(this.secondarySource)) {
            removeSecondary(object);
        }
    }

    private void removeSecondary(T object) {
        if (null == this.primarySource || !this.primarySource.contains(object)) {
            target.remove(object);
        }
    }

    private void afterSecondaryChange(ArrayEvent event) {
        for (T object : event.<T>toAddedIterable(this.secondarySource)) {
            addSecondary(object);
        }
    }

    private void addSecondary(T status) {
        // Secondary items are appended at the end and are skipped when the primary already holds
        // them.
        if (null == this.primarySource || !this.primarySource.contains(status)) {
            target.add(status);
        }
    }

    @Override
    public void tearDown() {
        setSecondarySource(null);
        setPrimarySource(null);
    }
}
