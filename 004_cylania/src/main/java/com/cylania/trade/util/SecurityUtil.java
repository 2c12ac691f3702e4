/*
 * Static helpers for securities: filling Black-Scholes inputs from an option-like security,
 * matching index symbols against a fixed set, looking up the underlying without failing on null,
 * and producing display text.
 */
package com.cylania.trade.util;

import com.cylania.pricing.BlackScholes;
import com.cylania.trade.model.Security;
import com.cylania.util.StringUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SecurityUtil {

	private SecurityUtil() {}

	public static BlackScholes.Input asBlackScholesInput(Security security) {
		BlackScholes.Input input = new BlackScholes.Input();
		asBlackScholesInput(input, security);
		return input;
	}
	
	/**
	 * Throws IllegalArgumentException for any asset type that is not option-like; otherwise writes
	 * only days to expiration, a fixed interest rate, the call flag and the strike, and leaves the
	 * other fields of the given input as they were.
	 */
	public static void asBlackScholesInput(BlackScholes.Input input, Security security) {
		if(!security.getAssetType().isOptionLike()) {
			String message = String.format("%s must be of type Option to use BlackScholes", security);
			throw new IllegalArgumentException(message);
		}
		
		input.daysToExpiration = security.getDaysToExpiration();
		input.interestRate = 0.001;
		input.isCall = security.getCallOrPut().isCall();
		input.strikePrice = security.getStrikePrice();
	}
	
	public static Security getUnderlyingSecurity(Security security) {
		if (null == security) {
			return null;
		}
		return security.getUnderlyingSecurity();
	}
	
	private static final Set<String> INDEX_SYMBOLS = Collections.unmodifiableSet(new HashSet<String>(
		Arrays.asList("SPX", "NDX", "RUT", "XSP", "OEX", "XEO", "VIX", "RVX", "DJI", "DJX", "MNX")
	));
	
	/**
	 * The match is exact and case-sensitive, so "SPX" is an index and "spx" is not; a symbol that
	 * StringUtil.isPresent rejects returns false.
	 */
	public static boolean isIndexSymbol(String symbol) {
		if(!StringUtil.isPresent(symbol)) {
			return false;
		}
		return INDEX_SYMBOLS.contains(symbol);
	}
	
	public static String humanize(Security security) {
		if(null == security) {
			return "--";
		}
		switch (security.getAssetType()) {
		case OPTION:
		case FUTURES_OPTION:
			return OptionSymbolUtil.humanize(security);
		default:
			return security.getSymbol();
		}
	}

}
