/*
 * A vertically labeled control that carries the order-entry-mutator-control style class, with an
 * optional title set as its text.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.control.SimpleVerticalLabeled;

public class OrderEntryMutatorControl extends SimpleVerticalLabeled {
	public static final String CSS_CLASS = "order-entry-mutator-control";

	public OrderEntryMutatorControl(String title) {
		this();
		setText(title);
	}

	public OrderEntryMutatorControl() {
		getStyleClass().add(CSS_CLASS);
	}
}
