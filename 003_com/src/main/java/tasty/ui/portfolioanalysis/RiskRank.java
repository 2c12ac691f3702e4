/*
 * Sorts a theoretical profit or loss into one of five ranks, measured against the largest
 * magnitude in its row.
 */
package tasty.ui.portfolioanalysis;

/**
 * How a theoretical profit or loss compares with the largest one in its row; the price cells carry
 * it as a CSS pseudo-class of the same name.
 */
public enum RiskRank {
    HIGH_PROFIT,
    PROFIT,
    NEUTRAL,
    LOSS,
    HIGH_LOSS,
    ;

    /**
     * Amounts under a cent are neutral; the rest are high when at least half the largest amount
     * of the row (maxAbs, positive).
     */
    public static RiskRank rank(final double value, final double maxAbs) {
        // NaN counts as neutral, as does anything that rounds to zero cents.
        if (Double.isNaN(value) || Math.abs(value) < 0.005) {
            return NEUTRAL;
        }
        // With maxAbs zero or negative nothing ranks high; with maxAbs 1000, 500 is HIGH_PROFIT
        // and -499 is LOSS.
        final boolean high = maxAbs > 0 && Math.abs(value) >= maxAbs / 2;
        if (value > 0) {
            return high ? HIGH_PROFIT : PROFIT;
        }
        return high ? HIGH_LOSS : LOSS;
    }
}
