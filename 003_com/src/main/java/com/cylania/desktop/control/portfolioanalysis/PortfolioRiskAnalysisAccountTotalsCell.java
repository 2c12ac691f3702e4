/*
 * Footer-row cell for one price slice column. It shows the total row's cost text for that slice
 * and toggles the max-loss pseudo-class from the slice's price cell highlight. Both values are
 * pushed in by observers registered on the row's properties, so the cell has no updateItem logic
 * of its own.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;

import javafx.scene.control.ContentDisplay;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;
import tasty.ui.portfolioanalysis.PortfolioRiskAnalysisTotalRow;

public class PortfolioRiskAnalysisAccountTotalsCell
    extends SimpleTableCell<BasePortfolioRiskAnalysisRowEntry> {

  /**
   * The observers are held in fields so they stay reachable for the cell's lifetime, alongside the
   * weak wrappers registered on the row.
   */
  private final Observer<ChangeEvent> totalsObserver;
  private final WeakObserver<ChangeEvent> totalsWeakObserver;

  private final Observer<ChangeEvent> maxLossObserver;
  private final WeakObserver<ChangeEvent> maxLossWeakObserver;
  private final int sliceIndex;

  public PortfolioRiskAnalysisAccountTotalsCell(
      PortfolioRiskAnalysisTotalRow row,
      SimpleTableColumn<BasePortfolioRiskAnalysisRowEntry> column) {

    // Reads the index stored by PortfolioRiskAnalysisColumnFactory; a column without that key
    // throws here when the null is unboxed to int.
    sliceIndex = (int) column.getProperties().get(PortfolioRiskAnalysisColumnFactory.SLICE_INDEX_KEY);

    totalsObserver = (event) -> setText(row.getCostTextForColumnIndex(sliceIndex));
    totalsWeakObserver = row.getTotalPropertyForColumnIndex(sliceIndex).addWeakObserverAndTrigger(totalsObserver);

    getStyleClass().add("portfolio-analysis-price");

    maxLossObserver = (event) -> pseudoClassStateChanged(PortfolioRiskAnalysisUnmodifiablePriceCell.MAX_LOSS, row.getPriceCell(sliceIndex).isMaxLossHighlight());
    maxLossWeakObserver = row.getPriceCell(sliceIndex).maxLossHighlightProperty().addWeakObserverAndTrigger(maxLossObserver);

    setContentDisplay(ContentDisplay.TEXT_ONLY);
  }
}
