/*
 * Integer preference stored with the node's int get and put. It is typed on Number because a
 * JavaFX integer property is a Property<Number>, while get and set work on primitive ints.
 */
package com.cylania.desktop.preferences.impl;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.WritableIntegerValue;

public class IntegerPreference extends BasePreference<Number> implements WritableIntegerValue {
	private final SimpleIntegerProperty intProperty;

	public IntegerPreference(final BasePreferences preferences, final String key, final Integer defaultValue) {
		// The default is unboxed here, so a null default throws NullPointerException.
		super(preferences, key, defaultValue, new SimpleIntegerProperty(defaultValue.intValue()), true);

		intProperty = (SimpleIntegerProperty) valueProperty;
	}

	@Override
	public Number load() { return getSource().getInt(key, defaultValue.intValue()); }
	
	@Override
	public void save(final Number value) { getSource().putInt(key, value.intValue()); }
		
	@Override
	public int get() { return intProperty.get(); }

	@Override
	public void set(final int value) { intProperty.set(value); }

	public int getDefaultValue() { return defaultValue.intValue(); }
}
