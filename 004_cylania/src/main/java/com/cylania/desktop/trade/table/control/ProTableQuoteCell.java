/*
 * A table cell that shows one quote field as text for the option at its row's strike, using the
 * column's option type. The column binding decides which field is shown, and updateItem decides
 * which quote feeds it. Quotes come from the quote service, and the previous quote is unsubscribed
 * when the security changes or the row is not a strike row.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.trade.table.model.ProTableNumericColumn;
import com.cylania.desktop.trade.table.model.ProTableRowEntry;
import com.cylania.desktop.trade.table.model.ProTableStrikeEntry;
import com.cylania.javafx.boule.control.BouleText;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Security;

import javafx.scene.control.ContentDisplay;

public class ProTableQuoteCell
        extends SimpleTableCell<ProTableRowEntry> {

    protected final QuoteService quoteService;

    protected final BouleText<OptionQuote> numericText;

    public ProTableQuoteCell(QuoteService quoteService) {
        this.numericText = new BouleText<>();
        this.quoteService = quoteService;
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        numericText.getStyleClass().add("numeric-value");
        setGraphic(numericText);
    }
    

    @Override
    public void updateTableColumn(SimpleTableColumn tableColumn) {
        super.updateTableColumn(tableColumn);
        ProTableNumericColumn quoteColumn = getProTableColumn();
        // Drops the binding to the previous column's field before binding to the new column.
        if(numericText.fieldProperty().isBound()) {
            numericText.fieldProperty().unbind();
        }
        numericText.fieldProperty().bind(quoteColumn.fieldProperty());
    }

    public ProTableNumericColumn getProTableColumn() {
        return (ProTableNumericColumn) getTableColumn();
    }

    @Override
    protected void updateItem(ProTableRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        if(item instanceof ProTableStrikeEntry) {
            ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry) item;

            OptionQuote currentQuote = numericText.getSource();
            Security security = strikeEntry.getOptionStrike().getSecurity(getProTableColumn().getOptionType());
            // The old quote is unsubscribed only when the security differs; for the same security
            // the subscription is kept.
            if(null != currentQuote && !currentQuote.getSecurity().equals(security)) {
                quoteService.unsubscribeOptionQuote(currentQuote);
            }
            // With no security for this option type, the text is cleared.
            if(null != security) {
                OptionQuote quote = quoteService.getOptionQuote(security);
                numericText.setSource(quote);
            } else {
                numericText.setSource(null);
                numericText.setText(null);
            }

        } else {
            // Any other row entry, or an empty cell with a null item, releases the current quote
            // and clears the text.
            OptionQuote source = numericText.getSource();
            if(null != source) {
                quoteService.unsubscribeOptionQuote(source);
            }
            numericText.setSource(null);
            numericText.setText(null);
        }
    }
}
