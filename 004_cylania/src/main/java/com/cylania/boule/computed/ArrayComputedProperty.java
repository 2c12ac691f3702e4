/*
 * Keeps an incrementally updated value derived from every item of a BouleArray and publishes it as
 * a property of the source object. The constructor attaches array-level before and after
 * observers, and for each item a before and an after observer on itemProperty, then folds every
 * item through the ArrayComputer. Each change runs in two phases: the before hook stores an
 * intermediate value in tempResult, and the after hook finishes from tempResult and hands the
 * outcome to set. set fires willTrigger and trigger on the source only when the value differs.
 * tearDown detaches all observers.
 */
package com.cylania.boule.computed;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.util.ObjectUtil;
import com.google.j2objc.annotations.Weak;

import java.util.ArrayList;
import java.util.List;

/**
* A derived property depending on data in an array. It will be recalculated whenever an item in the array changes.
*
*/
public class ArrayComputedProperty<ReturnType, ItemReturnType, ItemType extends Bouleable, SourceType extends Bouleable> implements TearDownable {

    @Weak private final SourceType source;
    @Weak private final BouleArray<ItemType> array;
    private final ArrayComputer<ReturnType, ItemReturnType, ItemType> computer;
    private final Computer<ItemReturnType, ItemType> itemPropertyAccessor;
    private final Key property;
    private final Key itemProperty;

    /**
     * These lists are parallel to the array: entry i holds the observers attached to array.get(i),
     * so removal and teardown can detach the exact instances that were added.
     */
    private final List<Observer<ChangeEvent>> itemBeforeObservers;
    private final List<Observer<ChangeEvent>> itemAfterObservers;
    private final Observer<ArrayEvent> innerArrayBeforeObserver;
    private final Observer<ArrayEvent> innerArrayObserver;

    /**
     * result is the published value; tempResult carries the partial value from a before phase to
     * the matching after phase.
     */
    private ReturnType result;
    private ReturnType tempResult;

    /**
     * Only a null computer raises IllegalArgumentException; a null array or source fails with
     * NullPointerException when first dereferenced below.
     */
    public ArrayComputedProperty(SourceType source, Key property, ReturnType result, ArrayComputer<ReturnType, ItemReturnType, ItemType> computer, BouleArray<ItemType> array, Key itemProperty, Computer<ItemReturnType, ItemType> itemPropertyAccessor) {
        if (null == computer) {
            throw new IllegalArgumentException("ArrayComputer is null");
        }

        this.source = source;
        this.property = property;
        this.computer = computer;
        this.itemPropertyAccessor = itemPropertyAccessor;
        this.result = result;

        this.itemProperty = itemProperty;
        this.array = array;
        this.itemBeforeObservers = new ArrayList<Observer<ChangeEvent>>(array.size());
        this.itemAfterObservers = new ArrayList<Observer<ChangeEvent>>(array.size());

        // Registering here lets the source call tearDown later to undo every observer attached
        // below.
        source.registerForTearDown(this);

        this.innerArrayBeforeObserver = this.array.addArrayBeforeObserver(new InnerArrayBeforeObserver());
        this.innerArrayObserver = this.array.addArrayObserver(new InnerArrayObserver());

        // Runs last because it fills the observer lists, which must already exist, and folds the
        // current items starting from the passed-in result.
        calcInitialValue();
    }

    /**
     * Walks the current array by index, relying on both observer lists matching it position for
     * position, then empties the lists and removes the two array observers.
     */
    public void tearDown() {
        ItemType item;
        Observer<ChangeEvent> itemBeforeObserver;
        Observer<ChangeEvent> itemAfterObserver;
        for (int i = 0; i < array.size(); i++) {
            item = array.get(i);
            itemBeforeObserver = itemBeforeObservers.get(i);
            itemAfterObserver = itemAfterObservers.get(i);

            item.removeBeforeObserver(itemProperty, itemBeforeObserver);
            item.removeObserver(itemProperty, itemAfterObserver);
        }
        itemBeforeObservers.clear();
        itemAfterObservers.clear();
        array.removeArrayBeforeObserver(innerArrayBeforeObserver);
        array.removeArrayObserver(innerArrayObserver);
    }

    /**
     * Treats the whole current array as one insertion, building one ArrayEvent from this object,
     * 0, 0 and the array size. It chains addedItem over the items in order; for three items and a
     * starting result r this gives addedItem(item2, addedItem(item1, addedItem(item0, r))). result
     * is assigned directly, so no change event fires.
     */
    protected void calcInitialValue() {
        ReturnType newResult = result;
        ArrayEvent event = new ArrayEvent(this, 0, 0, array.size());
        ItemType item;
        Observer<ChangeEvent> itemBeforeObserver;
        Observer<ChangeEvent> itemAfterObserver;

        for (int i = 0; i < array.size(); i++) {
            item = array.get(i);

            itemBeforeObserver = new ItemBeforeObserver(i);
            itemBeforeObservers.add(i, itemBeforeObserver);
            itemAfterObserver = new ItemAfterObserver(i);
            itemAfterObservers.add(i, itemAfterObserver);

            item.addBeforeObserver(this.itemProperty, itemBeforeObserver);
            item.addObserver(this.itemProperty, itemAfterObserver);
            newResult = computer.addedItem(array, item, i, event, newResult, itemPropertyAccessor);
        }
        result = newResult;
    }

