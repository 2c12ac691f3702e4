/*
 * Builds the columns of the portfolio risk analysis table: one per price slice, plus the symbol
 * column, the IV column and a narrow indicator column. Each column gets a cell factory for its
 * cell type. The price slice columns also carry their slice index in the column properties, so
 * other cells can tell which slice they belong to.
 */
package com.cylania.desktop.control.portfolioanalysis;

import java.util.ArrayList;
import java.util.List;

import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;
import tasty.ui.portfolioanalysis.PriceSliceGroup;

public enum PortfolioRiskAnalysisColumnFactory {
    /**
     * Single constant whose type holds only static methods.
     */
    $;

    /**
     * Key under which each slice column stores its Integer index;
     * PortfolioRiskAnalysisAccountTotalsCell reads it back.
     */
    public static final String SLICE_INDEX_KEY = "sliceIndexKey";

    public static List<SimpleTableColumn<BasePortfolioRiskAnalysisRowEntry>> createUnmodifiablePriceSliceColumns(PortfolioAnalysisManager portfolioAnalysisManager) {
        List<SimpleTableColumn<BasePortfolioRiskAnalysisRowEntry>> unmodifiableCols =
                new ArrayList<>(PriceSliceGroup.SLICES_COUNT);

        for (int i = 0; i < PriceSliceGroup.SLICES_COUNT; i++) {
            SimpleTableColumn<BasePortfolioRiskAnalysisRowEntry> column =
                    new SimpleTableColumn<>(PortfolioAnalysisManager.STRIKE_HEADERS.get(i), 90.0);
            // Copied into an effectively final local so the lambda captures this iteration's
            // value, for example 2 for the third column.
            int sliceIndex = i;
            column.setCellFactory((param) -> new PortfolioRiskAnalysisUnmodifiablePriceCell(portfolioAnalysisManager, sliceIndex));
            column.getProperties().put(SLICE_INDEX_KEY, sliceIndex);
            unmodifiableCols.add(column.numeric());
        }

        return unmodifiableCols;
    }

    public static SimpleTableColumn<BasePortfolioRiskAnalysisRowEntry> createHeaderCell(
            PortfolioAnalysisManager portfolioAnalysisManager) {

        SimpleTableColumn<BasePortfolioRiskAnalysisRowEntry> column = new SimpleTableColumn<>("Symbol", 240.0);
        // The column's header uses its own header cell, separate from the body cells created
        // below.
        column.setHeaderCellFactory((param) -> new PortfolioRiskAnalysisHeaderColumnHeaderCell(portfolioAnalysisManager));
        column.setCellFactory((param) -> new PortfolioRiskAnalysisHeaderCell(portfolioAnalysisManager));
        column.setFixedWidth(true);
        return column.alignLeft();
    }

    public static SimpleTableColumn<BasePortfolioRiskAnalysisRowEntry> createIVColumn() {
        SimpleTableColumn<BasePortfolioRiskAnalysisRowEntry> column = new SimpleTableColumn<>("IV", 90.0);
        column.setCellFactory(param -> new PortfolioRiskAnalysisImpliedVolatilityCell());
        return column;
    }

    public static SimpleTableColumn<BasePortfolioRiskAnalysisRowEntry> createIndicatorColumn() {
        // No title, only a width of 20 that stays fixed.
        SimpleTableColumn<BasePortfolioRiskAnalysisRowEntry> column = new SimpleTableColumn<>(20.0);
        column.setCellFactory(param -> new PortfolioRiskAnalysisIndicatorCell());
        column.setFixedWidth(true);
        column.getStyleClass().add("portfolio-analysis-header-column-indicator");
        return column.alignLeft();
    }
}
