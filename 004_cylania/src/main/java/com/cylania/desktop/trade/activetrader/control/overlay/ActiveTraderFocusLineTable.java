/*
 * Draws a short horizontal line beside the table's right-most column at the selected row, shown
 * only when that row is a working order. It shares the focus-line style class and always carries
 * the WorkingOrder pseudo-class. It starts at the column's layout X plus 75 and spans the column's
 * width. Its Y is the selected row's layout Y plus 15, with end Y bound to start Y so the line
 * stays level.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.javafx.control.SimpleTableColumn;

import javafx.beans.value.ChangeListener;
import javafx.scene.shape.Line;

public class ActiveTraderFocusLineTable extends Line {
    public ActiveTraderFocusLineTable(ActiveTraderController activeTraderController) {
        getStyleClass().add(ActiveTraderFocusLine.CSS_STYLE);
        activeTraderController.selectedRowEntryProperty().addListener((ChangeListener<ActiveTraderRowEntry>) (observable, oldValue, newValue) -> {
            updateVisibility(newValue);
        });
        // Syncs with a selection that already exists at construction; the listener covers later
        // changes.
        if (null != activeTraderController.getSelectedRowEntry()) {
            updateVisibility(activeTraderController.getSelectedRowEntry());
        }
        ActiveTraderFocusLine.FOCUS_TYPE.clearAndSet(this, ActiveTraderFocusLine.FocusType.WorkingOrder);

        SimpleTableColumn<ActiveTraderRowEntry, String> rightMostColumn = activeTraderController.getRightMostColumn();
        startXProperty().bind(rightMostColumn.layoutXProperty().add(75));
        // Binding end X to start X plus the column width keeps the length equal to the column
        // width as the column moves or resizes.
        endXProperty().bind(startXProperty().add(rightMostColumn.widthProperty()));
        startYProperty().bind(activeTraderController.selectedRowEntryLayoutYProperty().add(15));
        endYProperty().bind(startYProperty());
    }

    private void updateVisibility(ActiveTraderRowEntry newValue) {
        // Null is never an instance, so clearing the selection also hides the line.
        if (newValue instanceof WorkingOrderActiveTraderRowEntry) {
            setVisible(true);
        } else {
            setVisible(false);
        }
    }
}
