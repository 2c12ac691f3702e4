package com.cylania.boule.computed.array;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.computed.ArrayComputer;
import com.cylania.boule.computed.Computer;

/**
 * Tracks the largest item value; a null accumulator means no value yet.
 */
public class Max<ReturnType extends Comparable<ReturnType>, ItemType extends Bouleable> implements ArrayComputer<ReturnType, ReturnType, ItemType> {
	@SuppressWarnings({"rawtypes", "unchecked"}) // safe, since the computation functions don't touch ItemType, only properties of it
	private static final Max<? extends Comparable<?>, Bouleable> INSTANCE = new Max();
	@SuppressWarnings("unchecked") // safe, since the computation functions don't touch ItemType, only properties of it
	public static <ReturnType extends Comparable<ReturnType>, SourceArrayType extends BouleArray<ItemType>, ItemType extends Bouleable> Builder<ReturnType, ReturnType, ItemType, SourceArrayType> build(SourceArrayType source, Class<ReturnType> returnClazz) {
		return new Builder<ReturnType, ReturnType, ItemType, SourceArrayType>((Max<ReturnType, ItemType>) INSTANCE)
				.source(source)
				.array(source);
	}
	protected Max() {}
	@Override
	public ReturnType removedItem(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ArrayEvent event,
			ReturnType acc,
			Computer<ReturnType, ItemType> itemComputer) {
		ReturnType itemValue = itemComputer.compute(item);
		if (acc == null) {
			// Uninitialized
			return null;
		}
		// Value comparison: an item whose value equals the max is treated as holding the max,
		// whatever its object identity.
		if (itemValue == null || acc.compareTo(itemValue) > 0) {
			// item value isn't current max
			return acc;
		}
		// The removed item held the max, so the rest of the array is rescanned, skipping that item
		// by identity; e.g. items 4, 9, 7 losing 9 yields 7.
		acc = null;
		for (ItemType remainingItem : source) {
			if (remainingItem == item) {
				continue;
			}
			itemValue = itemComputer.compute(remainingItem);
			acc = maxOf(acc, itemValue);
		}
		// Null when no other item remains or all remaining values are null.
		return acc;
	}

	@Override
	public ReturnType addedItem(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ArrayEvent event,
			ReturnType acc,
			Computer<ReturnType, ItemType> itemComputer) {
		ReturnType itemValue = itemComputer.compute(item);
		return maxOf(acc, itemValue);
	}

	@Override
	public ReturnType itemPropertyWillChange(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ChangeEvent event,
			ReturnType acc,
			Computer<ReturnType, ItemType> itemComputer) {
		ReturnType itemValue = itemComputer.compute(item);
		if (acc == null) {
			// Undefined
			return null;
		}
		// Same value test as on removal; the pre-change value is still present here.
		if (itemValue == null || acc.compareTo(itemValue) > 0) {
			// item value isn't current max
			return acc;
		}
		acc = null;
		for (ItemType remainingItem : source) {
			if (remainingItem == item) {
				continue;
			}
			itemValue = itemComputer.compute(remainingItem);
			acc = maxOf(acc, itemValue);
		}
		return acc;
	}

	@Override
	public ReturnType itemPropertyDidChange(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ChangeEvent event,
			ReturnType acc,
			Computer<ReturnType, ItemType> itemComputer) {
		ReturnType itemValue = itemComputer.compute(item);
		// The new value competes with the max left after the will-change step.
		return maxOf(itemValue, acc);
	}
	private ReturnType maxOf(ReturnType first, ReturnType second) {
		if (first == null) {
			return second;
		}
		if (second == null) {
			return first;
		}
		// Ties keep the first argument.
		return first.compareTo(second) >= 0 ? first : second;
	}
}
