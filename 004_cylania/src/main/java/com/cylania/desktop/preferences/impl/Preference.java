/*
 * Common contract for a stored value with a key, a presence check, clearing and a bindable
 * property.
 */
package com.cylania.desktop.preferences.impl;

import javafx.beans.property.Property;

public interface Preference<T> {
	String getKey();
	
	T getValue();

	void setValue(T value);

	boolean isPresent();

	void clear();

	Property<T> valueProperty();
}
