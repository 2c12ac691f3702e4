/*
 * Maps each position column to the key whose change redraws it and a formatter over position
 * statistics. Statistics values (POP, extrinsic value, Greeks, beta) come from the shared
 * statistics interface, so group and total rows format them too. Quantity and close price need the
 * row to be a security entry or a position entry, and give null for any other row.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.QuotePriceFormatter;

/**
 * Text fields of a position; rows that are not a single position (groups, totals) give null for
 * entry-only values.
 */
public enum UiPositionEntry implements UiBouleField<BouleablePositionStatistics> {
    /**
     * Quantity accepts any SecurityEntry, while close price below requires a PositionEntry; every
     * other kind of row gives null for both.
     */
    QUANTITY(PositionEntry.Property.quantity,
             stats -> stats instanceof SecurityEntry ? DataFormatUtil.quantity((SecurityEntry) stats) : null),
    /**
     * Only a position entry carries a close price.
     */
    CLOSE_PRICE(PositionEntry.Property.closePrice, stats -> {
        if (!(stats instanceof PositionEntry)) {
            return null;
        }
        final PositionEntry entry = (PositionEntry) stats;
        return QuotePriceFormatter.format(entry.getClosePrice(), entry.getSecurity());
    }),
    /**
     * These fields read BouleablePositionStatistics directly, with no type check, and format
     * whatever value the row carries.
     */
    POP(PositionStatistics.Property.pop, stats -> DataFormatUtil.pop(stats.getPop())),
    EXTRINSIC(PositionStatistics.Property.extrinsicValue, stats -> DataFormatUtil.ext(stats.getExtrinsicValue())),
    /**
     * The false argument leaves the sign off net and per-quantity Greeks.
     */
    DELTA_NET(PositionStatistics.Property.deltaNet, stats -> DataFormatUtil.delta(stats.getDeltaNet(), false)),
    DELTA_PER_QTY(PositionStatistics.Property.deltaPerQuantity, stats -> DataFormatUtil.delta(stats.getDeltaPerQuantity(), false)),
    THETA_NET(PositionStatistics.Property.thetaNet, stats -> DataFormatUtil.theta(stats.getThetaNet(), false)),
    THETA_PER_QTY(PositionStatistics.Property.thetaPerQuantity, stats -> DataFormatUtil.theta(stats.getThetaPerQuantity(), false)),
    GAMMA_NET(PositionStatistics.Property.gammaNet, stats -> DataFormatUtil.gamma(stats.getGammaNet(), false)),
    GAMMA_PER_QTY(PositionStatistics.Property.gammaPerQuantity, stats -> DataFormatUtil.gamma(stats.getGammaPerQuantity(), false)),
    VEGA_NET(PositionStatistics.Property.vegaNet, stats -> DataFormatUtil.vega(stats.getVegaNet(), false)),
    VEGA_PER_QTY(PositionStatistics.Property.vegaPerQuantity, stats -> DataFormatUtil.vega(stats.getVegaPerQuantity(), false)),
    BETA(PositionStatistics.Property.beta, stats -> DataFormatUtil.beta(stats.getBeta())),
    /**
     * Unlike the net and per-quantity Greeks above, this one calls the single-argument delta
     * formatter.
     */
    BETA_WEIGHTED_DELTA_NET(PositionStatistics.Property.betaWeightedDeltaNet, stats -> DataFormatUtil.delta(stats.getBetaWeightedDeltaNet())),
    ;

    private final Key key;
    private final UiFormatter<BouleablePositionStatistics> formatter;

    UiPositionEntry(final Key key, final UiFormatter<BouleablePositionStatistics> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<BouleablePositionStatistics> getFormatter() {
        return formatter;
    }
}
