/*
 * Each option pairs a display description with up to three renderers, one for each data source.
 * The profitability field is always present, while the fifty-percent-pop field and the statistics
 * field may be null. Callers use the renderer that matches the source they hold, and a null getter
 * result means the option has no value from that source. Statistics fields are built here from a
 * key to observe and a formatter that reads the state and turns a missing value into the
 * unavailable text.
 */
package tasty.ui.orderentry;

import com.cylania.boule.Key;
import com.cylania.fiftypercentpop.FiftyPercentPopManager;
import com.cylania.trade.model.Cost;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

import java.util.function.DoubleFunction;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFiftyPercentPop;
import tasty.ui.boule.UiFormatter;
import tasty.ui.boule.UiOrderEntryProfitabilityField;

/**
 * The order entry statistics a user can pick to show, each with its description and the field
 * that renders it: probabilities of profit and the greeks from the profitability source, 50% pop
 * and CVaR from the fifty-percent-pop manager, extrinsic value and greeks from the order entry
 * statistics state.
 */
public enum OrderEntryStatisticConfigurableOption {
    /**
     * The pop options render only from the profitability source, so both other fields are null.
     */
    POP("Probability of Profit", UiOrderEntryProfitabilityField.POP, null, null),
    POP15("Probability of Profit (15 Days)", UiOrderEntryProfitabilityField.POP15, null, null),
    POP30("Probability of Profit (30 Days)", UiOrderEntryProfitabilityField.POP30, null, null),
    POP45("Probability of Profit (45 Days)", UiOrderEntryProfitabilityField.POP45, null, null),
    POP60("Probability of Profit (60 Days)", UiOrderEntryProfitabilityField.POP60, null, null),
    /**
     * Also rendered from the statistics state as currency, or as unavailable when the cost is
     * null.
     */
    EXT("Extrinsic Value", UiOrderEntryProfitabilityField.EXT, null,
        new StatisticsField(OrderEntryStatisticsState.Property.extrinsicValue, state -> cost(state.getExtrinsicValue()))),
    /**
     * P50 and CVaR come from the fifty-percent-pop manager and have no statistics field.
     */
    P50("Probability of 50% Profit", UiOrderEntryProfitabilityField.P50, UiFiftyPercentPop.P50, null),
    CVaR("Conditional Value at Risk", UiOrderEntryProfitabilityField.CVAR, UiFiftyPercentPop.CVAR, null),
    Delta("Delta", UiOrderEntryProfitabilityField.DELTA, null,
        new StatisticsField(OrderEntryStatisticsState.Property.totalDelta, state -> greek(state.getTotalDelta(), DataFormatUtil::delta))),
    // The order entry statistics work out no beta weighted delta, vega or gamma: shown unavailable.
    BetaWeightedDelta("Beta Weighted Delta", UiOrderEntryProfitabilityField.BETA_WEIGHTED_DELTA, null,
        new StatisticsField(OrderEntryStatisticsState.Property.totalDelta, state -> UiOrderEntryProfitabilityField.UNAVAILABLE)),
    /**
     * A NaN theta shows as unavailable; any other value goes to the theta formatter.
     */
    Theta("Theta", UiOrderEntryProfitabilityField.THETA, null,
        new StatisticsField(OrderEntryStatisticsState.Property.totalTheta, state -> greek(state.getTotalTheta(), DataFormatUtil::theta))),
    Vega("Vega", UiOrderEntryProfitabilityField.VEGA, null,
        new StatisticsField(OrderEntryStatisticsState.Property.totalTheta, state -> UiOrderEntryProfitabilityField.UNAVAILABLE)),
    Gamma("Gamma", UiOrderEntryProfitabilityField.GAMMA, null,
        new StatisticsField(OrderEntryStatisticsState.Property.totalDelta, state -> UiOrderEntryProfitabilityField.UNAVAILABLE));

    private final String description;
    private final UiOrderEntryProfitabilityField profitabilityField;
    private final UiFiftyPercentPop fiftyPercentPopField;
    /**
     * Null for options the statistics state does not compute, such as the pop options.
     */
    private final UiBouleField<OrderEntryStatisticsState> statisticsField;

    OrderEntryStatisticConfigurableOption(String description,
                                          UiOrderEntryProfitabilityField profitabilityField,
                                          UiFiftyPercentPop fiftyPercentPopField,
                                          UiBouleField<OrderEntryStatisticsState> statisticsField) {
        this.description = description;
        this.profitabilityField = profitabilityField;
        this.fiftyPercentPopField = fiftyPercentPopField;
        this.statisticsField = statisticsField;
    }

    public String getDescription() {
        return description;
    }

    public UiOrderEntryProfitabilityField getProfitabilityField() {
        return profitabilityField;
    }

    /**
     * The field rendering this option from the fifty-percent-pop manager; null for options it does
     * not compute.
     */
    public UiBouleField<FiftyPercentPopManager> getFiftyPercentPopField() {
        return fiftyPercentPopField;
    }

    /**
     * The field rendering this option from the order entry statistics state; null for options it
     * does not compute.
     */
    public UiBouleField<OrderEntryStatisticsState> getStatisticsField() {
        return statisticsField;
    }

    private static String cost(Cost cost) {
        // A null cost shows as unavailable; otherwise the currency text is produced, with the
        // cost's debit flag passed to the formatter.
        return null == cost ? UiOrderEntryProfitabilityField.UNAVAILABLE : CostFormatUtil.currency(cost, cost.isDebit());
    }

    private static String greek(double value, DoubleFunction<String> format) {
        // NaN gives the unavailable text. Any other value, 0.25 for example, goes to the formatter
        // passed in.
        return Double.isNaN(value) ? UiOrderEntryProfitabilityField.UNAVAILABLE : format.apply(value);
    }

    /**
     * Holds the key to observe and the formatter that turns the state into text.
     */
    private static final class StatisticsField implements UiBouleField<OrderEntryStatisticsState> {
        private final Key key;
        private final UiFormatter<OrderEntryStatisticsState> formatter;

        StatisticsField(Key key, UiFormatter<OrderEntryStatisticsState> formatter) {
            this.key = key;
            this.formatter = formatter;
        }

        @Override
        public Key getKey() {
            return key;
        }

        @Override
        public UiFormatter<OrderEntryStatisticsState> getFormatter() {
            return formatter;
        }
    }
}
