package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;

import javafx.beans.value.ChangeListener;
import javafx.scene.shape.Line;

import com.cylania.javafx.control.SimpleTableColumn;

/**
 * A horizontal line marking the selected row, shown only while that row is a working order; its
 * position is bound to the rightmost column and the selected row's layout Y.
 */
public class ActiveTraderFocusLineTable extends Line {
    public ActiveTraderFocusLineTable(ActiveTraderController activeTraderController) {
        getStyleClass().add("active-trader-focus-line");

        // Listen to changes in the selected row entry to determine if the line should be visible/invisible.
        activeTraderController.selectedRowEntryProperty().addListener((ChangeListener<ActiveTraderRowEntry>)(ov,oldRowEntry,newRowEntry)->
                updateVisibility(newRowEntry));
        // Make sure line gets updated on initial controller load
        if (null != activeTraderController.getSelectedRowEntry())
        {
            updateVisibility(activeTraderController.getSelectedRowEntry());
        }

        // Set the focus type for the line
        ActiveTraderFocusLine.FOCUS_TYPE.clearAndSet(this,ActiveTraderFocusLine.FocusType.WorkingOrder);

        // Bind to the rightmost column
        final SimpleTableColumn<ActiveTraderRowEntry> rightMostColumn = activeTraderController.getRightMostColumn();
        // Starts 75 pixels right of the rightmost column's layout X and spans that column's width,
        // so it tracks column moves and resizes without listeners.
        startXProperty().bind(rightMostColumn.layoutXProperty().add(75));
        endXProperty().bind(startXProperty().add(rightMostColumn.widthProperty()));
        // Bind to the selected row's layout Y, offset into the row
        startYProperty().bind(activeTraderController.selectedRowEntryLayoutYProperty().add(15.0));
        // Bound to the start Y so the line always stays horizontal; e.g. a row at layout Y 100
        // puts both ends at 115.
        endYProperty().bind(startYProperty());
    }

    /**
     * Null and non-working-order rows both hide the line, because instanceof is false for null.
     */
    private void updateVisibility(ActiveTraderRowEntry newValue)
    {
        // Only display the line for working order rows
        if (newValue instanceof WorkingOrderActiveTraderRowEntry) {
            setVisible(true);
        } else {
            setVisible(false);
        }
    }
}
