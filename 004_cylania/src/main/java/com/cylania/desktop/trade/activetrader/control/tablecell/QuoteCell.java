/*
 * Renders a single quote field into the cell text for quote rows, through a renderer that writes
 * into the cell's text property. Working-order, order-entry and empty rows clear the renderer's
 * source. They then pass control to the updateItemWorkingOrder and updateItemEmpty hooks, which
 * subclasses override to fill those rows themselves.
 */
package com.cylania.desktop.trade.activetrader.control.tablecell;

import com.cylania.boule.Bouleable;
import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.OrderEntryActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.QuoteActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.javafx.boule.control.BouleTextRenderer;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

public class QuoteCell extends SimpleTableCell<ActiveTraderRowEntry> {
  /**
   * Writes the configured field of its source into this cell's text property.
   */
  private final BouleTextRenderer<Quote> quoteRenderer;

  public QuoteCell(BouleField<Quote> quoteField) {
    quoteRenderer = new BouleTextRenderer(this, textProperty());
    quoteRenderer.setField(quoteField);
  }

  @Override
  protected void updateItem(ActiveTraderRowEntry item, boolean empty) {
    super.updateItem(item, empty);

    if (null != item && !empty) {
      if (item instanceof QuoteActiveTraderRowEntry) {
        final QuoteActiveTraderRowEntry quoteRow = (QuoteActiveTraderRowEntry) item;
        ((BouleTextRenderer) quoteRenderer).setSource((Bouleable) quoteRow.getQuote().orElse(null));
      } else if (item instanceof WorkingOrderActiveTraderRowEntry) {
        final WorkingOrderActiveTraderRowEntry workingRow = (WorkingOrderActiveTraderRowEntry) item;
        // The source is cleared before the hook runs, so a working-order row's content comes from
        // the subclass rather than a quote.
        quoteRenderer.setSource(null);
        // Resets the direction to SAME, since a reused cell may have shown a quote row before.
        NumericDirectionHelper.updateDirection(this, NumericDirection.SAME);
        updateItemWorkingOrder(workingRow);
      } else if (item instanceof OrderEntryActiveTraderRowEntry) {
        quoteRenderer.setSource(null);
        setText(null);
      } else
        throw new IllegalStateException("Unknown active trader item: " + item.getClass());
    } else {
      quoteRenderer.setSource(null);
      updateItemEmpty();
    }
  }

  /**
   * Overridable method to handle updating content when there is an item to render.
   * @param workingRow - Non-null reference to the working order entry.
   */
  public void updateItemWorkingOrder(WorkingOrderActiveTraderRowEntry workingRow) {}

  /**
   * Overridable method to handle updating content when there is no item to render.
   */
  public void updateItemEmpty() {}
}
