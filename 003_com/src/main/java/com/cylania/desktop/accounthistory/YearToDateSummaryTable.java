/*
 * Builds the year-to-date statistics table: one left-aligned symbol column, then five numeric
 * columns for realized gain, unrealized year gain, year gain, commissions and fees. Each column is
 * sortable, tied to the single sort state passed in, and takes its metadata from the meta factory
 * by column type. The five numeric columns share one helper and differ only in that type.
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
    /**
     * Both arguments go to every column builder, so all six columns read and share the same sort
     * state.
     */
    public YearToDateSummaryTable(BouleColumnMetaFactory metaFactory, BouleTableSortState<BouleablePositionStatistics> sortState) {
        getColumns().addAll(createUnderlyingSymbolCol(metaFactory, sortState),
                createRealizedGainColumn(metaFactory, sortState),
                createGainColumn(metaFactory, sortState),
                createYearToDateColumn(metaFactory, sortState),
                createCommissionsColumn(metaFactory, sortState),
                createFeesColumn(metaFactory, sortState));
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        // Unlike the transaction table, this skin is given no footer style class.
        return new ElevatedFooterTableSkin(this, null);
    }

    private static BouleSimpleTableSortableColumn<BouleablePositionStatistics> createUnderlyingSymbolCol(BouleColumnMetaFactory metaFactory, BouleTableSortState<BouleablePositionStatistics> sortState) {
        // The symbol column takes its metadata from the fixed SYMBOL type rather than a
        // YearToDateColumnType.
        BouleSimpleTableSortableColumn<BouleablePositionStatistics> column = new BouleSimpleTableSortableColumn<>(metaFactory.create(FixedYearToDateColumnType.SYMBOL), sortState);
        column.setPrefWidth(60);
        // Symbol cells come from UnderlyingSymbolCell, and the left-alignment class goes on both
        // the header and the cells.
        column.setCellFactory(tableColumn -> new UnderlyingSymbolCell());
        column.getHeaderStyleClass().add("simple-table-cell-left");
        column.getStyleClass().add("simple-table-cell-left");
        return column;
    }

    /**
     * Like the four builders after it, this only picks a YearToDateColumnType and leaves
     * everything else to numeric.
     */
    private static BouleSimpleTableSortableColumn<BouleablePositionStatistics> createRealizedGainColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<BouleablePositionStatistics> sortState) {
        return numeric(YearToDateColumnType.REALIZED_GAIN, metaFactory, sortState);
    }

    private static BouleSimpleTableSortableColumn<BouleablePositionStatistics> createGainColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<BouleablePositionStatistics> sortState) {
        return numeric(YearToDateColumnType.UNREALIZED_YEAR_GAIN, metaFactory, sortState);
    }

    private static BouleSimpleTableSortableColumn<BouleablePositionStatistics> createYearToDateColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<BouleablePositionStatistics> sortState) {
        return numeric(YearToDateColumnType.YEAR_GAIN, metaFactory, sortState);
    }

    private static BouleSimpleTableSortableColumn<BouleablePositionStatistics> createCommissionsColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<BouleablePositionStatistics> sortState) {
        return numeric(YearToDateColumnType.COMMISSIONS, metaFactory, sortState);
    }

    private static BouleSimpleTableSortableColumn<BouleablePositionStatistics> createFeesColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<BouleablePositionStatistics> sortState) {
        return numeric(YearToDateColumnType.FEES, metaFactory, sortState);
    }

    /**
     * Builds one sortable, 60-pixel-wide column for the given type, with cells from
     * FxBoule.directionSimpleTableCell, and calls numeric() on it last. A further statistic column
     * only needs a new type passed here.
     */
    private static BouleSimpleTableSortableColumn<BouleablePositionStatistics> numeric(BouleColumnType<BouleablePositionStatistics> columnType,
                                                                                      BouleColumnMetaFactory metaFactory, BouleTableSortState<BouleablePositionStatistics> sortState) {
        BouleSimpleTableSortableColumn<BouleablePositionStatistics> column = new BouleSimpleTableSortableColumn<>(metaFactory.create(columnType), sortState);
        column.setPrefWidth(60);
        // The column type is captured by the cell factory, so every cell in this column is built
        // for that same type.
        column.setCellFactory(tableColumn -> FxBoule.directionSimpleTableCell(columnType));
        column.numeric();
        return column;
    }
}
