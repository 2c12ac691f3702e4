/*
 * Renders a table cell for an active-trader row, showing a live quote only for quote rows. Each
 * non-quote update clears the direction renderer's source before doing anything else, so a reused
 * cell stops binding to the previous row's quote. Working-order and empty rows are handed to
 * overridable hooks.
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

public class QuoteCell extends SimpleTableCell<ActiveTraderRowEntry> {

    /**
     * The adapter writes its rendered value through this cell's setText; its field is set once in
     * the constructor, while its source changes with each row.
     */
    private final FxBouleAdapter.Direction<Quote,Labeled> quoteRenderer = new FxBouleAdapter.Direction<>(this, this::setText);

    public QuoteCell(final UiBouleDirectionField<Quote> quoteField) {
        this.quoteRenderer.setField(quoteField);
    }

    @Override
    protected void updateItem(final ActiveTraderRowEntry item, final boolean empty) {
        super.updateItem(item, empty);
        // Null or empty rows clear the source before calling the empty hook.
        if(null == item || empty) {
            quoteRenderer.setSource(null);
            updateItemEmpty();
        }
        else {
            if(item instanceof QuoteActiveTraderRowEntry) {
                // A quote row whose quote is absent gets a null source, like the other row kinds.
                quoteRenderer.setSource(((QuoteActiveTraderRowEntry) item).getQuote().orElse(null));
            }
            else if(item instanceof WorkingOrderActiveTraderRowEntry) {
                final WorkingOrderActiveTraderRowEntry workingRow = (WorkingOrderActiveTraderRowEntry) item;
                quoteRenderer.setSource(null);
                // Sets the cell's direction to SAME, clearing any direction left by a quote row
                // shown earlier in this reused cell.
                NumericDirectionHelper.updateDirection(this, NumericDirection.SAME);
                updateItemWorkingOrder(workingRow);
            }
            else if(item instanceof OrderEntryActiveTraderRowEntry) {
                quoteRenderer.setSource(null);
                // Order-entry rows show blank text.
                setText(null);
            }
            else {
                // Any other row subtype fails immediately.
                throw new IllegalStateException("Unknown active trader item: " + item.getClass());
            }
        }
    }
    /**
     * Both hooks do nothing here; subclasses may override them.
     */
    public void updateItemEmpty() {}
    public void updateItemWorkingOrder(final WorkingOrderActiveTraderRowEntry item) {}
}
