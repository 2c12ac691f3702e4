/*
 * Base for single-value preferences that mirror one key through a JavaFX property, with subclasses
 * supplying load and save. After initValueProperty, each non-null change to the property is
 * written through save, and a null change clears the key.
 */
package com.cylania.desktop.preferences.impl;

import com.cylania.util.StringUtil;

import java.util.prefs.Preferences;

import javafx.beans.property.Property;

public abstract class BasePreference<T> implements Preference<T> {
	protected final BasePreferences preferences;
	protected final String key;
	protected final T defaultValue;

	protected final Property<T> valueProperty;

	/**
	 * Passing false for autoInitValue lets a subclass set its own fields before initValueProperty
	 * calls load.
	 */
	protected BasePreference(final BasePreferences preferences, final String key, final T defaultValue, final Property<T> valueProperty,
			final boolean autoInitValue) {
		if (!StringUtil.isPresent(key))
			throw new IllegalArgumentException("Key must be present");
		
		this.preferences = preferences;
		this.key = key;
		this.defaultValue = defaultValue;
		this.valueProperty = valueProperty;
		
		if (autoInitValue)
			initValueProperty();
	}

	protected void initValueProperty() {
		// The value is loaded before the listener is added, so the initial value is not written
		// back to the store.
		valueProperty.setValue(load());
		valueProperty.addListener((obs, oldVal, newVal) -> {
			if (null == newVal) clear();
			else save(newVal);
		 });
	}

	protected Preferences getSource() { return preferences.getSource();	}

	protected abstract T load();

	protected abstract void save(T value);

	@Override
	public boolean isPresent() {
		return getSource().get(key, null) != null;
	}
	
	@Override
	public void clear() {
		getSource().remove(key);
		// If this changes the property to a non-null default, the listener then saves that default
		// under the key again.
		valueProperty.setValue(defaultValue);
	}

	@Override
	public final T getValue() { return valueProperty.getValue(); }

	@Override
	public String getKey() { return key; }
	
	@Override
	public final void setValue(final T value) {
		if (null == value)
			clear();
		else valueProperty.setValue(value);
	}

	@Override
	public Property<T> valueProperty() {
		return valueProperty;
	}
}
