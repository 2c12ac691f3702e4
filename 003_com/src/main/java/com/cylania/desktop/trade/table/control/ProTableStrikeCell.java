/*
 * Table cell for the strike column that shows the strike price as text for strike entries,
 * together with a ruler tick-mark graphic, and clears the text and hides the ticks for every other
 * row entry. Layout is left to ProTableStrikeCellSkin, which reads the tick marks back from the
 * cell's graphic.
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
        // ProTableStrikeCellSkin casts getGraphic to TableRulerTickMarks, so the graphic has to be
        // set here, before the skin is created.
        setGraphic(rulerTickMarks);
        setContentDisplay(ContentDisplay.LEFT);
    }

    @Override
    protected void updateItem(ProTableRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        // Empty cells and non-strike rows, null included, take the else branch; a strike entry
        // whose OptionStrike is null still shows the ticks, with "--" as its text.
        if (item instanceof ProTableStrikeEntry) {
            ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry) item;
            OptionStrike optionStrike = strikeEntry.getOptionStrike();
            if (null == optionStrike) {
                setText("--");
            } else {
                // The label comes from the strike's put security.
                setText(SecurityFormatter.strikePrice(optionStrike.getPutSecurity()));
            }

            rulerTickMarks.setVisible(true);
        } else {
            setText(null);

            rulerTickMarks.setVisible(false);
        }
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new ProTableStrikeCellSkin(this);
    }

}
