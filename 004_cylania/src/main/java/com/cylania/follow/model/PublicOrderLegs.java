/*
 * Map of an order's legs keyed by Security, using the shared security key accessor.
 */
package com.cylania.follow.model;

import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ArrayProxyMap;

public class PublicOrderLegs extends ArrayProxyMap<Security, PublicOrderLeg> {

	public PublicOrderLegs() {
		super(PublicOrderLeg.class, SecurityEntriesUtil.keyAccessor());
	}

	/**
	 * Builds the leg for a missing key, giving it that security.
	 */
	@Override
	public PublicOrderLeg createItem(Security key) {
		return new PublicOrderLeg(key);
	}

}
