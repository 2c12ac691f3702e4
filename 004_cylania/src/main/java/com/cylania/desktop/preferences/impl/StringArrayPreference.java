/*
 * Stores strings unchanged, joined by the base delimiter; a string that contains a comma reads
 * back as separate items.
 */
package com.cylania.desktop.preferences.impl;

public class StringArrayPreference extends BaseArrayPreference<String> {
	public StringArrayPreference(final BasePreferences preferences, final String key, final String... defaultValue) {
		super(preferences, key, String.class, defaultValue);
	}

	@Override
	protected String serialize(String value) {
		return value;
	}

	@Override
	protected String deserialize(String serialized) {
		return serialized;
	}
}
