/*
 * Zoom steps for a price view, each holding an equity tick size and a futures tick multiplier.
 * getZoomFactor picks one of the two by the security's asset type, and initialZoomLevel picks a
 * starting step from the quote's spread.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.NumberUtil;

public enum ZoomLevel {
	ONE(1, 1), TWO(5, 2), THREE(25, 3), FOUR(50, 4), FIVE(100, 5), SIX(200, 6), SEVEN(500, 7), EIGHT(1000, 8), NINE(2000, 9), TEN(5000, 10), ELEVEN(10000, 11);

	private final double equityTick;
	private final double futuresTickMultiplier;

	ZoomLevel(double equityTick, double futuresTickMultiplier) {
		this.equityTick = equityTick;
		this.futuresTickMultiplier = futuresTickMultiplier;
	}

	public double getEquityTick() { return equityTick; }
	public double getFuturesTickMultiplier() { return futuresTickMultiplier; }

	public double getZoomFactor(Security security) {
		if (security.getAssetType().isFutures()) {
			return getFuturesTickMultiplier();
		} else {
			return getEquityTick();
		}
	}

	public static ZoomLevel initialZoomLevel(Quote quote, Security security) {
		if (security.getAssetType().isFutures()) return ZoomLevel.ONE;
		final double ask = quote.getAsk();
		final double bid = quote.getBid();
		final double spread = ask - bid;

		if (!NumberUtil.isReal(spread)) return ZoomLevel.ONE; // spread is not a real number
		// Thresholds are upper bounds checked in order, so ask 10.40 and bid 10.00 give a spread
		// of about 0.40 and TWO. Futures always start at ONE, and a spread of 50 or more jumps to
		// TEN, so NINE and ELEVEN are never returned here.
		if (spread < 0.1) return ZoomLevel.ONE;
		if (spread < 0.5) return ZoomLevel.TWO;
		if (spread < 1) return ZoomLevel.THREE;
		if (spread < 2) return ZoomLevel.FOUR;
		if (spread < 5) return ZoomLevel.FIVE;
		if (spread < 10) return ZoomLevel.SIX;
		if (spread < 20) return ZoomLevel.SEVEN;
		if (spread < 50) return ZoomLevel.EIGHT;
		return ZoomLevel.TEN;
	}
}
