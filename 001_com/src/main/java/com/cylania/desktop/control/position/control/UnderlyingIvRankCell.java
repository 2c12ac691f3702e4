/*
 * Shows the implied-volatility rank of a position row's underlying quote as a numeric label, and
 * supplies a comparator that sorts rows by that rank. Working-order rows get an empty cell. Other
 * rows hand their underlying quote to the adapter, which fills the label.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.watchlist.model.QuoteComparator;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;

import java.util.Comparator;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiUnderlyingQuote;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.WorkingOrderRowEntry;

public class UnderlyingIvRankCell extends SimpleTableCell<BasePositionRowEntry> {
  /**
   * Compares quotes only by the rank that UnderlyingQuote::getImpliedVolatilityRank extracts.
   */
  private static final Comparator<Quote> QUOTE_COMPARATOR =
      QuoteComparator.forUnderlyingComparable(UnderlyingQuote::getImpliedVolatilityRank);

  /**
   * Sorts rows by passing each row's underlying quote to QUOTE_COMPARATOR.
   */
  public static final Comparator<BasePositionRowEntry> COMPARATOR =
      (q1, q2) -> QUOTE_COMPARATOR.compare(q1.getUnderlyingQuote(), q2.getUnderlyingQuote());

  private final FxBouleAdapter<Quote, UnderlyingIvRankCell> adapter =
      FxBoule.labelNumeric(this, (UiBouleField<?, Quote>) UiUnderlyingQuote.IV_RANK);

  @Override
  protected void updateItem(final BasePositionRowEntry item, final boolean empty) {
    // Working-order rows return before super.updateItem, so the cell is cleared and detached from
    // any earlier quote instead of showing one.
    if (item instanceof WorkingOrderRowEntry) {
      setText(null);
      adapter.setSource(null);
      return;
    }
    super.updateItem(item, empty);
    // A null item, such as an unused cell, detaches the adapter so no stale rank stays bound.
    adapter.setSource(null != item ? item.getUnderlyingQuote() : null);
  }
}
