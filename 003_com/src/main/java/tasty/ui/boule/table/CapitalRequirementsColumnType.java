/*
 * Defines the capital requirements columns the user can choose. Each constant pairs a
 * UiCapitalRequirementsRow field with a comparator built by cost for Cost getters or by percent
 * for Percent getters. getBouleField is narrowed to return UiCapitalRequirementsRow, which Java
 * allows for an overriding method.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostComparators;
import com.cylania.util.Percent;

import java.util.Comparator;
import java.util.function.Function;

import tasty.ui.boule.UiCapitalRequirementsRow;
import tasty.ui.position.CapitalRequirementsRow;

/**
 * The columns of the capital requirements table that the user can choose.
 */
public enum CapitalRequirementsColumnType implements BouleColumnType<CapitalRequirementsRow> {
    INITIAL_REQUIREMENT(UiCapitalRequirementsRow.INITIAL_REQUIREMENT, cost(CapitalRequirementsRow::getMarginRequirement)),
    MAINTENANCE(UiCapitalRequirementsRow.MAINTENANCE, cost(CapitalRequirementsRow::getMaintenance)),
    ALT_MIN(UiCapitalRequirementsRow.ALT_MIN, cost(CapitalRequirementsRow::getAlternativeMinimumCharge)),
    FINRA_ALT_MIN(UiCapitalRequirementsRow.FINRA_ALT_MIN, cost(CapitalRequirementsRow::getFinraAlternativeMinimumCharge)),
    ALT_MIN_VEGA(UiCapitalRequirementsRow.ALT_MIN_VEGA, cost(CapitalRequirementsRow::getAlternativeVegaMinimumCharge)),
    ALT_MIN_EXTRINSIC(UiCapitalRequirementsRow.ALT_MIN_EXTRINSIC, cost(CapitalRequirementsRow::getAlternativeExtrinsicMinimumCharge)),
    EPR_DOWN_PROFIT_LOSS(UiCapitalRequirementsRow.EPR_DOWN_PROFIT_LOSS, percent(CapitalRequirementsRow::getExpectedPriceRangeDown)),
    EPR_UP_PROFIT_LOSS(UiCapitalRequirementsRow.EPR_UP_PROFIT_LOSS, percent(CapitalRequirementsRow::getExpectedPriceRangeUp)),
    POINT_OF_NO_RETURN(UiCapitalRequirementsRow.POINT_OF_NO_RETURN, percent(CapitalRequirementsRow::getPointOfNoReturn)),
    MARGIN_USAGE_PERCENT(UiCapitalRequirementsRow.MARGIN_USAGE_PERCENT, percent(CapitalRequirementsRow::getMarginUsagePercent)),
    ;

    private final UiCapitalRequirementsRow field;
    private final Comparator<CapitalRequirementsRow> comparator;

    CapitalRequirementsColumnType(final UiCapitalRequirementsRow field, final Comparator<CapitalRequirementsRow> comparator) {
        this.field = field;
        this.comparator = comparator;
    }

    @Override
    public UiCapitalRequirementsRow getBouleField() {
        return field;
    }

    @Override
    public Comparator<CapitalRequirementsRow> getComparator() {
        return comparator;
    }

    /**
     * Missing amounts sort first, then credits before debits.
     */
    static Comparator<CapitalRequirementsRow> cost(final Function<CapitalRequirementsRow, Cost> getter) {
        // nullsFirst keeps null Costs away from CREDIT_BEFORE_DEBIT. Unlike
        // AccountColumnType.cost, this compares Cost objects directly instead of turning them into
        // signed doubles.
        return Comparator.comparing(getter, Comparator.nullsFirst(CostComparators.CREDIT_BEFORE_DEBIT));
    }

    static Comparator<CapitalRequirementsRow> percent(final Function<CapitalRequirementsRow, Percent> getter) {
        // Null Percent values are passed straight to NULL_SAFE_COMPARATOR, which must order them.
        return Comparator.comparing(getter, Percent.NULL_SAFE_COMPARATOR);
    }
}
