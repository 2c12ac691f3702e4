/*
 * Shows a small circle in the chain column that reflects whether the chain is open or closed, and
 * on the totals row shows the count of closed chains through the inherited adapter. When the
 * cell's chain changes, the closedAt observer moves from the old chain to the new one. A chain
 * that closes later therefore refreshes the circle and tooltip through that observer.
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
import javafx.scene.shape.Circle;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiOrderChainsSummaryStatistics;

class OpenClosedIndicatorCell extends OrderChainTotalsCell {

    /**
     * Set on the circle for chains with no closedAt, so the stylesheet can colour open and closed
     * chains differently.
     */
    static final PseudoClass OPEN = PseudoClass.getPseudoClass("OPEN");

    private final Circle circle = NodeUtil.addStyleClass(new Circle(5), "order-chain-sidebar-closed-indicator");
    private final Tooltip tooltip = TooltipUtil.createTooltip("Closed");

    public OpenClosedIndicatorCell() {
        // Clearing the adapter field drops the closed-count text a previous totals row may have
        // left when this cell is reused for a chain.
        orderChainProperty().addListener((ChangeListener<OrderChain>) (observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.removeObserver(ComputedData.Property.closedAt, weakClosedAtObserver);
            }
            if (null != newValue) {
                newValue.addObserver(ComputedData.Property.closedAt, weakClosedAtObserver);
                adapter.setField(null);
            }
            updateCell(newValue);
        });
    }

    @Override
    protected void updateTotalCell(ChainsTotalsRowEntry rowEntry) {
        adapter.setField(UiOrderChainsSummaryStatistics.CLOSED_COUNT);
        tooltip.setText("Total Closed Chains");
        Tooltip.install(this, tooltip);
    }

    private void updateCell(OrderChain orderChain) {
        final ComputedData computedData = null == orderChain ? null : orderChain.getComputedData();
        if (null != computedData) {
            setGraphic(circle);
            circle.pseudoClassStateChanged(OPEN, null == computedData.getClosedAt());
            tooltip.setText(null == computedData.getClosedAt() ? "Open" : "Closed");
            Tooltip.install(this, tooltip);
        } else {
            setGraphic(null);
            Tooltip.uninstall(this, tooltip);
        }
    }

    /**
     * Field initializers run before the constructor body, so these observers exist when the
     * constructor's listener first uses them, even though they are declared after it.
     */
    private final Observer<ChangeEvent> closedAtObserver = event -> updateCell((OrderChain)event.getSource());
    private final WeakObserver<ChangeEvent> weakClosedAtObserver = new WeakObserver<>(closedAtObserver);
}
