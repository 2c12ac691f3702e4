/*
 * Keeps a list of items under one key as a single delimiter-joined string, with subclasses turning
 * each item into text and back. getValue always reads the store: it splits the stored string and
 * deserializes each part. The setValue overloads only record the new list and schedule the
 * debouncer, which later calls save. Until that save runs, getValue still returns what was last
 * stored.
 */
package com.cylania.desktop.preferences.impl;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;
import com.cylania.util.ListUtil;
import com.cylania.util.StringUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;

public abstract class BaseArrayPreference<T> {
	public final static String DELIMITER = ",";
	
	private final BasePreferences preferences;
	private final String key;
	private final T[] defaultValue;
	private final Class<T> itemClass;
	/**
	 * Pending list waiting for save; null means save will remove the key.
	 */
	private List<T> value;
	private final Debounce debouncer = JavaFxRunLoop.createDebounce(350L, this::save);
	
	public BaseArrayPreference(BasePreferences preferences, String key, Class<T> itemClass, T... defaultValue) {
		this.preferences = preferences;
		this.key = key;
		this.itemClass = itemClass;
		this.defaultValue = defaultValue;
	}

	private Preferences getSource() { return preferences.getSource();	}

	public Class<T> getItemClass() { return itemClass; }

	public List<T> getList() {
		return new ArrayList<>(Arrays.asList(getValue()));
	}

	@SuppressWarnings("unchecked")
	public T[] getValue() {
		final String raw = getSource().get(key, null);
		
		try {
			// A missing or non-present string returns the default array field itself, not a copy.
			if (!StringUtil.isPresent(raw))
				return defaultValue;
			// Example: "A,B,C" splits into three parts, and any part that deserializes to null is
			// dropped, so the result can be shorter than what was stored. An item whose text
			// contains the delimiter comes back split into several parts.
			return Arrays.stream(raw.split(DELIMITER))
				.map(this::deserialize)
				.filter(Objects::nonNull)
				.toArray(size -> (T[]) Array.newInstance(itemClass, size));
		}
		catch (final NumberFormatException e) {
			return defaultValue;
		}
	}
	
	protected void save() {
		if (null == value) getSource().remove(key);
		else {
			final String serialized = value.stream().map(this::serialize).collect(Collectors.joining(DELIMITER));
			getSource().put(key, serialized);
		}
	}

	public void setValue(final T[] array) {
		if (null == array || array.length == 0) setRawValue(null);
		else setValue(Arrays.asList(array));
	}
	
	public void setValue(final List<T> list) {
		// The caller's list is kept, not copied, so changes made to it before save runs are what
		// gets written.
		if (!ListUtil.isPresent(list)) setRawValue(null);
		else setRawValue(list);
	}

	public void setValue(final Collection<T> entries) {
		if (null == entries || entries.isEmpty())
			setRawValue(null);
		else setRawValue(new ArrayList<>(entries));
	}
	
	private void setRawValue(final List<T> raw) {
		value = raw;
		debouncer.schedule();
	}
	
	public T[] getDefaultValue() { return defaultValue; }

	protected abstract String serialize(T value);
	
	protected abstract T deserialize(String serialized);
}
