/*
 * Collects the pieces of an ArrayComputedProperty through chained setters, each of which rejects
 * null and returns this builder. The static build factories of the array computers preset the
 * source, the array and usually the initial value. Callers then set the property keys, and
 * accessor ends the chain by storing the item accessor and returning the finished property.
 * Because of that, accessor has to come last.
 */
package com.cylania.boule.computed.array;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.boule.computed.ArrayComputedProperty;
import com.cylania.boule.computed.ArrayComputer;
import com.cylania.boule.computed.Computer;

public class Builder<ReturnType, ItemReturnType, ItemType extends Bouleable, SourceCollectionType extends Bouleable> {
	private final ArrayComputer<ReturnType, ItemReturnType, ItemType> arrayComputer;
	private BouleArray<ItemType> array;
	private SourceCollectionType source;
	private Computer<ItemReturnType, ItemType> accessor;
	private ReturnType initialValue;
	private Key property, itemProperty;

	public Builder(ArrayComputer<ReturnType, ItemReturnType, ItemType> arrayComputer) {
		if (null == arrayComputer) {
			throw new IllegalArgumentException("ArrayComputer cannot be null");
		}
		this.arrayComputer = arrayComputer;
		// A null initial value is the default; factories that want a starting total, such as 0 or
		// 0.0, set one through initialValue.
		this.initialValue = null;
	}

	public Builder<ReturnType, ItemReturnType, ItemType, SourceCollectionType> source(SourceCollectionType source) {
		if (null == source) {
			throw new IllegalArgumentException("Source cannot be null");
		}
		this.source = source;
		return this;
	}
	public Builder<ReturnType, ItemReturnType, ItemType, SourceCollectionType> array(BouleArray<ItemType> array) {
		if (null == array) {
			throw new IllegalArgumentException("BouleArray is null");
		}
		this.array = array;
		return this;
	}
	public Builder<ReturnType, ItemReturnType, ItemType, SourceCollectionType> property(Key property) {
		if (null == property) {
			throw new IllegalArgumentException("Property is null");
		}
		this.property = property;
		return this;
	}
	public Builder<ReturnType, ItemReturnType, ItemType, SourceCollectionType> itemProperty(Key itemProperty) {
		if (null == itemProperty) {
			throw new IllegalArgumentException("ItemProperty is null");
		}
		this.itemProperty = itemProperty;
		return this;
	}
	public Builder<ReturnType, ItemReturnType, ItemType, SourceCollectionType> initialValue(ReturnType value) {
		this.initialValue = value;
		return this;
	}
	/**
	 * Only array and property are checked here; source and itemProperty are passed through as null
	 * if they were never set.
	 */
	protected ArrayComputedProperty<ReturnType, ItemReturnType, ItemType, SourceCollectionType> build() {
		if (null == this.array) {
			throw new IllegalStateException("BouleArray required");
		}
		if (null == this.property) {
			throw new IllegalStateException("Property required");
		}
		return new ArrayComputedProperty<ReturnType, ItemReturnType, ItemType, SourceCollectionType>(this.source, this.property, this.initialValue, this.arrayComputer, this.array, this.itemProperty, this.accessor);
	}
	/**
	 * This is the terminal call: it returns the built property rather than the builder. A typical
	 * chain is IntegerSum.build(list).property(k).itemProperty(p).accessor(c).
	 */
	public ArrayComputedProperty<ReturnType, ItemReturnType, ItemType, SourceCollectionType> accessor(Computer<ItemReturnType, ItemType> accessor) {
		if (null == accessor) {
			throw new IllegalArgumentException("Accessor is null");
		}
		this.accessor = accessor;
		return this.build();
	}
}
