/*
 * Computes theta for one position as its sign times the quote's theta times the deliverable
 * quantity, and sums that value over entries using a map from security to quote.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;

import java.util.Collection;
import java.util.Map;

public class ThetaUtil {
	
	private ThetaUtil() {}
	
	/**
	 * @return the amount of theta eliminated in the Security Entry over the course of one day
	 */
	public static double calc(SecurityEntry securityEntry, Quote quote) {
		if(null == securityEntry) {
			return Double.NaN;
		}
		double quoteTheta;
		int positionEffect = securityEntry.isLong() ? +1 : -1;
		if(securityEntry.isStock()) {
			quoteTheta = 0D;
		} else if (quote instanceof OptionQuote) {
			quoteTheta = ((OptionQuote) quote).getTheta();
		} else {
			return Double.NaN;
		}
		// A short entry flips the sign: a short leg with theta -0.05 and deliverable quantity 200
		// gives -1 * -0.05 * 200 = 10.
		return positionEffect * quoteTheta * securityEntry.getDeliverableQuantity();
	}
	
	public static double calc(Collection<? extends SecurityEntry> securityEntries, Map<Security, ? extends Quote> quoteLookup) {
		double sum = 0D;
		for (SecurityEntry securityEntry : securityEntries) {
			// A missing quote for a non-stock entry yields NaN, which turns the whole sum into
			// NaN; an empty collection returns 0.
			sum += ThetaUtil.calc(securityEntry, quoteLookup.get(securityEntry.getSecurity()));
		}
		return sum;
	}
	
	
}
