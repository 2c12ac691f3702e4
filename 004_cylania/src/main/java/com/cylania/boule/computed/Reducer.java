/*
 * Folds one element, with its index and array, into the accumulator.
 */
package com.cylania.boule.computed;

import com.cylania.boule.BouleArray;

public interface Reducer<ReturnType, SourceType> {
	public ReturnType reduce(ReturnType acc, SourceType value, int index, BouleArray<SourceType> array);
}
