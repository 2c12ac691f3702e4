/*
 * Keyed boule event that carries a security entry and a target price to its listeners; FOCUS is
 * the only key defined in Type.
 */
package com.cylania.desktop.trade.event;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.trade.model.SecurityEntry;

public class OrderEntryEvent extends Event {
    public enum Type implements Key {
        FOCUS
    }
    
	private final SecurityEntry securityEntry;
	/**
	 * Primitive, so it cannot be null.
	 */
	private final double targetPrice;
	
    public OrderEntryEvent(Object source, Key key, SecurityEntry securityEntry, double targetPrice) {
		super(source, key);
		this.securityEntry = securityEntry;
		this.targetPrice = targetPrice;
	}
    
    public SecurityEntry getSecurityEntry() {
    	return this.securityEntry;
    }

	public double getTargetPrice() {
		return targetPrice;
	}
}
