/*
 * Virtual flow for the active trader table that lays two unmanaged overlays over its rows: an
 * order entry view two rows tall and a focus line table. After each layout pass it places the
 * order entry view at the controller's order entry row index and reports the selected row's Y to
 * the controller. Both positions turn a row index into pixels as the index times the fixed cell
 * size, minus the flow's position offset. The selected row's Y is also recomputed whenever the
 * controller's selected index changes, without waiting for a layout pass.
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

    public ActiveTraderTableVirtualFlow(ActiveTraderTableView parent) {
        super(parent);
        activeTraderController = parent.activeTraderController;

        orderEntryView = new ActiveTraderOrderEntryView(parent.symbolColumn, parent.posWorkColumn, parent.lastColumn, activeTraderController);
        // Unmanaged, so the flow's own layout ignores it and layoutChildren sets its bounds by
        // hand.
        orderEntryView.setManaged(false);
        // The view is shown only while the controller's manager reports that an order entry row
        // has been added.
        orderEntryView.visibleProperty().bind(activeTraderController.getUnderlyingEntriesToRowEntriesManager().orderEntryRowAddedProperty());

        activeTraderFocusLineTable = new ActiveTraderFocusLineTable(activeTraderController);
        activeTraderFocusLineTable.setManaged(false);

        getChildren().addAll(
                orderEntryView,
                activeTraderFocusLineTable
        );

        activeTraderController.selectedRowEntryIndexProperty().addListener((observable, oldValue, newValue) -> updateSelectedRowY());
        // The clip hides overlays that are parked above the top edge at a negative Y.
        ShapeUtil.setupClipRectangle(this);
    }

    private void updateSelectedRowY() {
        double fixedCellSize = getTableView().getFixedCellSize();
        int selectedRowEntryIndex = activeTraderController.getSelectedRowEntryIndex();
        // Negative indexes report NaN, so no row gets a Y.
        if (selectedRowEntryIndex >= 0) {
            // we have to use the virtual value, and then adjust by the position offset
            double virtualY = selectedRowEntryIndex * fixedCellSize;
            // For example, index 10 with 20 px cells is 200 px in virtual space; with a position
            // offset of 150 that gives a Y of 50 in the visible area.
            double offsetY = virtualY - getPositionOffsetLength();

            activeTraderController.setSelectedRowEntryLayoutY(offsetY);
        } else {
            activeTraderController.setSelectedRowEntryLayoutY(Double.NaN);
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();

        double fixedCellSize = getTableView().getFixedCellSize();
        // Two cell heights, so the view covers its own row and the row below it.
        double orderEntryHeight = fixedCellSize * 2;
        double orderEntryWidth = getWidth();

        if (orderEntryView.isVisible()) {
            int orderEntryViewRowIndex = activeTraderController.getOrderEntryViewRowIndex();
            if (orderEntryViewRowIndex < 0) {
                // A negative row index parks the view one view-height above the top edge, where
                // the clip hides it.
                orderEntryView.resizeRelocate(0, -orderEntryHeight, orderEntryWidth, orderEntryHeight);
            } else {
                // we have to use the virtual value, and then adjust by the position offset
                double virtualY = orderEntryViewRowIndex * fixedCellSize;
                double offsetY = virtualY - getPositionOffsetLength();
                orderEntryView.resizeRelocate(0, offsetY, orderEntryWidth, orderEntryHeight);
            }
        } else {
            orderEntryView.resizeRelocate(0, -orderEntryHeight, orderEntryWidth, orderEntryHeight);
        }

        // This runs after super.layoutChildren, so it uses the position offset from this layout
        // pass.
        updateSelectedRowY();
    }
}
