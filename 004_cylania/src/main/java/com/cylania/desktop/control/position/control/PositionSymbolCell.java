package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.position.model.PositionTableRowEntry;
import com.cylania.javafx.control.SimpleTableCell;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.scene.control.Skin;

/**
 * Shows the underlying symbol; its skin adds the account and ITM indicators.
 */
public class PositionSymbolCell extends SimpleTableCell<PositionTableRowEntry> {
    private final ReadOnlyBooleanProperty groupedBySymbol;

    public PositionSymbolCell(ReadOnlyBooleanProperty groupedBySymbol) {
        this.groupedBySymbol = groupedBySymbol;
        getStyleClass().addAll("symbol-cell", "symbol-value");
    } // end constructor

    @Override
    protected void updateItem(PositionTableRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        if (isEmpty() || null == item) {
            setText(null);
            return;
        } // end if

        // check if it is a header or if it is grouped by symbol
        if (!item.isHeader() && groupedBySymbol.get()) {
            setText(null);
        } else {
            setText(item.getUnderlyingSecurity().getSymbol());
        } // end if
    } // end updateItem

    @Override
    protected Skin<?> createDefaultSkin() {
        return new InTheMoneyIndicatorTableCellSkin(this);
    }
} // end class PositionSymbolCell
