/*
 * A preference holding an Integer array, defaulting either to the given values or to a shared
 * empty array.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;

public class IntegerArrayField extends BaseField<Integer[]> {
	
	/**
	 * A zero-length array has no elements to change, so one instance serves every field created
	 * with the two-argument constructor.
	 */
	public static final Integer[] EMPTY_ARRAY = new Integer[0];

    public IntegerArrayField(NestedField parentField, Key property, Integer... defaultValues) {
        super(parentField, property, defaultValues);
    }

    /**
     * Java picks this fixed-argument overload over the varargs one when only two arguments are
     * given, so such fields start with EMPTY_ARRAY.
     */
    public IntegerArrayField(NestedField parentField, Key property) {
        super(parentField, property, EMPTY_ARRAY);
    }

}
