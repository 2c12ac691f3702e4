/*
 * Stores enum constants by name. A stored name with no matching constant deserializes to null and
 * the base class drops it, so "A,X" read when X does not exist gives just A.
 */
package com.cylania.desktop.preferences.impl;

public class EnumArrayPreference<E extends Enum<E>> extends BaseArrayPreference<E> {
	public EnumArrayPreference(final BasePreferences preferences, final String key, final Class<E> klass, @SuppressWarnings("unchecked") final E... defaultValue) {
		super(preferences, key, klass, defaultValue);
	}
	
	@Override
	protected String serialize(E value) {
		return value.name();
	}

	@Override
	protected E deserialize(String serialized) {
		try {
			return Enum.valueOf(getItemClass(), serialized);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
