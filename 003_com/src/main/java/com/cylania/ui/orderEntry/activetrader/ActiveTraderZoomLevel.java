/*
 * Lists the ladder's zoom steps, each carrying two factors. getZoomFactor picks one of them by
 * asset type, and initialZoomLevel chooses a starting step from the quote's bid-ask spread.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.NumberUtil;

/**
 * Zoom levels of the active trader ladder. The first value is the equity tick factor and the
 * second the futures tick multiplier; getZoomFactor picks one by asset type.
 */
public enum ActiveTraderZoomLevel {
    ONE(1, 1), TWO(5, 2), THREE(25, 3), FOUR(50, 4), FIVE(100, 5), SIX(200, 6), SEVEN(500, 7), EIGHT(1000, 8),
    NINE(2000, 9), TEN(5000, 10), ELEVEN(10000, 11);

    private final double equityTick;
    private final double futuresTickMultiplier;

    ActiveTraderZoomLevel(double equityTick, double futuresTickMultiplier) {
        this.equityTick = equityTick;
        this.futuresTickMultiplier = futuresTickMultiplier;
    }

    public double getEquityTick() {
        return equityTick;
    }

    public double getFuturesTickMultiplier() {
        return futuresTickMultiplier;
    }

    public double getZoomFactor(Security security) {
        // Only futures take the multiplier; every other asset type falls through to the equity
        // tick.
        if (security.getAssetType().isFutures()) {
            return getFuturesTickMultiplier();
        }
        return getEquityTick();
    }

    /**
     * Futures start at ONE. Equities choose by bid-ask spread: ask 10.30 and bid 10.00 give a
     * spread of 0.30, which is TWO.
     */
    public static ActiveTraderZoomLevel initialZoomLevel(Quote quote, Security security) {
        if (security.getAssetType().isFutures()) return ONE;
        final double spread = quote.getAsk() - quote.getBid();
        // A spread that NumberUtil.isReal rejects starts at ONE and never reaches the thresholds.
        if (!NumberUtil.isReal(spread)) return ONE;
        // The thresholds are checked in ascending order, so the first bound the spread is under
        // wins. Any spread of 50 or more, e.g. 75, gets TEN, so NINE and ELEVEN are never chosen
        // here.
        if (spread < 0.1) return ONE;
        if (spread < 0.5) return TWO;
        if (spread < 1) return THREE;
        if (spread < 2) return FOUR;
        if (spread < 5) return FIVE;
        if (spread < 10) return SIX;
        if (spread < 20) return SEVEN;
        if (spread < 50) return EIGHT;
        return TEN;
    }
}
