/*
 * Maps each statistic that order entry shows to the profitability-state key that triggers its
 * redraw and a formatter that produces its text. The formatters go through the shared helpers
 * percent, cost, greek and limit. These turn every missing value (null, NaN or an uncalculable
 * result) into the UNAVAILABLE dash, so a field always gets some text. P50 and CVAR always render
 * UNAVAILABLE and only watch pop.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryProfitabilityState;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.Percent;

import java.util.function.Function;

/**
 * The statistics of the order being entered (or of an order chain's positions) that order entry
 * can show. P50 and CVaR come from the fifty-percent-pop simulation, not from this state: views
 * render them with {@link UiFiftyPercentPop}; here they show "--".
 */
public enum UiOrderEntryProfitabilityField implements UiBouleField<OrderEntryProfitabilityState> {
    POP(OrderEntryProfitabilityState.Property.pop, state -> percent(state.getPop())),
    EXT(OrderEntryProfitabilityState.Property.extrinsicValue, state -> cost(state.getExtrinsicValue())),
    /**
     * This formatter ignores the state, so every redraw triggered by a pop change yields the dash
     * again.
     */
    P50(OrderEntryProfitabilityState.Property.pop, state -> UiOrderEntryProfitabilityField.UNAVAILABLE),
    CVAR(OrderEntryProfitabilityState.Property.pop, state -> UiOrderEntryProfitabilityField.UNAVAILABLE),
    DELTA(OrderEntryProfitabilityState.Property.totalDelta, state -> greek(state.getTotalDelta(), DataFormatUtil::delta)),
    BETA_WEIGHTED_DELTA(OrderEntryProfitabilityState.Property.betaWeightedDelta,
                        state -> greek(state.getBetaWeightedDelta(), DataFormatUtil::delta)),
    THETA(OrderEntryProfitabilityState.Property.totalTheta, state -> greek(state.getTotalTheta(), DataFormatUtil::theta)),
    VEGA(OrderEntryProfitabilityState.Property.totalVega, state -> greek(state.getTotalVega(), value -> DataFormatUtil.vega(value, false))),
    GAMMA(OrderEntryProfitabilityState.Property.totalGamma, state -> greek(state.getTotalGamma(), value -> DataFormatUtil.gamma(value, false))),
    MAX_GAIN(OrderEntryProfitabilityState.Property.profitabilityResult, state -> {
        final ProfitabilityResult result = state.getProfitabilityResult();
        // CANNOT_CALCULATE is compared by identity, so the state must hold that very instance.
        // Both it and null show the dash rather than a figure.
        return null == result || ProfitabilityResult.CANNOT_CALCULATE == result ? UiOrderEntryProfitabilityField.UNAVAILABLE : limit(result.getMaxGain());
    }),
    MAX_LOSS(OrderEntryProfitabilityState.Property.profitabilityResult, state -> {
        final ProfitabilityResult result = state.getProfitabilityResult();
        return null == result || ProfitabilityResult.CANNOT_CALCULATE == result ? UiOrderEntryProfitabilityField.UNAVAILABLE : limit(result.getMaxLoss());
    }),
    /**
     * All four POP-in-days fields watch the same popInDays key and differ only in the day count
     * passed to getPopInDays. Any change to that key therefore redraws all four.
     */
    POP15(OrderEntryProfitabilityState.Property.popInDays, state -> percent(state.getPopInDays(15))),
    POP30(OrderEntryProfitabilityState.Property.popInDays, state -> percent(state.getPopInDays(30))),
    POP45(OrderEntryProfitabilityState.Property.popInDays, state -> percent(state.getPopInDays(45))),
    POP60(OrderEntryProfitabilityState.Property.popInDays, state -> percent(state.getPopInDays(60))),
    ;

    public static final String UNAVAILABLE = "--";
    public static final String UNLIMITED = "Unlimited";

    private final Key key;
    private final UiFormatter<OrderEntryProfitabilityState> formatter;

    UiOrderEntryProfitabilityField(final Key key, final UiFormatter<OrderEntryProfitabilityState> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<OrderEntryProfitabilityState> getFormatter() {
        return formatter;
    }

    static String percent(final Percent percent) {
        // A NaN percent counts as unavailable, the same as null.
        return null == percent || percent.isNaN() ? UNAVAILABLE : NumberFormatUtil.percent(percent);
    }

    static String cost(final Cost cost) {
        // The cost's own debit flag is passed along, so the currency text follows whether the
        // value is a debit.
        return null == cost ? UNAVAILABLE : CostFormatUtil.currency(cost, cost.isDebit());
    }

    static String greek(final double value, final Function<Double, String> format) {
        // Greeks arrive as primitive doubles, so NaN rather than null marks a missing value. The
        // value is boxed when it is handed to format.
        return Double.isNaN(value) ? UNAVAILABLE : format.apply(value);
    }

    /**
     * A gain or loss, "Unlimited" when it has no bound.
     */
    static String limit(final Cost cost) {
        if (null == cost) {
            return UNAVAILABLE;
        }
        // Positive and negative infinity both read as UNLIMITED, so an unbounded gain and an
        // unbounded loss show the same word. Finite values are formatted as currency from the raw
        // value.
        if (Double.isInfinite(cost.getValue())) {
            return UNLIMITED;
        }
        return NumberFormatUtil.currency(cost.getValue());
    }
}
