/*
 * An event keyed by the triggered property that carries the QuoteAlert it concerns, with the
 * firing object as its source.
 */
package com.cylania.ui.model;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.model.QuoteAlert;

public class QuoteAlertTriggeredEvent extends Event {

	public enum Property implements Key { triggered }

	private final QuoteAlert quoteAlert;

	public QuoteAlertTriggeredEvent(Object source, QuoteAlert quoteAlert) {
		super(source, Property.triggered);
		this.quoteAlert = quoteAlert;
	}

	public QuoteAlert getQuoteAlert() {
		return quoteAlert;
	}
}
