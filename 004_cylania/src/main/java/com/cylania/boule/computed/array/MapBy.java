/*
 * Keeps a list that runs parallel to the source array, holding each element's computed value at
 * the same index. Added items are inserted at their index, removed ones are dropped at their
 * index, and itemPropertyDidChange overwrites the entry at its index. itemPropertyWillChange
 * leaves the list alone. The accumulator is changed in place and returned.
 */
package com.cylania.boule.computed.array;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.computed.ArrayComputer;
import com.cylania.boule.computed.Computer;
import com.cylania.util.ArrayProxy;

/**
 * An array computer that will map each array element into a pre-determined element property
 */
public class MapBy<ItemReturnType, ItemType extends Bouleable> implements ArrayComputer<BouleArray<ItemReturnType>, ItemReturnType, ItemType> {
	/**
	 * The instance holds no state, so one object serves every combination of type parameters.
	 */
	private static final MapBy<Object, Bouleable> INSTANCE = new MapBy<Object, Bouleable>();
	@SuppressWarnings("unchecked") // safe, since the type param is irrelevant
	public static <ItemReturnType, ItemType extends Bouleable> MapBy<ItemReturnType, ItemType> getInstance() {
		return (MapBy<ItemReturnType, ItemType>) INSTANCE;
	}
	public static <ItemReturnType, SourceCollectionType extends BouleArray<ItemType>, ItemType extends Bouleable> Builder<BouleArray<ItemReturnType>, ItemReturnType, ItemType, SourceCollectionType> build(SourceCollectionType source, Class<ItemReturnType> itemReturnClazz) {
		return new Builder<BouleArray<ItemReturnType>, ItemReturnType, ItemType, SourceCollectionType>(MapBy.<ItemReturnType, ItemType>getInstance())
				.source(source)
				.array(source)
				.initialValue(new ArrayProxy<ItemReturnType>());
	}
	protected MapBy() {}

	@Override
	public BouleArray<ItemReturnType> removedItem(BouleArray<ItemType> source, ItemType item, int itemIndex, ArrayEvent event, BouleArray<ItemReturnType> acc, Computer<ItemReturnType, ItemType> itemComputer) {
		// Removal works by index alone, so the mapped list must stay aligned with the source:
		// removing index 1 from [a,b,c], mapped to [1,2,3], gives [1,3].
		acc.remove(itemIndex);
		return acc;
	}

	@Override
	public BouleArray<ItemReturnType> addedItem(BouleArray<ItemType> source, ItemType item, int itemIndex, ArrayEvent event, BouleArray<ItemReturnType> acc, Computer<ItemReturnType, ItemType> itemComputer) {
		ItemReturnType property = itemComputer.compute(item);
		// Insertion at the same index shifts later entries right, matching the shift in the
		// source.
		acc.add(itemIndex, property);
		return acc;
	}

	@Override
	public BouleArray<ItemReturnType> itemPropertyWillChange(BouleArray<ItemType> source, ItemType item, int itemIndex, ChangeEvent event, BouleArray<ItemReturnType> acc, Computer<ItemReturnType, ItemType> itemComputer) {
		// No opt for changing arrays; just make sure the list doesn't change
		return acc;
	}

	@Override
	public BouleArray<ItemReturnType> itemPropertyDidChange(BouleArray<ItemType> source, ItemType item, int itemIndex, ChangeEvent event, BouleArray<ItemReturnType> acc, Computer<ItemReturnType, ItemType> itemComputer) {
		ItemReturnType property = itemComputer.compute(item);
		// set replaces the entry in place, so the list keeps its length.
		acc.set(itemIndex, property);
		return acc;
	}
}
