/*
 * Builds a sortable table of per-position year-to-date statistics with seven fixed columns: a
 * left-aligned underlying symbol column, followed by six numeric statistic columns. Every column
 * gets its metadata from the BouleColumnMetaFactory and shares the one BouleTableSortState passed
 * in, so sorting by any column goes through the same state. The numeric columns are all produced
 * by one shared builder that differs only in the column type.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.desktop.accounthistory.model.UnderlyingSymbolCell;
import com.cylania.trade.position.BouleablePositionStatistics;

import javafx.scene.control.Skin;

import tasty.desktop.boule.BouleSimpleTableSortableColumn;
import tasty.desktop.boule.FxBoule;
import com.cylania.javafx.control.ElevatedFooterTableSkin;
import com.cylania.javafx.control.SimpleTableView;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.boule.table.FixedYearToDateColumnType;
import tasty.ui.boule.table.YearToDateColumnType;

public class YearToDateSummaryTable extends SimpleTableView<BouleablePositionStatistics> {
    public YearToDateSummaryTable(final BouleColumnMetaFactory metaFactory,
            final BouleTableSortState<BouleablePositionStatistics> sortState) {
        // The order of these arguments is the left-to-right order of the columns on screen.
        getColumns().addAll(
                createUnderlyingSymbolCol(metaFactory, sortState),
                createRealizedGainColumn(metaFactory, sortState),
                createGainColumn(metaFactory, sortState),
                createYearToDateColumn(metaFactory, sortState),
                createCommissionsColumn(metaFactory, sortState),
                createFeesColumn(metaFactory, sortState),
                createYearGainWithFeesColumn(metaFactory, sortState));
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        // JavaFX calls this when no skin has been set, so every instance gets the
        // ElevatedFooterTableSkin rather than the default table skin.
        return new ElevatedFooterTableSkin(this, null);
    }

    private static BouleSimpleTableSortableColumn<BouleablePositionStatistics> createUnderlyingSymbolCol(final BouleColumnMetaFactory metaFactory,
            final BouleTableSortState<BouleablePositionStatistics> sortState) {
        final BouleSimpleTableSortableColumn<BouleablePositionStatistics> column = new BouleSimpleTableSortableColumn<>(
                metaFactory.create(FixedYearToDateColumnType.SYMBOL),
                sortState);
        // Same preferred width as the numeric columns, so all seven columns start at 60 pixels.
        column.setPrefWidth(60);
        // The symbol column uses its own cell type instead of the direction cells made for the
        // statistic columns.
        column.setCellFactory(tableColumn -> new UnderlyingSymbolCell());
        // The style class goes on both the header and the cells, so the title and the values are
        // both left-aligned; the statistic columns get numeric() instead.
        column.getHeaderStyleClass().add("simple-table-cell-left");
        column.getStyleClass().add("simple-table-cell-left");
        return column;
    }

    private static BouleSimpleTableSortableColumn<BouleablePositionStatistics> createRealizedGainColumn(final BouleColumnMetaFactory metaFactory,
            final BouleTableSortState<BouleablePositionStatistics> sortState) {
                return numeric(YearToDateColumnType.REALIZED_GAIN, metaFactory, sortState);
    }

    private static BouleSimpleTableSortableColumn<BouleablePositionStatistics> createGainColumn(final BouleColumnMetaFactory metaFactory,
            final BouleTableSortState<BouleablePositionStatistics> sortState) {
        return numeric(YearToDateColumnType.UNREALIZED_YEAR_GAIN, metaFactory, sortState);
    }

    private static BouleSimpleTableSortableColumn<BouleablePositionStatistics> createYearToDateColumn(final BouleColumnMetaFactory metaFactory,
            final BouleTableSortState<BouleablePositionStatistics> sortState) {
        return numeric(YearToDateColumnType.YEAR_GAIN, metaFactory, sortState);
    }

    private static BouleSimpleTableSortableColumn<BouleablePositionStatistics> createCommissionsColumn(final BouleColumnMetaFactory metaFactory,
            final BouleTableSortState<BouleablePositionStatistics> sortState) {
        return numeric(YearToDateColumnType.COMMISSIONS, metaFactory, sortState);
    }

    private static BouleSimpleTableSortableColumn<BouleablePositionStatistics> createFeesColumn(final BouleColumnMetaFactory metaFactory,
            final BouleTableSortState<BouleablePositionStatistics> sortState) {
        return numeric(YearToDateColumnType.FEES, metaFactory, sortState);
    }

    private static BouleSimpleTableSortableColumn<BouleablePositionStatistics> createYearGainWithFeesColumn(final BouleColumnMetaFactory metaFactory,
            final BouleTableSortState<BouleablePositionStatistics> sortState) {
        return numeric(YearToDateColumnType.YEAR_GAIN_WITH_FEES, metaFactory, sortState);
    }

    /**
     * Each statistic column is built the same way: its metadata comes from the column type, the
     * sort state is shared, and it has the same width and numeric styling, so adding a statistic
     * only needs a new column type and one call.
     */
    private static BouleSimpleTableSortableColumn<BouleablePositionStatistics> numeric(final BouleColumnType<BouleablePositionStatistics> columnType,
            final BouleColumnMetaFactory metaFactory,
            final BouleTableSortState<BouleablePositionStatistics> sortState) {
        final BouleSimpleTableSortableColumn<BouleablePositionStatistics> column;
        column = new BouleSimpleTableSortableColumn<>(
                metaFactory.create(columnType),
                sortState);
        column.setPrefWidth(60);
        // The lambda captures columnType, so every cell created for this column shows that one
        // statistic; a new cell is made each time the table asks.
        column.setCellFactory(tableColumn -> FxBoule.directionSimpleTableCell(columnType));
        column.numeric();
        return column;
    }
}
