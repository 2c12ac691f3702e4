/*
 * The leading indicator cell of the risk table. Order leg rows show a trade-leg icon and turn on
 * the order-leg-icon pseudo-class. Underlying header rows show a chevron toggle that expands or
 * collapses that row's price slice group. Every other row shows nothing. The cell stores the
 * current header entry in a field that the toggle's handler reads, so updateItem resets it
 * whenever a row of another type arrives.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.desktop.control.CollapsibleToggleButton;

import javafx.css.PseudoClass;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;
import tasty.ui.portfolioanalysis.OrderEntryLegRowEntry;
import tasty.ui.portfolioanalysis.UnderlyingHeaderRowEntry;

public class PortfolioRiskAnalysisIndicatorCell extends SimpleTableCell<BasePortfolioRiskAnalysisRowEntry> {
  public static final PseudoClass ORDER_LEG_ICON = PseudoClass.getPseudoClass("order-leg-icon");

  private final IconView orderLegIcon = IconView.with(DoughIcon.TRADE_LEG_SLIDER);
  private final CollapsibleToggleButton toggleEntriesButton =
      NodeUtil.addStyleClass(new CollapsibleToggleButton(GlyphHalflingIcon.CHEVRON_RIGHT, GlyphHalflingIcon.CHEVRON_DOWN),
                             "portfolio-analysis-header-toggle");
  /**
   * This is non-null only while the cell is showing an underlying header row.
   */
  private UnderlyingHeaderRowEntry underlyingHeaderRowEntry;

  public PortfolioRiskAnalysisIndicatorCell() {

    toggleEntriesButton.setOnAction(event -> {
      // Consuming the event keeps the click from propagating further.
      event.consume();
      // The guard makes a press while no header row is bound do nothing.
      if (null != underlyingHeaderRowEntry) {
        underlyingHeaderRowEntry.getPriceSliceGroup().toggle();
      }
    });
  }

  @Override protected void updateItem(BasePortfolioRiskAnalysisRowEntry item, boolean empty) {
    super.updateItem(item, empty);
    // No separate empty check is needed: a null item fails both instanceof tests and lands in the
    // last branch, which clears everything.
    if (item instanceof OrderEntryLegRowEntry) {
      setGraphic(orderLegIcon);
      pseudoClassStateChanged(ORDER_LEG_ICON, true);
      underlyingHeaderRowEntry = null;
    } else if (item instanceof UnderlyingHeaderRowEntry) {
      underlyingHeaderRowEntry = (UnderlyingHeaderRowEntry)item;
      // The selected state is the inverse of expanded. An expanded group shows an unselected
      // button, and a collapsed group shows a selected one.
      toggleEntriesButton.setSelected(!item.getPriceSliceGroup().isExpanded());
      setGraphic(toggleEntriesButton);
      pseudoClassStateChanged(ORDER_LEG_ICON, false);
    } else {
      setGraphic(null);
      underlyingHeaderRowEntry = null;
      pseudoClassStateChanged(ORDER_LEG_ICON, false);
    }
  }
}
