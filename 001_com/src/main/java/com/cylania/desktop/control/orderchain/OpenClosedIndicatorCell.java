/*
 * Shows a small circle marking each order chain as open or closed, with a matching tooltip, and
 * the closed-chain count on the totals row. It watches the closedAt property of the chain the cell
 * shows. Whenever the chain changes, the observer is moved from the old chain to the new one, so
 * the circle updates when a chain closes.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.tw.orderchain.ComputedData;
import com.cylania.tw.orderchain.OrderChain;

import javafx.css.PseudoClass;
import javafx.scene.control.Tooltip;
import javafx.scene.shape.Circle;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiOrderChainsSummaryStatistics;
import tasty.ui.orderchains.ChainsTotalsRow;

class OpenClosedIndicatorCell extends OrderChainTotalsCell {

    static final PseudoClass OPEN = PseudoClass.getPseudoClass("OPEN");

    private final Circle circle = NodeUtil.addStyleClass(new Circle(5), "order-chain-sidebar-closed-indicator");
    private final Tooltip tooltip = TooltipUtil.createTooltip("Closed");
    /**
     * Only the weak wrapper below is registered on chains; this field keeps the wrapped lambda
     * reachable for as long as the cell exists.
     */
    private final Observer<ChangeEvent> closedAtObserver = event -> updateCell((OrderChain)event.getSource());
    private final WeakObserver<ChangeEvent> weakClosedAtObserver = new WeakObserver<>(closedAtObserver);

    public OpenClosedIndicatorCell() {

        orderChainProperty().addListener((observable, oldValue, newValue) -> {
            if ( null != oldValue ) {
                oldValue.removeObserver(ComputedData.Property.closedAt, weakClosedAtObserver);
            }
            if ( null != newValue ){
                newValue.addObserver(ComputedData.Property.closedAt, weakClosedAtObserver);
                // A chain row clears the CLOSED_COUNT field set for the totals row, so the label
                // adapter adds no text while the circle is shown.
                adapter.setField(null);
            }
            updateCell(newValue);
        });
    }

    @Override protected void updateTotalCell(ChainsTotalsRow totalsRow) {
        adapter.setField(UiOrderChainsSummaryStatistics.CLOSED_COUNT);
        tooltip.setText("Total Closed Chains");
        Tooltip.install(this, tooltip);
    }

    private void updateCell(OrderChain orderChain) {
        final ComputedData computedData = null == orderChain ? null : orderChain.getComputedData();

        if ( null != computedData ) {
            setGraphic(circle);
            // OPEN is on while closedAt is null. A chain with no computed data gets no circle and
            // no tooltip.
            circle.pseudoClassStateChanged(OPEN, null == computedData.getClosedAt());
            tooltip.setText(null == computedData.getClosedAt() ? "Open" : "Closed");

            Tooltip.install(this, tooltip);
        } else {
            setGraphic(null);
            Tooltip.uninstall(this, tooltip);
        }
    }
}
