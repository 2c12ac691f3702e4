/*
 * Builds display text for a trader's public orders: execution time, buy or sell description, IV
 * rank, original price and play type, plus the trader's overall delta stance. Null input gives an
 * empty string rather than null.
 */
package com.cylania.util;

import com.cylania.follow.model.PublicOrder;
import com.cylania.follow.model.Trader;

import java.util.Date;

public final class PublicOrderFormatUtil {

	public static final String EMPTY_STRING = "";
	
	public static final String TODAY_SUFFIX = " today";
	
	public static String executedAt(PublicOrder order) {
		if (null == order || null == order.getExecutedAt()) {
			return EMPTY_STRING;
		}
		// An order that isToday accepts for the current date shows the time plus " today"; other
		// orders show the time and date.
		if (order.isToday(new Date())) {
			// $time today
			return DateFormatter.followTime(order.getExecutedAt()) + TODAY_SUFFIX;
		}
		return DateFormatter.followTimeDate(order.getExecutedAt());
	}
	
	public static String description(PublicOrder order) {
		if (null == order) {
			return EMPTY_STRING;
		}
		
		final String action;
		
		if (order.isBuy())
			action = "Bought ";
		else
			action = "Sold ";
		
		final String strategy = order.getStrategy();
		// Without a strategy the text keeps its trailing space, as in "Bought ".
		if (null == strategy)
			return action;
		
		// The strategy is lowercased before StringUtil.capitalize receives it.
		return action + StringUtil.capitalize(strategy.toLowerCase());
	}
	
	public static String ivRank(PublicOrder order) {
		// isValid treats a zero rank as invalid, so a zero rank shows as empty.
		if (null == order || !order.getIvRank().isValid()) {
			return EMPTY_STRING;
		}
		return NumberFormatUtil.percent(order.getIvRank());
	}
	
	public static String traderDelta(Trader trader) {
		if (null == trader) {
			return EMPTY_STRING;
		}
		final double delta = trader.getTotalDelta();
		// The bounds are exclusive, so a total delta of exactly 100 or -100 is Neutral.
		if (delta < -100.0) {
			return "SHORT";
		}
		if (delta > 100.0) {
			return "LONG";
		}
		return "Neutral";
	}

	/**
	 * The underlying price when the order was published, formatted with the underlying security's
	 * rules.
	 */
	public static String originalPrice(PublicOrder order) {
		if (null == order) {
			return EMPTY_STRING;
		}
		return QuotePriceFormatter.format(order.getUnderlyingPrice(), order.getUnderlyingSecurity());
	}

	/**
	 * The first matching flag wins: an earnings play that is also a hedge shows "Earnings".
	 */
	public static String play(PublicOrder order) {
		if (null == order) {
			return EMPTY_STRING;
		}
		if (order.isEarningsPlay()) {
			return "Earnings";
		}
		if (order.isScalpTrade()) {
			return "Scalp";
		}
		if (order.isHedge()) {
			return "Hedge";
		}
		return EMPTY_STRING;
	}

}
