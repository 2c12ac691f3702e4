/*
 * Keeps a running integer total of a per-item value while the array changes, without summing the
 * whole array again. Adding an item adds its value and removing it subtracts that value. A
 * property change subtracts the value in itemPropertyWillChange and adds the new one in
 * itemPropertyDidChange. For example, with a total of 10 and an item going from 3 to 5, the total
 * becomes 7 and then 12.
 */
package com.cylania.boule.computed.array;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.computed.ArrayComputer;
import com.cylania.boule.computed.Computer;

public class IntegerSum<ItemType extends Bouleable> implements ArrayComputer<Integer, Integer, ItemType> {
	/**
	 * The instance holds no state, so one object is shared and cast to whatever item type build
	 * needs.
	 */
	private static final IntegerSum<Bouleable> INSTANCE = new IntegerSum<Bouleable>();
	@SuppressWarnings("unchecked") // safe, because the computation functions don't touch ItemType, only the number property of it
	public static <ArrayType extends BouleArray<ItemType>, ItemType extends Bouleable> Builder<Integer, Integer, ItemType, ArrayType> build(ArrayType source) {
		// The collection serves as both source and observed array, and the total starts at 0.
		return new Builder<Integer, Integer, ItemType, ArrayType>((IntegerSum<ItemType>) INSTANCE)
				.source(source)
				.array(source)
				.initialValue(0);
	}
	protected IntegerSum() {}
	@Override
	public Integer removedItem(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ArrayEvent event,
			Integer acc,
			Computer<Integer, ItemType> itemComputer) {
		Integer itemValue = itemComputer.compute(item);
		// Java int arithmetic applies, so totals past Integer.MAX_VALUE wrap around.
		return acc - itemValue;
	}

	@Override
	public Integer addedItem(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ArrayEvent event,
			Integer acc,
			Computer<Integer, ItemType> itemComputer) {
		Integer itemValue = itemComputer.compute(item);
		return acc + itemValue;
	}

	@Override
	public Integer itemPropertyWillChange(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ChangeEvent event,
			Integer acc,
			Computer<Integer, ItemType> itemComputer) {
		// Here the item still holds its pre-change value, so subtracting it now and adding the new
		// value afterwards keeps the total exact.
		Integer itemValue = itemComputer.compute(item);
		return acc - itemValue;
	}

	@Override
	public Integer itemPropertyDidChange(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ChangeEvent event,
			Integer acc,
			Computer<Integer, ItemType> itemComputer) {
		Integer itemValue = itemComputer.compute(item);
		return acc + itemValue;
	}
}
