/*
 * Mirrors one JavaFX observable into a subclass's setValue, detaching any earlier source before
 * attaching a new one.
 */
package com.cylania.javafx.boule;

import java.util.Objects;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;

abstract class BouleJfxBindHelper<T> {
	private final ChangeListener<T> jfxListener = (obs, oldValue, newValue) -> setValue(newValue);
	/**
	 * The field keeps the lambda reachable; the observable holds only this weak wrapper, so it
	 * doesn't keep the helper alive.
	 */
	private final WeakChangeListener<T> weakJfxListener = new WeakChangeListener<>(jfxListener);
	
	private ObservableValue<? extends T> observable = null;
	
	protected abstract void setValue(T value);
	
	void bind(ObservableValue<? extends T> observable) {
		Objects.requireNonNull(observable);
		// Rebinding the same source returns early instead of adding a second listener.
		if(observable.equals(this.observable)) return;
		
		unbind();
		// Copies the current value first, because the listener fires only on later changes.
		setValue(observable.getValue());
		this.observable = observable;
		this.observable.addListener(weakJfxListener);
	}
	
	void unbind() {
		if(null == observable) return;
		observable.removeListener(weakJfxListener);
		observable = null;
	}
	
	boolean isBound() { return null != observable; }
}