    public ReturnType get() {
        return result;
    }

    /**
     * Returns at once when ObjectUtil.isEqual reports the values equal. Otherwise the
     * before-notification is built while result still holds the old value, then result is
     * replaced, then that same event is triggered, so observers see the old and new values in
     * order.
     */
    public void set(ReturnType newResult) {
        if (ObjectUtil.isEqual(newResult, result)) {
            return;
        }

        ChangeEvent event = source.willTrigger(property, this.result, newResult);

        this.result = newResult;

        source.trigger(event);
    }

    /**
     * Before phase of an array mutation, while the removed items are still in place. With nothing
     * removed it copies result into tempResult so arrayDidChange starts from the current value.
     * Otherwise it detaches each item's observers from start to start+removeCount and folds the
     * item out with removedItem, passing start as the index each time. For example, start 2 and
     * removeCount 3 visits items 2, 3 and 4.
     */
    public void arrayWillChange(BouleArray<ItemType> source, ArrayEvent event) {
        int removeCount = event.getRemoveCount();
        if (0 == removeCount) {
            tempResult = this.result;
            return;
        }
        int start = event.getStart();
        int end = start + removeCount;
        ItemType item;
        ReturnType newResult = this.result;
        Observer<ChangeEvent> itemBeforeObserver;
        Observer<ChangeEvent> itemAfterObserver;
        for (int i = start; i < end; i++) {
            item = source.get(i);
            itemBeforeObserver = itemBeforeObservers.get(i);
            itemAfterObserver = itemAfterObservers.get(i);
            item.removeBeforeObserver(itemProperty, itemBeforeObserver);
            item.removeObserver(itemProperty, itemAfterObserver);
            newResult = computer.removedItem(source, item, start, event, newResult, itemPropertyAccessor);
        }
        // Dropping these entries keeps the lists aligned with the array once the removal takes
        // effect.
        itemBeforeObservers.subList(start, end).clear();
        itemAfterObservers.subList(start, end).clear();

        tempResult = newResult;
    }
    /**
     * After phase, once the array holds its new contents. It starts from tempResult, attaches
     * observers to each inserted item from start to start+addCount, folds each item in with
     * addedItem, and publishes through set. With no additions, the before-phase value is published
     * as is.
     */
    public void arrayDidChange(BouleArray<ItemType> source, ArrayEvent event) {
        int addCount = event.getAddCount();
        if (0 == addCount) {
            set(this.tempResult);
            return;
        }
        int start = event.getStart();
        int end = start + addCount;
        ItemType item;
        Observer<ChangeEvent> itemBeforeObserver;
        Observer<ChangeEvent> itemAfterObserver;
        ReturnType newResult = tempResult;
        for (int i = start; i < end; i++) {
            item = source.get(i);
            itemBeforeObserver = new ItemBeforeObserver(i);
            // Inserting at i rather than appending shifts later entries right, so list positions
            // follow an insertion in the middle of the array.
            itemBeforeObservers.add(i, itemBeforeObserver);
            itemAfterObserver = new ItemAfterObserver(i);
            itemAfterObservers.add(i, itemAfterObserver);

            item.addBeforeObserver(itemProperty, itemBeforeObserver);
            item.addObserver(itemProperty, itemAfterObserver);
            newResult = computer.addedItem(source, item, i, event, newResult, itemPropertyAccessor);
        }

        set(newResult);
    }

    /**
     * Attached to one item. Before that item's itemProperty changes, it asks the computer to back
     * out the old contribution and stores the partial value in tempResult. Its index is fixed when
     * it is created.
     */
    public class ItemBeforeObserver implements Observer<ChangeEvent> {
        final int itemIndex;
        public ItemBeforeObserver(int itemIndex) {
            this.itemIndex = itemIndex;
        }

        public void observe(ChangeEvent event) {
            // An unchecked cast: the event source is the item this observer was added to.
            ItemType item = (ItemType)event.getSource();
            tempResult = computer.itemPropertyWillChange(array, item, this.itemIndex, event, result, itemPropertyAccessor);
        }
    }

    public class ItemAfterObserver implements Observer<ChangeEvent> {
        final int itemIndex;
        public ItemAfterObserver(int itemIndex) {
            this.itemIndex = itemIndex;
        }

        public void observe(ChangeEvent event) {
            ItemType item = (ItemType)event.getSource();
            // Finishes from tempResult, so it relies on the matching before observer having run
            // for the same change.
            ReturnType newResult = computer.itemPropertyDidChange(array, item, this.itemIndex, event, tempResult, itemPropertyAccessor);
            set(newResult);
        }
    }

    /**
     * Forwards array notifications to the two public phase methods, passing the observed array.
     */
    private class InnerArrayBeforeObserver implements Observer<ArrayEvent> {
        public void observe(ArrayEvent event) {
            arrayWillChange(array, event);
        }
    }
    private class InnerArrayObserver implements Observer<ArrayEvent> {
        public void observe(ArrayEvent event) {
            arrayDidChange(array, event);
        }
    }

}
