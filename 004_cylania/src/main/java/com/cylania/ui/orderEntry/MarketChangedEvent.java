/*
 * Event fired by the market tracker, carrying only its source and one changed key.
 */
package com.cylania.ui.orderEntry;

import com.cylania.boule.Event;
import com.cylania.boule.Key;

public class MarketChangedEvent extends Event {

	public static enum Property implements Key {changed};
	
	public MarketChangedEvent(Object source) {
		super( source, Property.changed );
	}
	
}
