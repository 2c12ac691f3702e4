/*
 * Table cell that renders a quote field for quote rows through an adapter that writes into the
 * cell's text. Working-order rows get plain text from a subclass hook, and order-entry rows stay
 * blank. The adapter's source is reset to null for every non-quote row and for empty cells, so a
 * reused cell stops showing the previous row's quote.
 */
package com.cylania.desktop.trade.activetrader.control.tablecell;

import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.OrderEntryActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.QuoteActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

import javafx.scene.control.Labeled;

import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.boule.UiBouleDirectionField;

@SuppressWarnings({"rawtypes", "unchecked"})
public class QuoteCell extends SimpleTableCell<ActiveTraderRowEntry> {

    private final FxBouleAdapter.Direction<Quote, Labeled> quoteRenderer;
    
    public QuoteCell(UiBouleDirectionField<Quote> quoteField) {
        // The adapter writes what it renders through this cell's setText; the field given to the
        // constructor decides what it renders from each quote.
        quoteRenderer = new FxBouleAdapter.Direction<>(this, this::setText);
        quoteRenderer.setField(quoteField);
    }
    
    @Override protected void updateItem(ActiveTraderRowEntry item, boolean empty) {
        super.updateItem(item, empty);
        if (null == item || empty) {
            quoteRenderer.setSource(null);
            updateItemEmpty();
            return;
        }
        if (item instanceof QuoteActiveTraderRowEntry) {
            QuoteActiveTraderRowEntry quoteItem = (QuoteActiveTraderRowEntry) item;
            // A quote row with no quote yet sets a null source, the same as an empty cell.
            quoteRenderer.setSource(quoteItem.getQuote().orElse(null));
        }
        else if (item instanceof WorkingOrderActiveTraderRowEntry) {
            WorkingOrderActiveTraderRowEntry workingOrderItem = (WorkingOrderActiveTraderRowEntry) item;
            quoteRenderer.setSource(null);
            // Working orders are just text
            NumericDirectionHelper.updateDirection(this, NumericDirection.SAME);
            updateItemWorkingOrder(workingOrderItem);
        }
        else if (item instanceof OrderEntryActiveTraderRowEntry) {
            quoteRenderer.setSource(null);
            setText(null);
        }
        else {
            // Every row type must be handled here; rendering any other kind throws.
            throw new IllegalStateException("Unknown active trader item: " + item.getClass());
        }
    }
    
    // Empty hooks for subclasses. The working-order hook runs after the source is cleared and the
    // direction reset, so it can set its own text.
    public void updateItemEmpty() {}
    public void updateItemWorkingOrder(WorkingOrderActiveTraderRowEntry workingOrderItem) {}
}
