/*
 * Orders quotes by upcoming earnings. Only stock quotes whose earnings are visible and relevant
 * when compared are ordered by expected report date. They sort after every quote without such
 * earnings, and those quotes compare equal to one another.
 */
package com.cylania.desktop.control.watchlist.model;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.stock.Earnings;

import java.util.Comparator;
import java.util.Date;

public final class StockQuoteComparator {
	private StockQuoteComparator() {
	}

	public static final Comparator<Quote> EARNINGS = (o1, o2) -> {
		if (o1 == o2) {
			return 0;
		}
		// Visibility is judged against the current time on every comparison, so the order can
		// shift while the clock moves during a sort.
		Date now = new Date();
		Earnings earnings1 = getEarnings(o1);
		boolean visible1 = isEarningVisible(now, earnings1);
		Earnings earnings2 = getEarnings(o2);
		boolean visible2 = isEarningVisible(now, earnings2);
		
		if (visible1 && visible2) {
			return earnings1.getExpectedReportDate()
					.compareTo(earnings2.getExpectedReportDate());
		} else if (visible1) {
			return 1;
		} else if (visible2) {
			return -1;
		}
		return 0;
	};


	/**
	 * Null earnings, as returned for any non-stock quote, are never visible.
	 */
	public static boolean isEarningVisible(Date now, Earnings earnings) {
		return null != earnings ? earnings.areVisibleAndRelevant(now) : false;
	}

	public static Earnings getEarnings(Quote quote) {
		if (!(quote instanceof StockQuote)) {
			return null;
		}
		StockQuote stockQuote = (StockQuote) quote;
		return stockQuote.getEarnings();
	}
}
