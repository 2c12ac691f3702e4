/*
 * Answers whether a stock quote carries earnings or a dividend date that is relevant to a given
 * date; the "upcoming" forms use the current time.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.stock.Earnings;

import java.util.Date;
import java.util.Objects;

public final class StockUtil {
	
	private StockUtil() {}
	
	public static boolean hasUpcomingEarnings(StockQuote quote) {
		return hasEarnings(quote, new Date());
	}
	
	public static boolean hasEarnings(StockQuote quote, Date date) {
		Objects.requireNonNull(quote);
		Earnings earnings = quote.getEarnings();
		if(null == earnings) {
			return false;
		}
		return earnings.areVisibleAndRelevant(date);
	}

	public static boolean hasUpcomingDividends(StockQuote quote) {
		return hasDividends(quote, new Date());
	}
	
	public static boolean hasDividends(StockQuote quote, Date date) {
		Objects.requireNonNull(quote);
		Date dividendDate = quote.getDividendDate();
		if(null == dividendDate) {
			return false;
		}
		// The test is strictly after, so a dividend date equal to the given date counts as no
		// dividend. A null quote throws NullPointerException.
		return dividendDate.after(date);
	}
	
}
