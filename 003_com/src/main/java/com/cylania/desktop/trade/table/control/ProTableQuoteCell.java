/*
 * A table cell that shows one option quote as direction-aware text, with the text node as its only
 * graphic. The text's field is bound to the column's field property: it is rebound whenever the
 * column changes and unbound and cleared when the column goes away. On each item update, a strike
 * row takes the quote for the column's option type from QuoteService and releases any previous
 * quote for a different security. Any other row releases its quote and clears the text.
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
    protected final FxBouleAdapter.Direction<OptionQuote, PlainText> numericText = FxBoule.directionText(new PlainText());
    
    public ProTableQuoteCell(final QuoteService quoteService) {
    	this.quoteService = quoteService;
    	
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        setGraphic(numericText.getNode());
    }
	    
	@Override
    public void updateTableColumn(final SimpleTableColumn<ProTableRowEntry> tableColumn) {
		super.updateTableColumn(tableColumn);
		
		// With no column, the field is unbound and set to null so the text no longer follows the
		// old column.
		if (null == tableColumn) {
			numericText.fieldProperty().unbind();
			numericText.setField(null);
			return;
		}
		
		final ProTableNumericColumn quoteColumn = getProTableColumn();
		
		// Any earlier binding is dropped before the field is bound to the new column's field
		// property.
		if (numericText.fieldProperty().isBound()) {
			numericText.fieldProperty().unbind();
		}
		numericText.fieldProperty().bind(quoteColumn.fieldProperty());
    }

    public ProTableNumericColumn getProTableColumn() {
        return (ProTableNumericColumn)getTableColumn();
    }

    @Override
    protected void updateItem(final ProTableRowEntry item, boolean empty) {
        super.updateItem(item, empty);
        if (item instanceof ProTableStrikeEntry) {
            final ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry)item;
            final OptionQuote currentQuote = numericText.getSource();
            final Security security = strikeEntry.getOptionStrike().getSecurity(getProTableColumn().getOptionType());
            // The old quote is unsubscribed only when its security differs from the new one, so
            // reuse on the same security keeps its subscription.
            if (null != currentQuote && !currentQuote.getSecurity().equals(security)) {
                quoteService.unsubscribeOptionQuote(currentQuote);
            }
            // A strike with no option of this type yields null, which clears both the source and
            // the shown text.
            if (null != security) {
            	final OptionQuote quote = quoteService.getOptionQuote(security);
                numericText.setSource(quote);
            } else {
                numericText.setSource(null);
                numericText.setText(null);
            }
        } else {
            final OptionQuote source = numericText.getSource();
            if (null != source) {
                quoteService.unsubscribeOptionQuote(source);
            }
            numericText.setSource(null);
            numericText.setText(null);
        }
    }

	public Quote getSource() {
		return numericText.getSource();
	}
}
