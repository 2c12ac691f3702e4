/*
 * Lists grid sort choices, each tied to a stored preference string, and maps a stored string back
 * to its choice.
 */
package com.cylania.ui.model;

import com.cylania.util.StringUtil;

import java.util.Objects;

public enum GridSortBy {
	ORIGINAL(null),
	SYMBOL("quote.symbolClean"),
	CHANGE("quote.netChange"),
	CHANGE_PERCENT("quote.netChangePercent"),
	LAST("quote.last"),
	VOLATILITY_PERCENTILE("volatilityPercentile");

	private final String preferenceValue;

	GridSortBy(String preferenceValue) {
		this.preferenceValue = preferenceValue;
	}

	public String getPreferenceValue() {
		return preferenceValue;
	}

	/**
	 * Absent or unmatched strings fall back to ORIGINAL. For example, "quote.last" gives LAST, and
	 * any string not listed gives ORIGINAL. ORIGINAL's own value is null, so it is reached only
	 * through the fallback.
	 */
	public static GridSortBy parseByPreferenceValue(String string) {
		if (!StringUtil.isPresent(string))
			return ORIGINAL;
		for (GridSortBy filter : values()) {
			if (Objects.equals(filter.getPreferenceValue(), string))
				return filter;
		}
		return ORIGINAL;
	}
}
