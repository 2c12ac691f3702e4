/*
 * Table cell for a quote table that formats its item together with the row's quote. It keeps the
 * text current by observing one quote property key: updateItem tracks the row's quote and
 * subscribes when it changes, and the observer re-runs the formatter with the tracked quote and
 * the cell's item.
 */
package com.cylania.desktop.control.quote;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.trade.model.Quote;

import java.util.function.BiFunction;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;

public class QuoteFieldTableCell<T> extends TableCell<Quote, T> {
  private final Key property;
  private final BiFunction<Quote, T, String> formatter;
  protected Quote currentQuote;

  /**
   * Re-renders from stored state rather than from the event value, so the formatter always sees
   * the whole quote.
   */
  private final Observer<ChangeEvent> handleValueChangeObserver = event -> updateQuoteValue(currentQuote, getItem());

  public QuoteFieldTableCell(final Key property, final BiFunction<Quote, T, String> formatter) {
    this.property = property;
    getStyleClass().add("numeric-value");
    this.formatter = formatter;
  }

  @Override
  protected void updateItem(final T item, final boolean empty) {
    super.updateItem(item, empty);

    final TableRow tableRow = getTableRow();
    if(null == tableRow) {
      unsubscribeQuote();
      currentQuote = null;
      return;
    }

    final Quote quote = (Quote)tableRow.getItem();
    if(null == quote || null == item || empty) {
      unsubscribeQuote();
      currentQuote = null;
      updateNullQuote();
    } else {
      // Resubscribing only when the quote object changes keeps repeated updates for the same row
      // from adding a second observer.
      if(currentQuote != quote) {
        unsubscribeQuote();
        currentQuote = quote;
        subscribeQuote();
      }
      updateQuoteValue(quote, item);
    }
  }

  protected void subscribeQuote() {
    currentQuote.addObserver(property, handleValueChangeObserver);
  }

  protected boolean unsubscribeQuote() {
    if(null != currentQuote) {
      currentQuote.removeObserver(property, handleValueChangeObserver);
      return true;
    }
    return false;
  }

  protected void updateQuoteValue(final Quote quote, final T item) {
    setText(formatter.apply(quote, item));
  }

  protected void updateNullQuote() {
    setText(null);
  }
}
