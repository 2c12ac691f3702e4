/*
 * Wraps another preference so that a change shows at once in a local property but reaches the
 * wrapped preference only when the debouncer runs doSave, which copies the current local value
 * across. getValue reads the local value, while getKey and isPresent go to the wrapped preference.
 */
package com.cylania.desktop.preferences.impl;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;

public class DebouncedPreference<T> implements Preference<T> {
	private final Preference<T> delegate;
	private final Debounce debouncer;

	private Property<T> valueProperty;

	public DebouncedPreference(final long delay, final Preference<T> delegate) {
		this.delegate = delegate;
		debouncer = JavaFxRunLoop.createDebounce(delay, this::doSave);

		valueProperty = new SimpleObjectProperty<>(delegate.getValue());
		valueProperty.addListener((obs, oldVal, newVal) -> debouncer.schedule());
	}

	protected void doSave() {
		delegate.setValue(valueProperty.getValue());
	}

	@Override
	public String getKey() { return delegate.getKey();	}

	@Override
	public T getValue() { return valueProperty.getValue(); }

	@Override
	public void setValue(final T value) { valueProperty.setValue(value); }

	@Override
	public boolean isPresent() { return delegate.isPresent(); }

	@Override
	public void clear() {
		delegate.clear();
		// Resetting the local value fires its listener, which schedules another save of that
		// value.
		valueProperty.setValue(delegate.getValue());
	}

	@Override
	public Property<T> valueProperty() {
		return valueProperty;
	}
}
