/*
 * Keyed boule event for order confirmation; its Type enum offers only the INVALIDATE key.
 */
package com.cylania.desktop.trade.event;

import com.cylania.boule.Event;
import com.cylania.boule.Key;

public class OrderConfirmationEvent extends Event {
	public enum Type implements Key {
		INVALIDATE
	}

	public OrderConfirmationEvent(Object source, Key key) {
		super(source, key);
	}
}
