/*
 * Map of traders keyed by their string id through KEY_ACCESSOR.
 */
package com.cylania.follow.model;

import com.cylania.util.ArrayProxyMap;

public class Traders extends ArrayProxyMap<String, Trader> {

	public Traders() {
		super(Trader.class, Trader.KEY_ACCESSOR);
	}

}
