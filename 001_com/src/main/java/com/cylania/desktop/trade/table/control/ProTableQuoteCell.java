/*
 * Shows one field of a live option quote in a table cell, for rows that are strike entries. The
 * column decides which field is shown, bound in updateTableColumn. It also decides whether the
 * strike's call or put security is used, read in updateItem. As cells are reused, updateItem swaps
 * the source of the direction text, asking the quote service for the new quote and releasing the
 * old one.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.trade.table.model.ProTableNumericColumn;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import javafx.scene.control.ContentDisplay;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.orderentry.table.ProTableRowEntry;
import tasty.ui.orderentry.table.ProTableStrikeEntry;

public class ProTableQuoteCell extends SimpleTableCell<ProTableRowEntry> {

    protected final QuoteService quoteService;
    protected final FxBouleAdapter.Direction<OptionQuote, PlainText> numericText;

    public ProTableQuoteCell(QuoteService quoteService) {
        numericText = FxBoule.directionText(new PlainText());
        this.quoteService = quoteService;
        // GRAPHIC_ONLY hides the cell's own text, so only the quote node is drawn.
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        setGraphic(numericText.getNode());
    }

    @Override
    public void updateTableColumn(SimpleTableColumn<ProTableRowEntry> tableColumn) {
        super.updateTableColumn(tableColumn);
        // A null column means the cell is being detached, so the field binding is dropped and the
        // field cleared rather than left tied to the old column.
        if (null == tableColumn) {
            numericText.fieldProperty().unbind();
            numericText.setField(null);
            return;
        }
        ProTableNumericColumn quoteColumn = getProTableColumn();
        // Any binding to a previous column is dropped before binding to the new column's field, so
        // the displayed field follows whichever column currently owns the cell.
        if (numericText.fieldProperty().isBound()) {
            numericText.fieldProperty().unbind();
        }
        numericText.fieldProperty().bind(quoteColumn.fieldProperty());
    }

    public ProTableNumericColumn getProTableColumn() {
        // Assumes the cell sits in a ProTableNumericColumn; any other column type fails here with
        // a ClassCastException.
        return (ProTableNumericColumn) getTableColumn();
    }

    @Override
    protected void updateItem(ProTableRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        if (item instanceof ProTableStrikeEntry) {
            ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry) item;
            OptionQuote currentQuote = numericText.getSource();
            // The column's option type picks the call or put security of this strike, so one row
            // feeds different quotes to its call and put columns.
            Security security =
                    strikeEntry.getOptionStrike().getSecurity(getProTableColumn().getOptionType());
            // If the new security is null the old quote and text are cleared; a non-null security
            // replaces the source.
            if (null != currentQuote && !currentQuote.getSecurity().equals(security)) {
                quoteService.unsubscribeOptionQuote(currentQuote);
            }

            if (null != security) {
                // The quote from the service becomes the text's source; if the cell later moves to
                // a non-strike row, the else branch below releases it.
                OptionQuote quote = quoteService.getOptionQuote(security);
                numericText.setSource(quote);
            } else {
                numericText.setSource(null);
                numericText.setText(null);
            }
        } else {
            /* Unsubscribe from any previous quote. */
            OptionQuote source = numericText.getSource();
            if (null != source) {
                quoteService.unsubscribeOptionQuote(source);
            }

            /* Clear out any previous quote or text. */
            numericText.setSource(null);
            numericText.setText(null);
        }
    }

    /**
     * Returns the current option quote typed as the base Quote; it is null when the row is not a
     * strike entry or its security is null.
     */
    public Quote getSource() {
        return numericText.getSource();
    }
}
