/*
 * Defines the single underlying-symbol column of the year to date summary, aligned left, with the
 * default width of BouleColumnType.
 */
package tasty.ui.boule.table;

import com.cylania.trade.position.BouleablePositionStatistics;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiPositionStatistics;
import tasty.ui.util.TextAlignment;

/**
 * The year to date columns that are always shown.
 */
public enum FixedYearToDateColumnType implements BouleColumnType<BouleablePositionStatistics> {
    SYMBOL,
    ;

    @Override
    public UiBouleBaseField<?, BouleablePositionStatistics> getBouleField() {
        return UiPositionStatistics.UNDERLYING_SYMBOL;
    }

    @Override
    public Comparator<BouleablePositionStatistics> getComparator() {
        // Sorts by the same text the cell shows, in case-sensitive natural String order with null
        // text first; a new comparator is built on every call.
        return Comparator.comparing(stats -> UiPositionStatistics.UNDERLYING_SYMBOL.format(stats),
                                    Comparator.nullsFirst(Comparator.naturalOrder()));
    }

    @Override
    public TextAlignment getTextAlignment() {
        return TextAlignment.LEFT;
    }
}
