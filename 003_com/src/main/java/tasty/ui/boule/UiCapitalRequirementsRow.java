/*
 * Each constant pairs a row property key with a formatter built by cost or percent. That formatter
 * reads one value of the row and passes it to formatCost or formatPercent. Many constants share
 * the buyingPower key, so a change announced under buyingPower redraws all of them together.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.Percent;

import java.util.function.Function;

import tasty.ui.position.CapitalRequirementsRow;

/**
 * Fields of a capital requirements row. Requirements show as currency amounts, negative where
 * they release buying power; amounts the report does not give show as "--".
 */
public enum UiCapitalRequirementsRow implements UiBouleField<CapitalRequirementsRow> {
    /**
     * The description is observed through the expanded property, so it redraws when that property
     * changes.
     */
    DESCRIPTION(CapitalRequirementsRow.Property.expanded, CapitalRequirementsRow::getDescription),
    BUYING_POWER_EFFECT(CapitalRequirementsRow.Property.buyingPower, cost(CapitalRequirementsRow::getBuyingPower)),
    INITIAL_REQUIREMENT(CapitalRequirementsRow.Property.marginRequirement, cost(CapitalRequirementsRow::getMarginRequirement)),
    MAINTENANCE(CapitalRequirementsRow.Property.maintenance, cost(CapitalRequirementsRow::getMaintenance)),
    ALT_MIN(CapitalRequirementsRow.Property.buyingPower, cost(CapitalRequirementsRow::getAlternativeMinimumCharge)),
    FINRA_ALT_MIN(CapitalRequirementsRow.Property.buyingPower, cost(CapitalRequirementsRow::getFinraAlternativeMinimumCharge)),
    ALT_MIN_VEGA(CapitalRequirementsRow.Property.buyingPower, cost(CapitalRequirementsRow::getAlternativeVegaMinimumCharge)),
    ALT_MIN_EXTRINSIC(CapitalRequirementsRow.Property.buyingPower, cost(CapitalRequirementsRow::getAlternativeExtrinsicMinimumCharge)),
    EPR_UP_PROFIT_LOSS(CapitalRequirementsRow.Property.buyingPower, percent(CapitalRequirementsRow::getExpectedPriceRangeUp)),
    EPR_DOWN_PROFIT_LOSS(CapitalRequirementsRow.Property.buyingPower, percent(CapitalRequirementsRow::getExpectedPriceRangeDown)),
    POINT_OF_NO_RETURN(CapitalRequirementsRow.Property.buyingPower, percent(CapitalRequirementsRow::getPointOfNoReturn)),
    MARGIN_USAGE_PERCENT(CapitalRequirementsRow.Property.marginUsagePercent, percent(CapitalRequirementsRow::getMarginUsagePercent)),
    ;

    private final Key key;
    private final UiFormatter<CapitalRequirementsRow> formatter;

    UiCapitalRequirementsRow(final Key key, final UiFormatter<CapitalRequirementsRow> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<CapitalRequirementsRow> getFormatter() {
        return formatter;
    }

    /**
     * A null cost gives "--". Otherwise the currency formatter gets the cost together with the
     * cost's own isCredit flag.
     */
    public static String formatCost(final Cost cost) {
        if (null == cost) {
            return "--";
        }
        return CostFormatUtil.currency(cost, cost.isCredit());
    }

    public static String formatPercent(final Percent percent) {
        // NaN counts as missing just like null, so an uncomputed percent shows "--" rather than a
        // NaN text.
        if (null == percent || percent.isNaN()) {
            return "--";
        }
        return NumberFormatUtil.percentWithFraction(percent);
    }

    /**
     * The getter runs on every format call rather than once here, so the text always reflects the
     * row's current value.
     */
    private static UiFormatter<CapitalRequirementsRow> cost(final Function<CapitalRequirementsRow, Cost> getter) {
        return row -> formatCost(getter.apply(row));
    }

    /**
     * Same shape as cost, for Percent values passed to formatPercent.
     */
    private static UiFormatter<CapitalRequirementsRow> percent(final Function<CapitalRequirementsRow, Percent> getter) {
        return row -> formatPercent(getter.apply(row));
    }
}
