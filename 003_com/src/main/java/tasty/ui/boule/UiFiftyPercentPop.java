/*
 * Two fields read from the simulation manager, each keyed by the property it formats. A null
 * result shows the shared UNAVAILABLE text of UiOrderEntryProfitabilityField, so these fields
 * match the other profitability fields while nothing is computed.
 */
package tasty.ui.boule;

import com.cylania.fiftypercentpop.FiftyPercentPopManager;
import com.cylania.trade.model.Cost;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.Percent;

import com.cylania.boule.Key;

/**
 * The results of the fifty-percent-pop simulation of the order being entered: the probability of
 * making half the maximum profit (P50) and the average of the worst 5% of outcomes (CVaR, a loss
 * shown negative). "--" while not computed, "Failed" when the simulation failed.
 */
public enum UiFiftyPercentPop implements UiBouleField<FiftyPercentPopManager> {
    P50(FiftyPercentPopManager.Property.fiftyPercentPop, manager -> {
        final Percent percent = manager.getFiftyPercentPop();
        if (null == percent) {
            return UiOrderEntryProfitabilityField.UNAVAILABLE;
        }
        // NaN marks a failed run, as distinct from null, which means not yet computed.
        return percent.isNaN() ? "Failed" : NumberFormatUtil.percent(percent);
    }),
    CVAR(FiftyPercentPopManager.Property.conditionalValueAtRisk, manager -> {
        final Cost cost = manager.getConditionalValueAtRisk();
        if (null == cost) {
            return UiOrderEntryProfitabilityField.UNAVAILABLE;
        }
        // The sign is flipped for debits, so a cost of value 120 marked as a debit formats as the
        // currency amount -120, while a credit of 120 stays positive.
        return NumberFormatUtil.currency(cost.isDebit() ? -cost.getValue() : cost.getValue());
    }),
    ;

    private final Key key;
    private final UiFormatter<FiftyPercentPopManager> formatter;

    UiFiftyPercentPop(final Key key, final UiFormatter<FiftyPercentPopManager> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<FiftyPercentPopManager> getFormatter() {
        return formatter;
    }
}
