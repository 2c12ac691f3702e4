/*
 * Keeps a running double total of a per-item value, adjusting it for each add, remove or property
 * change instead of summing again. A removal subtracts the item's value. A property change
 * subtracts the value before the change and adds the new one after it. Because the total is
 * updated step by step and never recomputed, floating-point rounding can build up over many
 * changes.
 */
package com.cylania.boule.computed.array;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.computed.ArrayComputer;
import com.cylania.boule.computed.Computer;

public class Sum<ItemType extends Bouleable> implements ArrayComputer<Double, Double, ItemType> {
	private static final Sum<Bouleable> INSTANCE = new Sum<Bouleable>();
	@SuppressWarnings("unchecked") // safe, since the computation functions don't touch ItemType, only properties of it
	public static <SourceArrayType extends BouleArray<ItemType>, ItemType extends Bouleable> Builder<Double, Double, ItemType, SourceArrayType> build(SourceArrayType source) {
		// The collection serves as both source and observed array, and the total starts at 0.0.
		return new Builder<Double, Double, ItemType, SourceArrayType>((Sum<ItemType>) INSTANCE)
				.source(source)
				.array(source)
				.initialValue(0.0);
	}
	protected Sum() {}
	@Override
	public Double removedItem(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ArrayEvent event,
			Double acc,
			Computer<Double, ItemType> itemComputer) {
		// The value subtracted must equal the one added earlier; otherwise the total drifts, for
		// example 5.0 added and 4.0 subtracted leaves 1.0 behind.
		Double itemValue = itemComputer.compute(item);
		return acc - itemValue;
	}

	@Override
	public Double addedItem(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ArrayEvent event,
			Double acc,
			Computer<Double, ItemType> itemComputer) {
		Double itemValue = itemComputer.compute(item);
		return acc + itemValue;
	}

	@Override
	public Double itemPropertyWillChange(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ChangeEvent event,
			Double acc,
			Computer<Double, ItemType> itemComputer) {
		// The item still holds its old value here; itemPropertyDidChange then adds the new one, so
		// 2.5 changing to 4.0 moves the total by +1.5.
		Double itemValue = itemComputer.compute(item);
		return acc - itemValue;
	}

	@Override
	public Double itemPropertyDidChange(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ChangeEvent event,
			Double acc,
			Computer<Double, ItemType> itemComputer) {
		Double itemValue = itemComputer.compute(item);
		return acc + itemValue;
	}
}
