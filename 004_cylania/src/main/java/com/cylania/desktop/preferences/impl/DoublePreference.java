/*
 * Double preference stored with the node's double get and put. It is typed on Number because a
 * JavaFX double property is a Property<Number>. get and set work on primitive doubles, and the
 * Percent overloads convert through Percent's decimal form.
 */
package com.cylania.desktop.preferences.impl;

import com.cylania.util.Percent;

import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.WritableDoubleValue;

public class DoublePreference extends BasePreference<Number> implements WritableDoubleValue {
	private final SimpleDoubleProperty doubleProperty;

	public DoublePreference(final BasePreferences preferences, final String key, final double defaultValue) {
		super(preferences, key, defaultValue, new SimpleDoubleProperty(defaultValue), true);
		
		doubleProperty = (SimpleDoubleProperty) valueProperty;
	}

	@Override
	public Number load() { return getSource().getDouble(key, defaultValue.doubleValue()); }

	@Override
	public void save(final Number value) { getSource().putDouble(key, value.doubleValue()); }
	
	@Override
	public double get() { return doubleProperty.get(); }

	@Override
	public void set(final double value) { doubleProperty.set(value); }
	
	public void set(final Percent percent) {
		// A null percent restores the default value rather than clearing the key.
		if (null == percent)
			set(defaultValue.doubleValue());
		else set(percent.getDecimal());
	}
	
	public Percent getPercent() { return Percent.fromDecimal(get());  }
}
