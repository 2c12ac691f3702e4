/*
 * Order-type choices whose labels come from the follow-feed text bundle.
 */
package com.cylania.follow.model;

import com.cylania.text.TextBundle;

public enum PublicOrderType {
	ALL, OPENING_ONLY, CLOSING_ONLY, EARNINGS_ONLY;
	
	public String getDescription() {
		return TextBundle.FOLLOW_FEED.getNestedText(this);
	}
}
