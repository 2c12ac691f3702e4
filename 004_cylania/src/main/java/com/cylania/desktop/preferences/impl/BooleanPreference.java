/*
 * Boolean preference stored with the node's boolean get and put, exposing primitive get and set
 * through the same property the base class listens to.
 */
package com.cylania.desktop.preferences.impl;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.WritableBooleanValue;

public class BooleanPreference extends BasePreference<Boolean> implements WritableBooleanValue {
	private final SimpleBooleanProperty booleanProperty;

	public BooleanPreference(final BasePreferences preferences, final String key, final boolean defaultValue) {
		super(preferences, key, defaultValue, new SimpleBooleanProperty(defaultValue), true);
		
		// The base class only knows the property as Property<Boolean>; the cast recovers the
		// concrete type so that valueProperty can return a BooleanProperty.
		this.booleanProperty = (SimpleBooleanProperty) valueProperty;
	}

	@Override
	protected Boolean load() { return getSource().getBoolean(key, defaultValue); }

	@Override
	protected void save(final Boolean value) { getSource().putBoolean(key, value); }

	@Override
	public boolean get() { return valueProperty().get(); }

	@Override
	public void set(final boolean value) { valueProperty().set(value); }

	@Override
	public BooleanProperty valueProperty() { return booleanProperty; }
}
