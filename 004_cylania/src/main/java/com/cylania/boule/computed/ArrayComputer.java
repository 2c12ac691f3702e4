/*
 * Defines the four incremental steps that ArrayComputedProperty calls: fold an added or removed
 * item into the running result, and back out then re-add an item whose property changes. Each step
 * takes the previous result and returns the new one; getter reads the per-item value.
 */
package com.cylania.boule.computed;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;

public interface ArrayComputer<ReturnType, ItemReturnType, ItemType extends Bouleable> {

    public ReturnType removedItem(BouleArray<ItemType> array, ItemType value, int index, ArrayEvent event, ReturnType result, Computer<ItemReturnType, ItemType> getter);

    public ReturnType addedItem(BouleArray<ItemType> array, ItemType value, int index, ArrayEvent event, ReturnType result, Computer<ItemReturnType, ItemType> getter);

    public ReturnType itemPropertyWillChange(BouleArray<ItemType> array, ItemType item, int index, ChangeEvent event, ReturnType result, Computer<ItemReturnType, ItemType> getter);

    public ReturnType itemPropertyDidChange(BouleArray<ItemType> array, ItemType item, int index, ChangeEvent event, ReturnType result, Computer<ItemReturnType, ItemType> getter);
}
