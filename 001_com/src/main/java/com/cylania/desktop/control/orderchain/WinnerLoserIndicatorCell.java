/*
 * Draws a winner or loser arrow for an order chain row, and the winner count for the totals row.
 * Whenever the cell's chain changes, a change-event observer is moved from the old chain to the
 * new one. That observer redraws the arrow when the chain's winnerTotalGain property changes, and
 * toTooltipText supplies the tooltip text.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.tw.orderchain.ComputedData;
import com.cylania.tw.orderchain.OrderChain;

import javafx.css.PseudoClass;
import javafx.scene.control.Tooltip;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiOrderChainsSummaryStatistics;
import tasty.ui.orderchains.ChainsTotalsRow;

class WinnerLoserIndicatorCell extends OrderChainTotalsCell {
  private static final PseudoClass LOSER = PseudoClass.getPseudoClass("LOSER");

  private final Tooltip tooltip;
  private final IconView iconView;
  /**
   * Only the WeakObserver wrapper is registered on chains. This field holds the lambda the wrapper
   * wraps for as long as the cell exists.
   */
  private final Observer<ChangeEvent> winnerObserver;
  private final WeakObserver<ChangeEvent> weakWinnerObserver;

  public WinnerLoserIndicatorCell() {
    this.tooltip = TooltipUtil.createTooltip();
    this.iconView = NodeUtil.addStyleClass(new IconView(), "order-chain-sidebar-winner-indicator");
    this.winnerObserver = evt -> updateCell((OrderChain) evt.getSource());
    this.weakWinnerObserver = new WeakObserver<>(winnerObserver);
    orderChainProperty().addListener((observable, oldValue, newValue) -> {
      if (null != oldValue) {
        oldValue.removeObserver(ComputedData.Property.winnerTotalGain, weakWinnerObserver);
      }
      if (null != newValue) {
        newValue.addObserver(ComputedData.Property.winnerTotalGain, weakWinnerObserver);
        // Clears any totals field set by updateTotalCell, for a reused cell that now shows a
        // chain.
        adapter.setField(null);
      }
      // Also runs for a null chain, which removes the arrow and the tooltip.
      updateCell(newValue);
    });
  }

  @Override
  protected void updateTotalCell(ChainsTotalsRow totalsRow) {
    adapter.setField(UiOrderChainsSummaryStatistics.WINNER_COUNT);
    tooltip.setText("Total Winners");
    Tooltip.install(this, tooltip);
  }

  private void updateCell(OrderChain orderChain) {
    ComputedData computedData = null == orderChain ? null : orderChain.getComputedData();
    if (null != computedData) {
      setGraphic(iconView);
      boolean winnerTotalGain = computedData.isWinnerTotalGain();
      // LOSER is set whenever total gain is not a winner. OPEN mirrors the chain's open state, so
      // a style can tell open chains from closed ones.
      iconView.pseudoClassStateChanged(LOSER, !winnerTotalGain);
      iconView.pseudoClassStateChanged(OpenClosedIndicatorCell.OPEN, computedData.isOpen());
      iconView.setIcon(winnerTotalGain ? GlyphIcon.ARROW_UP : GlyphIcon.ARROW_DOWN);
      Tooltip.install(this, tooltip);
      tooltip.setText(toTooltipText(computedData));
    } else {
      setGraphic(null);
      Tooltip.uninstall(this, tooltip);
    }
  }

  static String toTooltipText(ComputedData computedData) {
    // Open chains are judged by total gain and closed ones by realized gain. An open chain with a
    // winning total gain reads "Unrealized Winner", and a closed chain whose realized flag is
    // false reads "Loser".
    if (computedData.isOpen()) {
      return computedData.isWinnerTotalGain() ? "Unrealized Winner" : "Unrealized Loser";
    } else {
      return computedData.isWinnerRealized() ? "Winner" : "Loser";
    }
  }
}
