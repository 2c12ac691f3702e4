/*
 * Enum preference stored by constant name; a missing or unknown name loads as the default.
 */
package com.cylania.desktop.preferences.impl;

import java.util.Objects;

import javafx.beans.property.SimpleObjectProperty;

public class EnumPreference<E extends Enum<E>> extends BasePreference<E> {
	private final Class<E> enumClass;

	public EnumPreference(final BasePreferences preferences, final String key, final E defaultValue) {
		// The enum class is taken from the default, so this constructor needs a non-null default.
		this(preferences, key, defaultValue.getDeclaringClass(), defaultValue);
	}
	
	public EnumPreference(final BasePreferences preferences, final String key, final Class<E> enumClass, final E defaultValue) {
		// Passing false delays loading until enumClass is set, because load needs it.
		super(preferences, key, defaultValue, new SimpleObjectProperty<>(), false);
		this.enumClass = Objects.requireNonNull(enumClass);

		initValueProperty();
	}

	@Override
	protected E load() {
		final String serialized = getSource().get(key, null);
		if (null == serialized) return defaultValue;

		try {
			return Enum.valueOf(enumClass, serialized);
		} catch (final IllegalArgumentException e) {
			return defaultValue;
		}
	}

	@Override
	protected void save(final E value) { getSource().put(key, value.name()); }
}
