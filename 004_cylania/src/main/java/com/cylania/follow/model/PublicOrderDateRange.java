/*
 * Date-range choices whose labels come from the follow-feed text bundle.
 */
package com.cylania.follow.model;

import com.cylania.text.TextBundle;

public enum PublicOrderDateRange {
	ANY, FROM_TODAY, SINCE_YESTERDAY, THIS_WEEK;

	public String getDescription() {
		return TextBundle.FOLLOW_FEED.getNestedText(this);
	}
}
