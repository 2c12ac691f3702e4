/*
 * Plain string preference read and written with the node's get and put; a missing key loads as the
 * default.
 */
package com.cylania.desktop.preferences.impl;

import javafx.beans.property.SimpleStringProperty;

public class StringPreference extends BasePreference<String> {
	
	public StringPreference(final BasePreferences preferences, final String key, final String defaultValue) {
		super(preferences, key, defaultValue, new SimpleStringProperty(defaultValue), true);
	}
	
	@Override	
	protected void save(final String value) { getSource().put(key, value); }
	
	@Override
	protected String load() { return getSource().get(key, defaultValue); }
}
