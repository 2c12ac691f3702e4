/*
 * Builds a sortable six-column table of per-underlying position statistics: symbol, realized P/L,
 * open P/L, year-to-date P/L, commissions and fees. The constructor adds the columns in that
 * order. Each column comes from a public static factory that pairs a header and a width of 60 with
 * a comparator and the caller's SimpleTableSortableState, so every column reports to the same sort
 * state. The five money comparators each pull one statistic and order it with
 * CostComparators.CREDIT_BEFORE_DEBIT, while the symbol comparator is taken from
 * YearToDateSummaryView. Rows and the footer item are supplied from outside by the view.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.desktop.accounthistory.model.UnderlyingSymbolCell;
import com.cylania.desktop.boule.PositionEntryField;
import com.cylania.javafx.boule.control.SimpleBouleTableCell;
import com.cylania.javafx.control.ElevatedFooterTableSkin;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableSortableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.trade.model.CostComparators;
import com.cylania.trade.position.MutableBouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;

import java.util.Comparator;

import javafx.scene.control.Skin;

public class YearToDateSummaryTable extends SimpleTableView<MutableBouleablePositionStatistics> {
    /**
     * Every column receives this one sortableState instance, which YearToDateSummaryView also
     * hands to its SimpleTableSortManager; that shared object links header sorting to the rows the
     * manager produces.
     */
    public YearToDateSummaryTable(SimpleTableSortableState sortableState) {
        getColumns().addAll(
                createUnderlyingSymbolColumn(sortableState),
                createRealizedGainColumn(sortableState),
                createGainColumn(sortableState),
                createYearToDateColumn(sortableState),
                createCommissionsColumn(sortableState),
                createFeesColumn(sortableState)
        );
    }

    /**
     * Overriding the skin factory makes JavaFX build an ElevatedFooterTableSkin instead of the
     * standard table skin when the table first needs a skin.
     */
    @Override
    protected Skin<?> createDefaultSkin() {
        return new ElevatedFooterTableSkin<>(this, null);
    }

    /**
     * The symbol column sorts with YearToDateSummaryView.BY_UNDERLYING_SYMBOL and is drawn by
     * UnderlyingSymbolCell. Both its header and its cells get the left-aligned style class,
     * whereas the money columns are finished with numeric().
     */
    public static SimpleTableColumn<MutableBouleablePositionStatistics, ?> createUnderlyingSymbolColumn(SimpleTableSortableState sortableState) {
        final SimpleTableColumn<MutableBouleablePositionStatistics, MutableBouleablePositionStatistics> col = new SimpleTableSortableColumn<>(
                "Symbol", 60, YearToDateSummaryView.BY_UNDERLYING_SYMBOL, sortableState);
        col.setCellFactory(tc -> new UnderlyingSymbolCell());
        col.getHeaderStyleClass().add("simple-table-cell-left");
        col.getStyleClass().add("simple-table-cell-left");
        return col;
    }

    /**
     * Orders rows by realized gain using the cost ordering that puts credits before debits. The
     * other four money comparators follow the same pattern with a different getter.
     */
    public static final Comparator<MutableBouleablePositionStatistics> BY_REALIZED_GAIN = Comparator.comparing(PositionStatistics::getRealizedGain, CostComparators.CREDIT_BEFORE_DEBIT);
    /**
     * Each call builds a new column bound to the given sortable state. Its cells show
     * PositionEntryField.REALIZED_GAIN, and numeric() finishes the column as it is returned.
     */
    public static SimpleTableColumn<MutableBouleablePositionStatistics, ?> createRealizedGainColumn(SimpleTableSortableState sortableState) {
        final SimpleTableColumn<MutableBouleablePositionStatistics, MutableBouleablePositionStatistics> col = new SimpleTableSortableColumn<>(
                "P/L Realized", 60, BY_REALIZED_GAIN, sortableState);
        col.setCellFactory(tc -> SimpleBouleTableCell.with(PositionEntryField.REALIZED_GAIN));
        return col.numeric();
    }

    /**
     * Same ordering rule as BY_REALIZED_GAIN, applied to the open gain.
     */
    public static final Comparator<MutableBouleablePositionStatistics> BY_GAIN = Comparator.comparing(PositionStatistics::getGain, CostComparators.CREDIT_BEFORE_DEBIT);
    public static SimpleTableColumn<MutableBouleablePositionStatistics, ?> createGainColumn(SimpleTableSortableState sortableState) {
        final SimpleTableColumn<MutableBouleablePositionStatistics, MutableBouleablePositionStatistics> col = new SimpleTableSortableColumn<>(
                "P/L Open", 60, BY_GAIN, sortableState);
        col.setCellFactory(tc -> SimpleBouleTableCell.with(PositionEntryField.GAIN));
        return col.numeric();
    }

    /**
     * Year-to-date gain, ordered credits before debits; the "P/L YTD" column sorts by this.
     */
    public static final Comparator<MutableBouleablePositionStatistics> BY_YEAR_GAIN = Comparator.comparing(PositionStatistics::getYearGain, CostComparators.CREDIT_BEFORE_DEBIT);
    public static SimpleTableColumn<MutableBouleablePositionStatistics, ?> createYearToDateColumn(SimpleTableSortableState sortableState) {
        final SimpleTableColumn<MutableBouleablePositionStatistics, MutableBouleablePositionStatistics> col = new SimpleTableSortableColumn<>(
                "P/L YTD", 60, BY_YEAR_GAIN, sortableState);
        col.setCellFactory(tc -> SimpleBouleTableCell.with(PositionEntryField.YEAR_GAIN));
        return col.numeric();
    }

    /**
     * Commissions are ordered with the same credit-before-debit rule as the gains.
     */
    public static final Comparator<MutableBouleablePositionStatistics> BY_COMMISSIONS = Comparator.comparing(PositionStatistics::getCommissions, CostComparators.CREDIT_BEFORE_DEBIT);
    public static SimpleTableColumn<MutableBouleablePositionStatistics, ?> createCommissionsColumn(SimpleTableSortableState sortableState) {
        final SimpleTableColumn<MutableBouleablePositionStatistics, MutableBouleablePositionStatistics> col = new SimpleTableSortableColumn<>(
                "Commissions", 60, BY_COMMISSIONS, sortableState);
        col.setCellFactory(tc -> SimpleBouleTableCell.with(PositionEntryField.COMMISSIONS));
        return col.numeric();
    }


    /**
     * Fees are ordered like the other money columns and sort the last column the constructor adds.
     */
    public static final Comparator<MutableBouleablePositionStatistics> BY_FEES = Comparator.comparing(PositionStatistics::getFees, CostComparators.CREDIT_BEFORE_DEBIT);
    public static SimpleTableColumn<MutableBouleablePositionStatistics, ?> createFeesColumn(SimpleTableSortableState sortableState) {
        final SimpleTableColumn<MutableBouleablePositionStatistics, MutableBouleablePositionStatistics> col = new SimpleTableSortableColumn<>(
                "Fees", 60, BY_FEES, sortableState);
        col.setCellFactory(tc -> SimpleBouleTableCell.with(PositionEntryField.FEES));
        return col.numeric();
    }
}
