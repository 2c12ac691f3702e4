/*
 * Gathers an immutable record of the market when an order was sent: one price per security, the
 * underlying's volatility metrics and the position's total delta and theta. All fields are final
 * and set only in the constructors. The list is stored and returned as passed, so its contents can
 * still change through the list the caller gave.
 */
package com.cylania.tw.orderchain;

import com.cylania.util.Percent;

import java.util.List;

/**
 * The market around an order when it was sent: the quotes of its securities, the underlying's
 * volatility metrics and the greeks of the whole position.
 */
public class MarketStateSnapshot {

    /**
     * The underlying's implied volatility rank and index at the snapshot.
     */
    public static class MarketMetricSnapshot {
        /**
         * Both values are stored as given, and either may be null.
         */
        private final Percent impliedVolatilityRank;
        private final Percent impliedVolatilityIndex;

        public MarketMetricSnapshot(Percent impliedVolatilityRank, Percent impliedVolatilityIndex) {
            this.impliedVolatilityRank = impliedVolatilityRank;
            this.impliedVolatilityIndex = impliedVolatilityIndex;
        }

        public Percent getImpliedVolatilityRank() {
            return impliedVolatilityRank;
        }

        public Percent getImpliedVolatilityIndex() {
            return impliedVolatilityIndex;
        }
    }

    /**
     * Not copied; changes to the caller's list show here.
     */
    private final List<MarketDataSnapshot> marketDataSnapshots;
    private final MarketMetricSnapshot marketMetricSnapshot;
    /**
     * Totals for the whole position, as given to the constructor.
     */
    private final double totalDelta;
    private final double totalTheta;

    public MarketStateSnapshot(List<MarketDataSnapshot> marketDataSnapshots, MarketMetricSnapshot marketMetricSnapshot,
                               double totalDelta, double totalTheta) {
        this.marketDataSnapshots = marketDataSnapshots;
        this.marketMetricSnapshot = marketMetricSnapshot;
        this.totalDelta = totalDelta;
        this.totalTheta = totalTheta;
    }

    public List<MarketDataSnapshot> getMarketDataSnapshots() {
        return marketDataSnapshots;
    }

    public MarketMetricSnapshot getMarketMetricSnapshot() {
        return marketMetricSnapshot;
    }

    public double getTotalDelta() {
        return totalDelta;
    }

    public double getTotalTheta() {
        return totalTheta;
    }
}
