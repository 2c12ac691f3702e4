/*
 * Skin for the totals footer row. It builds each cell from the column's own factory but replaces
 * any PortfolioRiskAnalysisPriceCell with a PortfolioRiskAnalysisAccountTotalsCell for the row's
 * total item. Every returned cell is then attached to its column, table and row.
 */
package com.cylania.desktop.control.portfolioanalysis;

import java.util.function.Function;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableRowSkin;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;
import tasty.ui.portfolioanalysis.PortfolioRiskAnalysisTotalRow;

public class PortfolioRiskAnalysisAccountTotalsRowSkin extends SimpleTableRowSkin<BasePortfolioRiskAnalysisRowEntry> {

  public PortfolioRiskAnalysisAccountTotalsRowSkin(PortfolioRiskAnalysisAccountTotalsRow row) {
    super(row);
  }

  protected SimpleTableCell<BasePortfolioRiskAnalysisRowEntry> createCell(
      SimpleTableColumn<BasePortfolioRiskAnalysisRowEntry> column) {
    Function<SimpleTableColumn<BasePortfolioRiskAnalysisRowEntry>, SimpleTableCell<BasePortfolioRiskAnalysisRowEntry>> cellFactory =
        column.getCellFactory();
    SimpleTableCell<BasePortfolioRiskAnalysisRowEntry> cell = cellFactory.apply(column);
    // The cast assumes the row's item is a PortfolioRiskAnalysisTotalRow; any other item throws
    // ClassCastException here.
    if (cell instanceof PortfolioRiskAnalysisPriceCell)
     cell =
          new PortfolioRiskAnalysisAccountTotalsCell(
              (PortfolioRiskAnalysisTotalRow) ((SimpleTableRow) getSkinnable()).getItem(), column);
    // Runs after the replacement, so the substituted cell is attached as well.
    cell.updateTableColumn(column);
    cell.updateTableView(getTable());
    cell.updateTableRow(getSkinnable());
    return cell;
  }
}
