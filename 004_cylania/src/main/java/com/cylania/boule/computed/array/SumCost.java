/*
 * Keeps a running Cost total over the array, starting from Cost.ZERO. Additions go through
 * Cost.nullSafeAdjust. Removals and the pre-change step add the item's opposite with acc.adjust,
 * and skip items whose cost is null. A property change is handled as removing the old cost and
 * then adding the new one.
 */
package com.cylania.boule.computed.array;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.computed.ArrayComputer;
import com.cylania.boule.computed.Computer;
import com.cylania.trade.model.Cost;

public class SumCost<ItemType extends Bouleable> implements ArrayComputer<Cost, Cost, ItemType> {
	private static final SumCost<Bouleable> INSTANCE = new SumCost<Bouleable>();
	@SuppressWarnings("unchecked") // safe, since the computation functions don't touch ItemType, only properties of it
	public static <SourceArrayType extends BouleArray<ItemType>, ItemType extends Bouleable> Builder<Cost, Cost, ItemType, SourceArrayType> build(SourceArrayType source) {
		return new Builder<Cost, Cost, ItemType, SourceArrayType>((SumCost<ItemType>) INSTANCE)
				.source(source)
				.array(source)
				.initialValue(Cost.ZERO);
	}
	protected SumCost() {}
	@Override
	public Cost removedItem(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ArrayEvent event,
			Cost acc,
			Computer<Cost, ItemType> itemComputer) {
		Cost itemValue = itemComputer.compute(item);
		// A null item cost leaves the total unchanged. This path calls adjust on acc directly, so
		// acc itself must be non-null here.
		if (null == itemValue) {
			return acc;
		}
		// Subtraction is expressed as adjusting by the opposite cost, since adjust is the only
		// combining operation used.
		return acc.adjust(itemValue.getOpposite());
	}

	@Override
	public Cost addedItem(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ArrayEvent event,
			Cost acc,
			Computer<Cost, ItemType> itemComputer) {
		Cost itemValue = itemComputer.compute(item);
		// Addition goes through the static nullSafeAdjust instead of calling a method on acc.
		return Cost.nullSafeAdjust(acc, itemValue);
	}

	@Override
	public Cost itemPropertyWillChange(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ChangeEvent event,
			Cost acc,
			Computer<Cost, ItemType> itemComputer) {
		Cost itemValue = itemComputer.compute(item);
		// The cost read here is the one from before the change, the same amount that was added
		// earlier; a null cost is skipped for the same reason as on removal.
		if (null == itemValue) {
			return acc;
		}
		return acc.adjust(itemValue.getOpposite());
	}

	@Override
	public Cost itemPropertyDidChange(BouleArray<ItemType> source,
			ItemType item,
			int itemIndex,
			ChangeEvent event,
			Cost acc,
			Computer<Cost, ItemType> itemComputer) {
		Cost itemValue = itemComputer.compute(item);
		return Cost.nullSafeAdjust(acc, itemValue);
	}
}
