/*
 * Builds short display labels for order entry and order status: the buying power effect label, the
 * trade cost formula, a quantity, symbol and strategy summary, the order type with its prices, and
 * the time in force with an optional date. Prices go through QuotePriceFormatter and enum names
 * through TextBundle.ORDER_ENTRY. The summary methods return null for a null entry or status.
 */
package com.cylania.util;

import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.Date;

public final class OrderEntryFormatUtil {

	private OrderEntryFormatUtil() {

	}

	/**
	 * Names the order's estimated buying power effect: a debit decreases buying power, a credit
	 * increases it.
	 */
	public static String formatEstimatedBPEffect(CostEffect effect) {
		// With no effect, or with NO_COST, the neutral label is used.
		if (null == effect || CostEffect.NO_COST == effect) {
			return "Est. BP Effect";
		}
		return effect.isDebit() ? "Est. BP Decrease" : "Est. BP Increase";
	}

	/**
	 * Shows how the estimated trade cost comes about: limit price x quantity x multiplier, with
	 * the effect's short code, such as "Est. Trade Cost (1.25 db x 2 x 100)"; in short form only
	 * the part in brackets.
	 */
	public static String formatEstimatedTradeCost(OrderEntryUtil.TotalCostDetails details, OrderEntry entry, boolean shortForm) {
		final Cost limitCost = details.getLimitCost();
		// The single leg's security or the underlying sets the price format; with no entry the
		// plain price format is used.
		final Security security = null == entry ? null : QuotePriceFormatter.getPriceFormatSecurity(entry);
		final StringBuilder formula = new StringBuilder();
		if (null != limitCost) {
			formula.append(null == security ? QuotePriceFormatter.formatNormalPrice(limitCost.getValue()) : QuotePriceFormatter.format(limitCost.getValue(), security));
			// The short code is appended only when it is present and non-empty.
			if (null != limitCost.getEffect() && !limitCost.getEffect().getShortCode().isEmpty()) {
				formula.append(' ').append(limitCost.getEffect().getShortCode());
			}
			// Without a limit cost, the formula starts at the quantity, as in "2 x 100".
			formula.append(" x ");
		}
		// removeTrailingZeros turns 2.0 into "2" and 100.0 into "100".
		formula.append(QuotePriceFormatter.removeTrailingZeros(details.getQuantity()))
				.append(" x ")
				.append(QuotePriceFormatter.removeTrailingZeros(details.getMultiplier()));
		return shortForm ? formula.toString() : "Est. Trade Cost (" + formula + ")";
	}

	public static String formatSummary(OrderEntry entry) {
		if (null == entry || null == entry.getUnderlyingSecurity()) {
			return null;
		}

		// The quantity shown is the GCD of the leg quantities, so legs of 4 and 6 show as 2.
		final int quantityGcd = SecurityEntriesUtil.getQuantityGcd(entry.getLegs());
		final String symbol = entry.getUnderlyingSecurity().getSymbol();
		String strategyDescription = entry.getStrategyPlay().getDescription();
		// Only a present description is upper-cased.
		if (null != strategyDescription) {
			strategyDescription = strategyDescription.toUpperCase();
		}
		return String.format("%d %s %s", quantityGcd, symbol, strategyDescription);
	}

	public static String formatTypeSummary(OrderEntry entry) {
		if (null == entry) {
			return null;
		}

		final OrderType orderType = entry.getOrderType();
		final String friendlyOrderType = TextBundle.ORDER_ENTRY.getNestedText(orderType);
		final Security security = entry.getUnderlyingSecurity();
		// Limit, net credit and net debit orders show the limit price, stop-market orders the
		// trigger, and stop-limit orders both, as in "<name> @ 1.25, trigger 1.30", all formatted
		// with the underlying security; other types show only the name.
		switch (orderType) {
		case LIMIT:
		case NET_CREDIT:
		case NET_DEBIT:
			return friendlyOrderType + " @ " + QuotePriceFormatter.format(entry.getLimitPrice(), security);
		case STOP_MARKET:
			return friendlyOrderType + ", trigger " + QuotePriceFormatter.format(entry.getStopTriggerPrice(), security);
		case STOP_LIMIT:
			return friendlyOrderType + " @ " + QuotePriceFormatter.format(entry.getLimitPrice(), security) + ", trigger "
			        + QuotePriceFormatter.format(entry.getStopTriggerPrice(), security);
		default:
			return friendlyOrderType;
		}
	}

	public static String formatTimeInForceSummary(OrderEntry entry) {
		if (null == entry) {
			return null;
		}
		return formatTimeInForceSummary(entry.getTimeInForce(), entry.getGoodTilCanceledAt());
	}

	public static String formatTimeInForceSummary(OrderStatus status) {
		if (null == status) {
			return null;
		}
		return formatTimeInForceSummary(status.getTimeInForce(), status.getGoodTilCanceledAt());
	}

	/**
	 * Only GTD with a date appends the short month and day; other values, and GTD without a date,
	 * show the name alone.
	 */
	public static String formatTimeInForceSummary(TimeInForce timeInForce, Date gtcDate) {
		final String tif = TextBundle.ORDER_ENTRY.getNestedText(timeInForce);

		if (TimeInForce.GTD == timeInForce && null != gtcDate) {
			return tif + " " + DateFormatter.formatShortMonthDay(gtcDate);
		}
		return tif;
	}


}
