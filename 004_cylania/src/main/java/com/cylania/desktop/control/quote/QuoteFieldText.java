/*
 * Text node showing one field of a quote, chosen by a key, formatted by a function, and refreshed
 * when that field changes. Changes to the quote or key schedule a resubscribe, and changes to the
 * formatter or the observed field schedule a text update; both run later through ScheduleOnce on
 * the JavaFX run loop rather than inside the listener. A resubscribe removes the observer from the
 * previously recorded quote and key, adds it to the current ones, and schedules a text refresh.
 */
package com.cylania.desktop.control.quote;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Quote;

import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.text.Text;

public class QuoteFieldText extends Text {
  private final ScheduleOnce textUpdater;
  private final ScheduleOnce resubscriber;

  private final ObjectProperty<Quote> quote = new SimpleObjectProperty<Quote>(this, "quote");
  private final ObjectProperty<Key> fieldKey = new SimpleObjectProperty<Key>(this, "fieldKey");
  private final ObjectProperty<Function<Quote, String>> formatter =
      new SimpleObjectProperty<Function<Quote, String>>(this, "formatter");
  /**
   * The field observer only schedules an update instead of setting the text, so the text is
   * written from the JavaFX run loop.
   */
  protected final Observer<ChangeEvent> scheduleTextUpdateObserver = event -> scheduleTextUpdate();
  protected final ChangeListener scheduleResubscribeObserver = (observableValue, oldValue, newValue) -> scheduleResubscribe();

  /**
   * Quote and key from the last subscribe call. They are kept because by the time a listener fires
   * the properties already hold the new values, and the observer must be removed from the old
   * ones.
   */
  protected Key previousKey;
  protected Quote previousQuote;

  public QuoteFieldText() {
    getStyleClass().addAll("plain-text", "numeric-value");
    textUpdater = new ScheduleOnce(JavaFxRunLoop.INSTANCE, this::updateText);
    resubscriber = new ScheduleOnce(JavaFxRunLoop.INSTANCE, this::resubscribe);
    quote.addListener(scheduleResubscribeObserver);
    fieldKey.addListener(scheduleResubscribeObserver);
    formatter.addListener((observable, oldValue, newValue) -> scheduleTextUpdate());
  }

  protected void scheduleResubscribe() {
    resubscriber.schedule();
  }

  protected void scheduleTextUpdate() {
    textUpdater.schedule();
  }

  protected boolean updateText() {
    final Function<Quote,String> formatter = this.formatter.get();
    final Quote quote = this.quote.get();
    // Any missing input blanks the text and returns false; true means the formatter produced the
    // text.
    if(null == quote || null == fieldKey.get() || null == formatter) {
      setText("");
    } else {
      final String text = formatter.apply(quote);
      setText(text);
      return true;
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  protected void resubscribe() {
    unsubscribe();
    subscribe();
  }

  @SuppressWarnings("unchecked")
  protected boolean subscribe() {
    final Quote quote = this.quote.get();
    final Key fieldKey = this.fieldKey.get();
    // Recorded even when null, so the next unsubscribe has nothing to remove.
    previousKey = fieldKey;
    previousQuote = quote;
    if(null == quote || null == fieldKey) {
      // Still schedules an update, so the text is blanked when the quote or key is cleared.
      scheduleTextUpdate();
      return false;
    } else {
      quote.addBeforeObserver(fieldKey, scheduleTextUpdateObserver);
      scheduleTextUpdate();
      return true;
    }
  }

  @SuppressWarnings("unchecked")
  protected boolean unsubscribe() {
    final Quote quote = previousQuote;
    final Key fieldKey = previousKey;

    if(null == quote || null == fieldKey) {
      return false;
    }

    quote.removeBeforeObserver(fieldKey, scheduleTextUpdateObserver);
    return true;
  }

  public Quote getQuote() {
    return quote.get();
  }

  public ObjectProperty<Quote> quoteProperty() {
    return quote;
  }

  public void setQuote(final Quote quote) {
    this.quote.set(quote);
  }

  public Key getFieldKey() {
    return fieldKey.get();
  }

  public ObjectProperty<Key> fieldKeyProperty() {
    return fieldKey;
  }

  public void setFieldKey(final Key fieldKey) {
    this.fieldKey.set(fieldKey);
  }

  public Function<Quote, String> getFormatter() {
    return formatter.get();
  }

  public ObjectProperty<Function<Quote, String>> formatterProperty() {
    return formatter;
  }

  public void setFormatter(final Function<Quote, String> formatter) {
    this.formatter.set(formatter);
  }
}
