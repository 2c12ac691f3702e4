/*
 * Lists the year to date summary columns. Each one is a UiPositionStatisticsDirection field plus a
 * comparator that the constructor builds from a getter returning a Cost. All of them use the
 * default alignment and width of BouleColumnType.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.Cost;
import com.cylania.trade.position.BouleablePositionStatistics;

import java.util.Comparator;
import java.util.function.Function;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiPositionStatisticsDirection;

/**
 * The columns of the year to date summary.
 */
public enum YearToDateColumnType implements BouleColumnType<BouleablePositionStatistics> {
    REALIZED_GAIN(UiPositionStatisticsDirection.REALIZED_GAIN, BouleablePositionStatistics::getRealizedGain),
    /**
     * Draws the GAIN field and sorts by getGain.
     */
    UNREALIZED_YEAR_GAIN(UiPositionStatisticsDirection.GAIN, BouleablePositionStatistics::getGain),
    YEAR_GAIN(UiPositionStatisticsDirection.YEAR_GAIN, BouleablePositionStatistics::getYearGain),
    COMMISSIONS(UiPositionStatisticsDirection.COMMISSIONS, BouleablePositionStatistics::getCommissions),
    FEES(UiPositionStatisticsDirection.FEES, BouleablePositionStatistics::getFees),
    ;

    private final UiBouleBaseField<?, BouleablePositionStatistics> bouleField;
    private final Comparator<BouleablePositionStatistics> comparator;

    YearToDateColumnType(final UiBouleBaseField<?, BouleablePositionStatistics> bouleField,
                         final Function<BouleablePositionStatistics, Cost> getter) {
        // For example, a missing cost, a debit of 10 and a credit of 5 sort ascending as missing,
        // -10, then 5; the getter runs again on every comparison.
        this.bouleField = bouleField;
        // Credits count up, debits down; a missing value sorts lowest.
        this.comparator = Comparator.comparingDouble(stats -> {
            final Cost cost = getter.apply(stats);
            return null == cost ? Double.NEGATIVE_INFINITY : (cost.isDebit() ? -cost.getValue() : cost.getValue());
        });
    }

    @Override
    public UiBouleBaseField<?, BouleablePositionStatistics> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<BouleablePositionStatistics> getComparator() {
        return comparator;
    }
}
