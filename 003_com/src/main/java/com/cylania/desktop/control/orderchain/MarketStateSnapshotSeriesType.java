/*
 * Each constant is one chart series taken from market state snapshots, with a display name, a way
 * to read its value from a snapshot, and a way to format that value. Underlying last price comes
 * from the first underlying-like market data snapshot. IV rank and IV index are read as decimals
 * and formatted back through Percent.fromDecimal, and delta and theta are the snapshot totals.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.tw.orderchain.MarketDataSnapshot;
import com.cylania.tw.orderchain.MarketStateSnapshot;
import com.cylania.util.QuotePriceFormatter;

import java.util.Optional;

import com.cylania.util.Percent;

public enum MarketStateSnapshotSeriesType {

    UNDERLYING_LAST("Underlying Last Price") {
        @Override
        public double getMetric(MarketStateSnapshot marketStateSnapshot) {

            // Takes the first underlying-like snapshot in list order, so with several such
            // snapshots only the first counts.
            Optional<MarketDataSnapshot> marketDataSnapshotOptional = marketStateSnapshot
                .getMarketDataSnapshots()
                .stream()
                .filter(marketDataSnapshot -> marketDataSnapshot.getSecurity().getAssetType()
                                                                .isUnderlyingLike())
                .findFirst();

            // No underlying-like snapshot gives NaN, not zero.
            if (marketDataSnapshotOptional.isEmpty()) return Double.NaN;

            return marketDataSnapshotOptional.get().getLast();
        }

        @Override
        public String format(double value, Security security) {
            return QuotePriceFormatter.format(value, security);
        }
    },
    IV_RANK("IV Rank") {
        @Override
        public double getMetric(MarketStateSnapshot marketStateSnapshot) {
            // Read as a decimal so that format can rebuild the percent with Percent.fromDecimal.
            return marketStateSnapshot.getMarketMetricSnapshot()
                                      .getImpliedVolatilityRank()
                                      .getDecimal();
        }

        @Override
        public String format(double value, Security security) {
            return DataFormatUtil.ivRank(Percent.fromDecimal(value));
        }
    },
    IV_INDEX("IV Index") {
        @Override
        public double getMetric(MarketStateSnapshot marketStateSnapshot) {
            return marketStateSnapshot.getMarketMetricSnapshot()
                                      .getImpliedVolatilityIndex()
                                      .getDecimal();
        }

        @Override
        public String format(double value, Security security) {
            return DataFormatUtil.ivIndex(Percent.fromDecimal(value));
        }
    },
    DELTA("Delta") {
        @Override
        public double getMetric(MarketStateSnapshot marketStateSnapshot) {
            return marketStateSnapshot.getTotalDelta();
        }

        @Override
        public String format(double value, Security security) {
            // Delta and theta ignore the security; only the last price uses it.
            return DataFormatUtil.delta(value);
        }
    },
    THETA("Theta") {
        @Override
        public double getMetric(MarketStateSnapshot marketStateSnapshot) {
            return marketStateSnapshot.getTotalTheta();
        }

        @Override
        public String format(double value, Security security) {
            return DataFormatUtil.theta(value);
        }
    };

    private final String displayName;

    MarketStateSnapshotSeriesType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns one number per snapshot; UNDERLYING_LAST gives NaN when it finds no underlying-like
     * snapshot.
     */
    public abstract double getMetric(MarketStateSnapshot marketStateSnapshot);

    public abstract String format(double value, Security security);
}
