/*
 * Adds a trade action to the security adapter. Subclasses say how to read the action from their
 * entry, and each refresh publishes the action and derives the position type from it, with buys
 * giving long and sells giving short.
 */
package com.cylania.desktop.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.SecurityEntry;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleObjectProperty;

public abstract class SecurityEntryActionAdapter<T extends SecurityEntry>
		extends SecurityEntryAdapter<T> {
	protected final ObjectProperty<Action> action;

	/**
	 * The private field holds the lambda that the protected WeakObserver wraps, so the adapter
	 * keeps its own reference to it.
	 */
	private final Observer<ChangeEvent> handleActionChangedInternal = e -> handleActionChanged();
	protected final WeakObserver<ChangeEvent> handleActionChanged = new WeakObserver<>(handleActionChangedInternal);

	public SecurityEntryActionAdapter(Object source) {
		super(source);
		action = new SimpleObjectProperty<>(source, "action");
	}

	protected abstract Action getActionFromEntry();

	protected void handleActionChanged() {
		Action action = getActionFromEntry();
		this.action.setValue(action);
		// A null action is published, but the position type keeps its previous value.
		if (null == action) {
			return;
		}

		switch (action) {
			case BUY:
			case BUY_TO_OPEN:
			case BUY_TO_CLOSE:
				positionType.setValue(PositionType.LONG);
				break;
			case SELL:
			case SELL_TO_OPEN:
			case SELL_TO_CLOSE:
				positionType.setValue(PositionType.SHORT);
				break;
			// Any action outside the six buy and sell forms is rejected.
			default:
				throw new IllegalStateException("Invalid: " + action);
		}
	}

	public Action getAction() {
		return this.action.get();
	}

	public ReadOnlyProperty<Action> actionProperty() {
		return this.action;
	}
}
