/*
 * Shows a quote in a position table cell by passing the row's quote, taken through the getter, to
 * the text renderer; empty rows and working-order rows get a blank cell instead.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.control.position.PositionColumnType;
import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.desktop.control.position.model.WorkingOrderPositionTableRowEntry;
import com.cylania.javafx.boule.control.BouleTextRenderer;
import com.cylania.javafx.boule.control.SimpleBouleTableCell;
import com.cylania.trade.model.Quote;

/**
 * EntryQuoteCell displays a Quote associated with a position row entry.
 */
public class EntryQuoteCell extends SimpleBouleTableCell<Quote, BasePositionRowEntry> {
    public EntryQuoteCell(BouleField<Quote> field) {
        super(field, PositionColumnType.getQuote);
    } // end constructor

    @Override
    protected void updateItem(BasePositionRowEntry item, boolean empty) {
        super.updateItem(item, empty);
        // Text and renderer source are both cleared, so a reused cell does not keep showing the
        // quote of the row it held before; working-order rows are blanked on purpose.
        if (empty || null == item || item instanceof WorkingOrderPositionTableRowEntry) {
            setText(null);
            renderer.setSource(null);
            return;
        }
        ((BouleTextRenderer<Quote>)renderer).setSource(getter.apply(item));
    }
} // end class EntryQuoteCell
