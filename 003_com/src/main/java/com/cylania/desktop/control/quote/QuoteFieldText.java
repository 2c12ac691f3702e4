/*
 * Displays one field of a quote as text, built by a formatter function, and refreshes it when that
 * field changes. Changing the quote or the field key schedules a resubscribe on the JavaFX run
 * loop. The resubscribe moves the field observer from the previously recorded quote and key to the
 * current ones. A field change event, a formatter change or any resubscribe schedules a text
 * update. The previousQuote and previousKey fields record what was last subscribed, so the
 * observer can still be removed after the properties already hold new values.
 */
package com.cylania.desktop.control.quote;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.trade.model.Quote;

import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.text.Text;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;

public class QuoteFieldText extends Text {

  private final ScheduleOnce textUpdater;
  private final ScheduleOnce resubscriber;

  private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");
  private final ObjectProperty<Key> fieldKey = new SimpleObjectProperty<>(this, "fieldKey");
  private final ObjectProperty<Function<Quote, String>> formatter = new SimpleObjectProperty<>(this, "formatter");

  protected final Observer<ChangeEvent> scheduleTextUpdateObserver = event -> scheduleTextUpdate();
  protected final ChangeListener<Object> scheduleResubscribeObserver = (observableValue, oldValue, newValue) -> scheduleResubscribe();

  /**
   * Both fields are set on every subscribe, even when the quote or key is null. In that case the
   * next unsubscribe finds a null and removes nothing.
   */
  protected Key previousKey;
  protected Quote previousQuote;

  public QuoteFieldText() {
    getStyleClass().addAll("plain-text", "numeric-value");

    textUpdater = new ScheduleOnce(JavaFxRunLoop.INSTANCE, this::updateText);
    resubscriber = new ScheduleOnce(JavaFxRunLoop.INSTANCE, this::resubscribe);

    quote.addListener(scheduleResubscribeObserver);
    fieldKey.addListener(scheduleResubscribeObserver);

    formatter.addListener((ChangeListener<Function<Quote, String>>) (observable, oldValue, newValue) -> {
      scheduleTextUpdate();
    });
  }

  protected void scheduleResubscribe() { resubscriber.schedule(); }
  protected void scheduleTextUpdate() { textUpdater.schedule(); }

  /**
   * Leaves the text empty when the quote, key or formatter is missing. The key is only checked
   * here; the formatter builds the string from the whole quote.
   */
  protected boolean updateText() {
    Function<Quote, String> formatter = this.formatter.get();
    Quote quote = this.quote.get();
    if (null == quote || null == fieldKey.get() || null == formatter) {
      setText("");
      return false;
    }

    String text = formatter.apply(quote);
    setText(text);
    return true;
  }

  /**
   * Order matters: unsubscribe reads previousQuote and previousKey, which subscribe then
   * overwrites with the current values.
   */
  protected void resubscribe() {
    unsubscribe();
    subscribe();
  }
  protected boolean subscribe() {
    Quote quote = this.quote.get();
    Key fieldKey = this.fieldKey.get();

    previousKey = fieldKey;
    previousQuote = quote;

    if (null == quote || null == fieldKey) {
      scheduleTextUpdate();
      return false;
    }

    // The observer only schedules the update through textUpdater; updateText reads the current
    // quote later on the run loop.
    quote.addBeforeObserver(fieldKey, scheduleTextUpdateObserver);
    scheduleTextUpdate();
    return true;
  }

  protected boolean unsubscribe() {
    Quote quote = this.previousQuote;
    Key fieldKey = this.previousKey;

    if (null == quote || null == fieldKey) {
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

  public void setQuote(Quote quote) {
    this.quote.set(quote);
  }

  public Key getFieldKey() {
    return fieldKey.get();
  }

  public ObjectProperty<Key> fieldKeyProperty() {
    return fieldKey;
  }

  public void setFieldKey(Key fieldKey) {
    this.fieldKey.set(fieldKey);
  }

  public Function<Quote, String> getFormatter() {
    return formatter.get();
  }

  public ObjectProperty<Function<Quote, String>> formatterProperty() {
    return formatter;
  }

  public void setFormatter(Function<Quote, String> formatter) {
    this.formatter.set(formatter);
  }
}
