/*
 * Table cell for the strike column, with ruler tick marks as its graphic. For strike entries it
 * shows the put security's strike price, or "--" when the entry has no strike, and shows the
 * ticks. Any other entry gets no text and hidden ticks. ProTableStrikeCellSkin does the layout and
 * reads the graphic set in the constructor.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.trade.table.model.ProTableRowEntry;
import com.cylania.desktop.trade.table.model.ProTableStrikeEntry;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.OptionStrike;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Skin;

public class ProTableStrikeCell extends SimpleTableCell<ProTableRowEntry> {

    private final TableRulerTickMarks rulerTickMarks;

    public ProTableStrikeCell() {
        this.rulerTickMarks = new TableRulerTickMarks();
        setGraphic(rulerTickMarks);
        setContentDisplay(ContentDisplay.LEFT);
    }

    @Override
    protected void updateItem(ProTableRowEntry proTableRowEntry, boolean empty) {
        super.updateItem(proTableRowEntry, empty);
        // A null item, or any entry that is not a strike entry, goes to the else branch, which
        // clears text left from earlier reuse of this cell.
        if(proTableRowEntry instanceof ProTableStrikeEntry) {
            final ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry) proTableRowEntry;
            final OptionStrike optionStrike = strikeEntry.getOptionStrike();
            if(null == optionStrike) {
                setText("--");
            } else {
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
