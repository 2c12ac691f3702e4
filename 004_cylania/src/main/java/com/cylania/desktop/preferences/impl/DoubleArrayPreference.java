/*
 * Stores a double array under one key as comma-joined decimal text, on its own rather than through
 * BaseArrayPreference. setValue builds the text and schedules the debouncer, which calls save.
 * getValue always parses what is stored, so a new array shows only after that save.
 */
package com.cylania.desktop.preferences.impl;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;

import java.util.prefs.Preferences;

public class DoubleArrayPreference {
	private final BasePreferences preferences;
	private final String key;
	private final double[] defaultValue;
	private String value;
	private final Debounce debouncer = JavaFxRunLoop.createDebounce(350L, this::save);
	
	public DoubleArrayPreference(final BasePreferences preferences, final String key, final double... defaultValue) {
		this.preferences = preferences;
		this.key = key;
		this.defaultValue = defaultValue;
	}

	private Preferences getSource() { return preferences.getSource();	}

	public double[] getValue() {
		final String raw = getSource().get(key, null);
		
		try {
			if (null == raw)
				return defaultValue;
			// A stored empty string splits into one empty part, which fails to parse and gives the
			// default.
			final String[] strings = raw.split(",");
			final double[] values = new double[strings.length];
			for (int i = 0; i < strings.length; i++)
				values[i] = Double.parseDouble(strings[i]);
			return values;
		}
		catch (final NumberFormatException e) {
			return defaultValue;
		}
	}
	
	protected void save() {
		if (null == value) getSource().remove(key);
		else getSource().put(key, value);
	}

	public void setValue(final double[] array) {
		if (null == array || array.length == 0) {
			// Null or empty input records null, so the scheduled save removes the key.
			value = null;
			debouncer.schedule();
			return;
		}

		final String[] strings = new String[array.length];
		for (int i = 0; i < array.length; i++)
			strings[i] = Double.toString(array[i]);
		// Example: {1.5, 2} becomes "1.5,2.0".
		final String raw = String.join(",", strings);
		value = raw;
		debouncer.schedule();
	}
}
