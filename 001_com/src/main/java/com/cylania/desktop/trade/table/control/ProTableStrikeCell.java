/*
 * Displays the strike price of a strike row beside ruler tick marks, and shows neither on other
 * rows.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.OptionStrike;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Skin;

import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.orderentry.table.ProTableRowEntry;
import tasty.ui.orderentry.table.ProTableStrikeEntry;

public class ProTableStrikeCell extends SimpleTableCell<ProTableRowEntry> {

    private final TableRulerTickMarks rulerTickMarks = new TableRulerTickMarks();

    public ProTableStrikeCell() {
        setGraphic(rulerTickMarks);
        // LEFT places the tick marks to the left of the strike text.
        setContentDisplay(ContentDisplay.LEFT);
    }

    @Override
    protected void updateItem(ProTableRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        if (item instanceof ProTableStrikeEntry) {
            ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry) item;
            OptionStrike optionStrike = strikeEntry.getOptionStrike();
            if (null == optionStrike) {
                // A strike entry without an option strike shows a placeholder instead of a price.
                setText("--");
            } else {
                // The price is formatted from the strike's put security.
                setText(SecurityFormatter.strikePrice(optionStrike.getPutSecurity()));
            }
            rulerTickMarks.setVisible(true);
        } else {
            setText(null);
            // Hiding the tick marks keeps non-strike and empty rows free of the ruler.
            rulerTickMarks.setVisible(false);
        }
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new ProTableStrikeCellSkin(this);
    }
}
