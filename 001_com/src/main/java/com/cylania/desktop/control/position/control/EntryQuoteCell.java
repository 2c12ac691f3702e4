/*
 * Table cell that shows the row's quote through a direction label adapter and clears itself for
 * empty rows, null items and working-order rows.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.trade.model.Quote;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiViewNumericDirectionAdapter;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.WorkingOrderRowEntry;

public class EntryQuoteCell extends SimpleTableCell<BasePositionRowEntry> {

  private final FxBouleAdapter.Direction<Quote, EntryQuoteCell> adapter;

  public EntryQuoteCell(UiBouleBaseField<? super UiViewNumericDirectionAdapter, Quote> field) {
    // The adapter writes into this cell, so the cell's own text shows the quote field.
    this.adapter = FxBoule.directionLabel(this, field);
  }
  
  @Override
  protected void updateItem(BasePositionRowEntry item, boolean empty) {
    super.updateItem(item, empty);
    // Working-order rows show no quote. Setting the source to null detaches a reused cell from the
    // quote it showed before.
    if(empty || null == item || item instanceof WorkingOrderRowEntry) {
      setText(null);
      adapter.setSource(null);
      return;
    }
    
    adapter.setSource(item.getQuote());
  }
}
