/*
 * Overlays an order-entry view, a focus-line table and NBBO quote details on the active trader
 * table's scrolling rows. Each overlay is unmanaged, so layoutChildren places it by hand. A row
 * index becomes a viewport Y as index times the fixed cell size minus the current scroll offset.
 * The same sum yields the selected row's Y, which is pushed to the controller on every selection
 * change and every layout pass. The focus line reads that Y to draw its connector.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.control.overlay.ActiveTraderFocusLineTable;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;

import com.cylania.javafx.control.SimpleTableVirtualFlow;
import com.cylania.javafx.util.ShapeUtil;

public class ActiveTraderTableVirtualFlow extends SimpleTableVirtualFlow<ActiveTraderRowEntry> {

    private final ActiveTraderOrderEntryView orderEntryView;

    private final ActiveTraderController activeTraderController;
    private final ActiveTraderFocusLineTable activeTraderFocusLineTable;

    /**
     * Shows the controller's NBBO quote through a binding, and is placed next to the order-entry
     * view by positionNbboDetails.
     */
    private final ActiveTraderOrderEntryNbboDetails nbboDetails = new ActiveTraderOrderEntryNbboDetails();

    public ActiveTraderTableVirtualFlow(ActiveTraderTableView parent) {
        super(parent);

        this.activeTraderController = parent.activeTraderController;

        // Built from three of the parent table's columns; set unmanaged below so the table's own
        // layout never moves it.
        this.orderEntryView = new ActiveTraderOrderEntryView(parent.symbolColumn, parent.posWorkColumn, parent.lastColumn, activeTraderController);
        this.nbboDetails.quoteProperty().bind(activeTraderController.nbboQuoteProperty());
        orderEntryView.setManaged(false);
        // Visible only while an order-entry row exists among the row entries.
        orderEntryView.visibleProperty().bind(activeTraderController.getUnderlyingEntriesToRowEntriesManager().orderEntryRowAddedProperty());

        activeTraderFocusLineTable = new ActiveTraderFocusLineTable(activeTraderController);
        activeTraderFocusLineTable.setManaged(false);

        getChildren().addAll(orderEntryView, activeTraderFocusLineTable, nbboDetails);

        // Scrolling changes the offset without changing the index, so layoutChildren also calls
        // updateSelectedRowY.
        activeTraderController.selectedRowEntryIndexProperty().addListener((observable, oldValue, newValue) -> updateSelectedRowY());

        ShapeUtil.setupClipRectangle(this);
    }

    private void updateSelectedRowY() {
        final double fixedCellSize = getTableView().getFixedCellSize();
        final int selectedRowEntryIndex = activeTraderController.getSelectedRowEntryIndex();

        // A negative index means no selection; NaN is published instead and hides the focus line.
        if (selectedRowEntryIndex >= 0) {
            // Example: index 5 with 24 px cells gives virtualY 120, and with a scroll offset of
            // 100 the row sits at Y 20.
            final double virtualY = selectedRowEntryIndex * fixedCellSize;
            final double offsetY = virtualY - getPositionOffsetLength();

            activeTraderController.setSelectedRowEntryLayoutY(offsetY);
        } else {
            activeTraderController.setSelectedRowEntryLayoutY(Double.NaN);
        }
    }

    @Override
    protected void layoutChildren() {
        // Runs first so the position offset used below matches the cells just laid out.
        super.layoutChildren();

        final double fixedCellSize = getTableView().getFixedCellSize();
        // The order-entry view spans two table rows.
        final double orderEntryHeight = fixedCellSize * 2;
        final double orderEntryWidth = getWidth();

        if (orderEntryView.isVisible()) {
            final int orderEntryViewRowIndex = activeTraderController.getOrderEntryViewRowIndex();
            if (orderEntryViewRowIndex < 0) {
                // With no row index, the view is parked entirely above the top edge, and the NBBO
                // details keep their last position.
                orderEntryView.resizeRelocate(0, -orderEntryHeight, orderEntryWidth, orderEntryHeight);
            } else {
                final double virtualY = orderEntryViewRowIndex * fixedCellSize;
                final double offsetY = virtualY - getPositionOffsetLength();
                orderEntryView.resizeRelocate(0, offsetY, orderEntryWidth, orderEntryHeight);

                positionNbboDetails(offsetY, orderEntryWidth, orderEntryHeight, orderEntryViewRowIndex, activeTraderController.getRowEntries().size());
            }
        } else {
            orderEntryView.resizeRelocate(0, -orderEntryHeight, orderEntryWidth, orderEntryHeight);
        }

        updateSelectedRowY();
    }

    private void positionNbboDetails(double offsetY, double orderEntryWidth, double orderEntryHeight, int orderEntryRowIndex, int nRows) {
        final double nbboDetailsHeight = nbboDetails.prefHeight(-1);

        // Example with 20 rows: indices above 14 count as bottom, so index 16 draws the details
        // above the order entry at offsetY - (10 + height). Index 2 in a 5-row table is also at
        // the bottom but under 4, so the details go below at offsetY + 2 rows + 10.
        final boolean isAtTheBottom = orderEntryRowIndex > nRows - 6;
        final boolean isNotAtTheTop = orderEntryRowIndex >= 4;
        final boolean shouldShowAbove = isAtTheBottom && isNotAtTheTop;

        final double verticalOffset = shouldShowAbove ? -(10 + nbboDetailsHeight) : orderEntryHeight + 10;
        // Right-aligned 10 px in from the flow's right edge, at its preferred size.
        nbboDetails.resizeRelocate(orderEntryWidth - nbboDetails.prefWidth(-1) - 10, offsetY + verticalOffset, nbboDetails.prefWidth(-1), nbboDetailsHeight);
    }
}
