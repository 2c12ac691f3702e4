/*
 * A cell that marks an order chain as winner or loser with an up or down arrow and a matching
 * tooltip. In the totals row it shows the winner count instead. When the cell's chain changes, the
 * observer on the winnerTotalGain computed property moves from the old chain to the new one. The
 * cell is then redrawn at once, and again on each change notification. Arrow direction, the LOSER
 * pseudo-class and the open state all come from the chain's ComputedData.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.tw.orderchain.ComputedData;
import com.cylania.tw.orderchain.OrderChain;

import javafx.beans.value.ChangeListener;
import javafx.css.PseudoClass;
import javafx.scene.control.Tooltip;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiOrderChainsSummaryStatistics;

class WinnerLoserIndicatorCell extends OrderChainTotalsCell {
    private static final PseudoClass LOSER = PseudoClass.getPseudoClass("LOSER");

    // region Regular Instance Variables

    private final Tooltip tooltip;
    private final IconView iconView;

    /**
     * Redraws from the chain that raised the change, taken from the event source.
     */
    private final Observer<ChangeEvent> winnerObserver = event -> updateCell(((OrderChain) event.getSource()));
    private final WeakObserver<ChangeEvent> weakWinnerObserver;

    // endregion

    // region Constructor

    public WinnerLoserIndicatorCell() {
        tooltip = TooltipUtil.createTooltip();

        iconView = NodeUtil.addStyleClass(new IconView(), "order-chain-sidebar-winner-indicator");
        weakWinnerObserver = new WeakObserver<>(winnerObserver);
        orderChainProperty().addListener((ChangeListener<OrderChain>) (observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.removeObserver(ComputedData.Property.winnerTotalGain, weakWinnerObserver);
            }
            if (null != newValue) {
                newValue.addObserver(ComputedData.Property.winnerTotalGain, weakWinnerObserver);
                // Clears the totals field for a regular chain row; updateTotalCell sets it only
                // for the totals row.
                adapter.setField(null);
            }
            updateCell(newValue);
        });
    }

    // endregion

    // region Override Methods

    @Override
    protected void updateTotalCell(ChainsTotalsRowEntry rowEntry) {
        adapter.setField(UiOrderChainsSummaryStatistics.WINNER_COUNT);
        tooltip.setText("Total Winners");
        Tooltip.install(this, tooltip);
    }

    private void updateCell(OrderChain orderChain) {
        // A null chain or one without computed data hides the icon and removes the tooltip.
        ComputedData computedData = null == orderChain ? null : orderChain.getComputedData();
        if (null != computedData) {
            setGraphic(iconView);

            boolean gain = computedData.isWinnerTotalGain();
            // Both pseudo-classes are reset on every update, so a reused cell never keeps the
            // previous chain's styling.
            iconView.pseudoClassStateChanged(LOSER, !gain);
            iconView.pseudoClassStateChanged(OpenClosedIndicatorCell.OPEN, computedData.isOpen());

            iconView.setIcon(gain ? GlyphIcon.ARROW_UP : GlyphIcon.ARROW_DOWN);
            Tooltip.install(this, tooltip);
            tooltip.setText(toTooltipText(computedData));
        } else {
            setGraphic(null);
            Tooltip.uninstall(this, tooltip);
        }
    }

    /**
     * Open chains are labelled by total gain as unrealized, closed chains by realized result; an
     * open chain with a total gain reads Unrealized Winner.
     */
    static String toTooltipText(ComputedData computedData) {
        if (computedData.isOpen()) {
            return computedData.isWinnerTotalGain() ? "Unrealized Winner" : "Unrealized Loser";
        } else {
            return computedData.isWinnerRealized() ? "Winner" : "Loser";
        }
    }

    // endregion
}
